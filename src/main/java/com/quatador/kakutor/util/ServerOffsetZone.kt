package com.quatador.kakutor.util

import java.time.DateTimeException
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

/**
 * The company's time zone as stored by SPManager: an offset such as "+07:00" from the server
 * setting, or a zone id such as "Asia/Jakarta". Null or an unknown value falls back to the device
 * zone.
 */
class ServerOffsetZone(offset: String?) {

    val timeZone: TimeZone = offset?.trim()?.takeIf { it.isNotEmpty() }?.let {
        try {
            TimeZone.getTimeZone(ZoneId.of(it))
        } catch (e: DateTimeException) {
            null
        }
    } ?: TimeZone.getDefault()

    /**
     * An instant read from the server, written in the company's zone. For example
     * 2024-05-09T17:00:00Z with "+07:00" and the server pattern gives "2024-05-10T00:00:00.000Z",
     * which FormatterUtil.stringToCalendar reads back as the company's wall-clock time.
     */
    fun formatFromServer(millis: Long, pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): String = format(millis, pattern)

    /** An instant written in the company's zone for a request, by default as FormatterUtil.DATE_PATTERN_TO_SERVER(). */
    fun formatToServer(millis: Long, pattern: String = FormatterUtil.DATE_PATTERN_TO_SERVER()): String =
        format(millis, pattern)

    private fun format(millis: Long, pattern: String): String {
        val calendar = Calendar.getInstance(timeZone).apply { timeInMillis = millis }
        return FormatterUtil.dateToString(calendar, pattern).orEmpty()
    }
}
