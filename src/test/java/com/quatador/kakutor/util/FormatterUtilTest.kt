/*
 * Checks FormatterUtil's number and date conversions with fixed values, mostly in pairs: text made
 * for a screen or the server is read back by the matching parser and must give the same value or
 * instant. jakartaCalendar builds calendars in a fixed +07:00 zone, so the expected strings do not
 * depend on the zone of the machine running the tests.
 */
package com.quatador.kakutor.util

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Amounts as the screens show and read them, and dates as they are sent to and read from the server. */
@RunWith(RobolectricTestRunner::class)
class FormatterUtilTest {
    /**
     * A fixed offset rather than a region, so no daylight saving shifts the expected times.
     */
    private val jakarta = TimeZone.getTimeZone("GMT+07:00")

    private fun jakartaCalendar(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0) =
        Calendar.getInstance(jakarta).apply { clear(); set(year, month, day, hour, minute) }

    @Test
    fun amountsUseDotThousandsAndCommaDecimals() {
        // Dots group thousands and a comma marks decimals; null counts as zero.
        assertEquals("1.500.000", FormatterUtil.longToSeparateNumber(1500000L))
        assertEquals("0", FormatterUtil.longToSeparateNumber(null))
        assertEquals("1.500.000,5", FormatterUtil.toSeparateDecimalNumber(1500000.5))
        // Whole values drop the decimal part, and longer fractions are rounded to two places:
        // 1234.567 gives 1.234,57.
        assertEquals("12", FormatterUtil.toSeparateDecimalNumber(12.0))
        assertEquals("1.234,57", FormatterUtil.toSeparateDecimalNumber(1234.567))
        // An Int is accepted as well, and the minus sign stays in front.
        assertEquals("-2.500", FormatterUtil.toSeparateDecimalNumber(-2500))
        assertEquals("2.500,25", FormatterUtil.doubleToSeparateNumber(2500.25))
    }

    @Test
    fun shownAmountsReadBack() {
        // The currency prefix and dots are dropped and the comma is read as the decimal point. A
        // dash or empty text reads as zero.
        assertEquals(1500000.5, FormatterUtil.currencyToDouble("Rp1.500.000,5"), 0.0)
        assertEquals(0.0, FormatterUtil.currencyToDouble("-"), 0.0)
        assertEquals(0.0, FormatterUtil.currencyToDouble(""), 0.0)
        assertEquals(1500000L, FormatterUtil.stringToLong("Rp1.500.000"))
        assertEquals(0L, FormatterUtil.stringToLong(""))
        // Values with at most two decimals come back exactly from their shown form.
        for (value in listOf(0.5, 12.75, 1500000.0, 987654321.12)) {
            assertEquals(value, FormatterUtil.currencyToDouble(FormatterUtil.toSeparateDecimalNumber(value)), 0.0)
        }
    }

    @Test
    fun calculatorNumbersStayPlain() {
        // Calculator text uses a plain dot and no grouping, and whole numbers lose the .0.
        assertEquals("0", FormatterUtil.toDecimalString(0.0))
        assertEquals("1500", FormatterUtil.toDecimalString(1500.0))
        assertEquals("12.5", FormatterUtil.toDecimalString(12.5))
        // A trailing point still parses, and text that is not a number reads as zero.
        assertEquals(12.0, FormatterUtil.stringToDouble("12."), 0.0)
        assertEquals(0.0, FormatterUtil.stringToDouble("abc"), 0.0)
    }

    @Test
    fun serverDatesAreReadAsUtc() {
        // The Z is literal in the pattern, yet the text is read as UTC: 17:00 UTC is midnight of
        // the next day at +07:00.
        val calendar = FormatterUtil.stringToCalendar("2024-05-09T17:00:00.000Z", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")!!
        assertEquals(jakartaCalendar(2024, Calendar.MAY, 10).timeInMillis, calendar.timeInMillis)
        // The shown day is the UTC day, one earlier than the day at +07:00.
        assertEquals("09 Mei 2024", FormatterUtil.dateToShortString(calendar))
        // Text in another layout, or null, gives null rather than throwing.
        assertNull(FormatterUtil.stringToCalendar("10/05/2024", "yyyy-MM-dd"))
        assertNull(FormatterUtil.stringToCalendar(null, "yyyy-MM-dd"))
    }

    @Test
    fun datesSentToTheServerKeepTheInstant() {
        val picked = jakartaCalendar(2024, Calendar.MAY, 10)
        // The server pattern writes the calendar's own offset, and reading the text back gives the
        // same instant.
        val sent = FormatterUtil.dateToString(picked, FormatterUtil.DATE_PATTERN_TO_SERVER())
        assertEquals("2024-05-10T00:00:00.000+07:00", sent)
        assertEquals(picked.timeInMillis, FormatterUtil.stringToCalendar(sent, FormatterUtil.DATE_PATTERN_TO_SERVER())!!.timeInMillis)
        // With no pattern given, the Z form is read, and writing that calendar with the server
        // pattern gives Z again.
        val read = FormatterUtil.stringToCalendar("2024-05-09T17:00:00.000Z")!!
        assertEquals("2024-05-09T17:00:00.000Z", FormatterUtil.dateToString(read, FormatterUtil.DATE_PATTERN_TO_SERVER()))
        // The date-only form uses the calendar's zone, so midnight at +07:00 keeps its own day.
        assertEquals("2024-05-10", FormatterUtil.dateToString(picked, "yyyy-MM-dd"))
    }

    @Test
    fun datesShownInIndonesian() {
        val date = jakartaCalendar(2024, Calendar.AUGUST, 5, 14, 30)
        // Short forms pad the day to two digits and cut the month name; full forms spell the month
        // out unpadded, with the time in 24-hour form.
        assertEquals("05 Agu 2024", FormatterUtil.dateToShortString(date))
        assertEquals("05 Agu 24", FormatterUtil.dateToVeryShortString(date))
        assertEquals("5 Agustus 2024", FormatterUtil.dateToFullDateString(date))
        assertEquals("5 Agustus 2024, 14:30", FormatterUtil.dateToFullDateStringWithTime(date))
        assertEquals("Agustus 2024", FormatterUtil.dateToMonthYearString(date))
        assertEquals("05 Agu", FormatterUtil.dateToDayMonthString(date))
        assertEquals("", FormatterUtil.dateToShortString(null))
        // Milliseconds become mm:ss: 95000 ms is 95 s, that is one minute and 35 seconds.
        assertEquals("01:35", FormatterUtil.dateToMinuteSecond(95000L))
        // The lists are indexed like Calendar months, from 0; index 4 is May, whose name is short
        // enough to stay whole.
        assertEquals("Mei", FormatterUtil.SHORT_MONTHS[4])
        assertEquals("Desember", FormatterUtil.FULL_MONTHS[11])
    }
}
