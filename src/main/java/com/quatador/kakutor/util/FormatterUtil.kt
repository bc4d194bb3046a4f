package com.quatador.kakutor.util

import android.util.Log
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Numbers are shown Indonesian style: '.' between thousands and ',' before at most two decimals,
 * e.g. 1500000.5 gives "1.500.000,5". Server dates are UTC; a parsed Calendar is kept in UTC and
 * every Calendar is formatted in its own time zone.
 */
object FormatterUtil {
    const val TAG = "FormatterUtil"

    val LOCALE: Locale = Locale("in", "ID")
    val TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")
    val SHORT_MONTHS = arrayOf("Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des")
    val FULL_MONTHS = arrayOf(
        "Januari", "Februari", "Maret", "April", "Mei", "Juni",
        "Juli", "Agustus", "September", "Oktober", "November", "Desember"
    )

    /** Pattern of the dates sent to the server; the offset makes the instant exact. */
    fun DATE_PATTERN_TO_SERVER() = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

    private fun numberFormat(pattern: String) = DecimalFormat(pattern, DecimalFormatSymbols(LOCALE).apply {
        groupingSeparator = '.'
        decimalSeparator = ','
        minusSign = '-'
    })

    private fun dateFormat(pattern: String, locale: Locale = LOCALE) = SimpleDateFormat(pattern, locale).apply {
        dateFormatSymbols = DateFormatSymbols(locale).apply {
            if (locale == LOCALE) {
                shortMonths = SHORT_MONTHS
                months = FULL_MONTHS
            }
        }
    }

    //region Numbers
    /** Whole numbers; a fraction is cut off, e.g. 1500.9 gives "1.500". */
    fun longToSeparateNumber(nominal: Number?): String = numberFormat("#,##0").format(nominal?.toLong() ?: 0L)

    @JvmName("longToSeparateNumberOf")
    fun Number?.longToSeparateNumber(): String = longToSeparateNumber(this)

    fun toSeparateDecimalNumber(value: Number?): String =
        numberFormat("#,##0.##").format(if (value is BigDecimal) value else (value ?: 0).toDouble())

    @JvmName("toSeparateDecimalNumberOf")
    fun Number?.toSeparateDecimalNumber(): String = toSeparateDecimalNumber(this)

    fun doubleToSeparateNumber(nominal: Number?): String = toSeparateDecimalNumber(nominal)

    @JvmName("doubleToSeparateNumberOf")
    fun Number?.doubleToSeparateNumber(): String = doubleToSeparateNumber(this)

    /** Plain machine form without separators or exponent, e.g. 1500.0 gives "1500", 12.5 gives "12.5". */
    fun toDecimalString(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    @JvmName("toDecimalStringOf")
    fun Double.toDecimalString(): String = toDecimalString(this)

    /** Reads shown amounts such as "Rp1.500,50"; a lone "-" or unreadable text gives 0.0. */
    fun currencyToDouble(text: String): Double =
        text.replace(Regex("[^\\d,-]"), "").replace(",", ".").toDoubleOrNull() ?: 0.0

    /** Keeps only the digits and the minus sign, so "Rp1.500.000" gives 1500000; no digits give 0. */
    fun stringToLong(text: String): Long = text.replace(Regex("[^\\d-]"), "").toLongOrNull() ?: 0L

    /** Reads the machine form with '.' as decimal point; unreadable text gives 0.0. */
    fun stringToDouble(text: String): Double = text.trim().toDoubleOrNull() ?: 0.0
    //endregion

    //region Dates
    /** Null when the text is null or does not match format. Patterns without an offset are read as UTC. */
    fun stringToCalendar(dateString: String?, format: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): Calendar? {
        if (dateString.isNullOrBlank()) return null
        return try {
            val date = dateFormat(format).apply { timeZone = TIME_ZONE }.parse(dateString) ?: return null
            Calendar.getInstance(TIME_ZONE).apply { time = date }
        } catch (e: ParseException) {
            Log.e(TAG, "stringToCalendar: $dateString ($format)")
            null
        }
    }

    @JvmName("stringToCalendarOf")
    fun String?.stringToCalendar(format: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): Calendar? = stringToCalendar(this, format)

    /** Null when calendar is null or pattern is not a valid pattern. */
    fun dateToString(calendar: Calendar?, pattern: String, locale: Locale = LOCALE): String? = if (calendar == null) null else try {
        dateFormat(pattern, locale).apply { timeZone = calendar.timeZone }.format(calendar.time)
    } catch (e: IllegalArgumentException) {
        Log.e(TAG, "dateToString: $pattern")
        null
    }

    @JvmName("dateToStringOf")
    fun Calendar?.dateToString(pattern: String, locale: Locale = LOCALE): String? = dateToString(this, pattern, locale)

    private fun format(calendar: Calendar?, pattern: String) = dateToString(calendar, pattern).orEmpty()

    /** e.g. "05 Mei 2024" */
    fun dateToShortString(calendar: Calendar?): String = format(calendar, "dd MMM yyyy")

    @JvmName("dateToShortStringOf")
    fun Calendar?.dateToShortString(): String = dateToShortString(this)

    /** e.g. "05 Mei 24" */
    fun dateToVeryShortString(calendar: Calendar?): String = format(calendar, "dd MMM yy")

    /** e.g. "05 Mei 24 14:30" */
    fun dateToVeryShortStringWithTime(calendar: Calendar?): String = format(calendar, "dd MMM yy HH:mm")

    /** e.g. "5 Mei 2024" */
    fun dateToFullDateString(calendar: Calendar?): String = format(calendar, "d MMMM yyyy")

    /** e.g. "5 Mei 2024, 14:30" */
    fun dateToFullDateStringWithTime(calendar: Calendar?): String = format(calendar, "d MMMM yyyy, HH:mm")

    /** e.g. "05 Mei 2024, 14:30:15" */
    fun dateToFullDateStringWithTimeV2(calendar: Calendar?): String = format(calendar, "dd MMM yyyy, HH:mm:ss")

    /** e.g. "05 Mei" */
    fun dateToDayMonthString(calendar: Calendar?): String = format(calendar, "dd MMM")

    /** e.g. "Mei 2024" */
    fun dateToMonthYearString(calendar: Calendar?): String = format(calendar, "MMMM yyyy")

    /** Server date-time to dateToShortString; "" when it cannot be read. */
    fun stringDateServerToShortString(dateString: String?): String =
        stringToCalendar(dateString)?.let { dateToShortString(it) }.orEmpty()

    /** A duration as minutes and seconds, e.g. 95000 gives "01:35". */
    fun dateToMinuteSecond(millis: Long): String {
        val seconds = millis / 1000
        val twoDigits = DecimalFormat("00")
        return twoDigits.format(seconds / 60) + ":" + twoDigits.format(seconds % 60)
    }
    //endregion
}
