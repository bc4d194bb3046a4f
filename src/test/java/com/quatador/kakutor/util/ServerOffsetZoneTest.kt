/*
 * Checks that ServerOffsetZone, built from a company's offset text, moves server instants onto
 * that offset's wall clock and writes request times with the offset attached. shownDate repeats
 * the screens' path: parse the server text, rewrite it in the zone with the same Z pattern, parse
 * it again and take the short date. The Z in the rewritten text therefore marks the shifted wall
 * clock, not UTC.
 */
package com.quatador.kakutor.util

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The company's offset applied to server times, as the screens do before showing a date. */
@RunWith(RobolectricTestRunner::class)
class ServerOffsetZoneTest {
    private val serverPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    private fun shownDate(serverDate: String, offset: String?): String {
        val zone = ServerOffsetZone(offset)
        val read = FormatterUtil.stringToCalendar(serverDate, serverPattern)!!
        val local = zone.formatFromServer(read.timeInMillis, serverPattern)
        return FormatterUtil.dateToShortString(FormatterUtil.stringToCalendar(local, serverPattern))
    }

    @Test
    fun serverTimeIsShownInTheCompanyOffset() {
        val millis = FormatterUtil.stringToCalendar("2024-05-09T17:00:00.000Z")!!.timeInMillis
        // 17:00 UTC plus seven hours is midnight, written with a literal Z even though it is
        // +07:00 wall time.
        assertEquals("2024-05-10T00:00:00.000Z", ServerOffsetZone("+07:00").formatFromServer(millis, serverPattern))
        assertEquals("10 Mei 2024", shownDate("2024-05-09T17:00:00.000Z", "+07:00"))
        // One minute earlier stays on the previous day. A region name acts like its offset, and
        // +00:00 leaves the UTC day.
        assertEquals("09 Mei 2024", shownDate("2024-05-09T16:59:00.000Z", "+07:00"))
        assertEquals("10 Mei 2024", shownDate("2024-05-09T17:00:00.000Z", "Asia/Jakarta"))
        assertEquals("09 Mei 2024", shownDate("2024-05-09T17:00:00.000Z", "+00:00"))
    }

    @Test
    fun requestsCarryTheOffset() {
        val millis = FormatterUtil.stringToCalendar("2024-05-09T17:00:00.000Z")!!.timeInMillis
        // The default request pattern appends the offset; a date-only pattern gives the day at
        // that offset.
        assertEquals("2024-05-10T00:00:00.000+07:00", ServerOffsetZone("+07:00").formatToServer(millis))
        assertEquals("2024-05-10", ServerOffsetZone("+07:00").formatToServer(millis, "yyyy-MM-dd"))
    }

    @Test
    fun unknownOffsetFallsBackToTheDeviceZone() {
        // Only raw offsets are compared. Both null and unparseable text fall back to the device
        // zone.
        assertEquals(TimeZone.getDefault().rawOffset, ServerOffsetZone(null).timeZone.rawOffset)
        assertEquals(TimeZone.getDefault().rawOffset, ServerOffsetZone("not a zone").timeZone.rawOffset)
    }
}
