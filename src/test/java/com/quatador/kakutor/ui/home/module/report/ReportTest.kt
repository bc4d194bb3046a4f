/*
 * Robolectric tests of the Laporan screen. Each test signs in against the test server and seeds an
 * opening balance, sometimes with one paid sale. It then opens the report list and presses a
 * report's download or share button, going through that report's filter dialog. The resulting file
 * is checked by its URL and by its text, and PDFs are decoded byte for byte. reports must run
 * before press, because press looks up rows in the loaded list, and the license quota in
 * limitLicenseModel decides whether a filter dialog opens at all.
 */
package com.quatador.kakutor.ui.home.module.report

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /** Signs in, records [sales] as a paid sale and publishes an opening capital and cash of 500,000; opens Laporan from home. */
    private fun reports(email: String, sales: Int = 0): ReportListActivity {
        val home = AppRun.signedIn(email) as AppActivity
        val token = home.userToken
        // The opening balance is dated yesterday, so a sale dated today falls after it. It is
        // created first, then given capital and cash of 500,000 each, and it is published last.
        AppRun.call("POST", "/coa/opening-balance", JSONObject().put("date", LocalDate.now().minusDays(1).toString()), token)
        AppRun.call("PUT", "/coa/opening-balance/modal", JSONObject().put("total", 500000).put("items", JSONArray()), token)
        AppRun.call("PUT", "/coa/opening-balance/cash", JSONObject().put("total", 500000).put("items", JSONArray()), token)
        AppRun.call("PUT", "/coa/opening-balance/PUBLISH", null, token)
        if (sales > 0) {
            // Takes the id of the first listed cash or bank account; the sale below is paid in
            // full into it, since downPayment equals total.
            val kas = AppRun.call("GET", "/cash-bank/droplist/total", null, token).getJSONArray("data").getJSONObject(0).getString("id")
            AppRun.call("POST", "/sales/hybrid/nominal", JSONObject().put("total", sales).put("downPayment", sales).put("coaCashBank", kas)
                .put("date", LocalDate.now().toString()), token)
        }
        val screen = AppRun.openModule(home, R.id.btn_menu_report) as ReportListActivity
        // Waits for the license limit to load, because press and the quota checks depend on it.
        AppRun.waitFor { screen.limitLicenseModel != null }
        return screen
    }

    private fun press(screen: ReportListActivity, report: String, button: Int) {
        var row = AppRun.viewWithText(screen.findViewById(R.id.list_report), report)!!
        // Climbs from the report's label to the first ancestor that holds the button, so the
        // tapped button belongs to that report and not to another row.
        while (row.findViewById<View>(button) == null) row = row.parent as View
        AppRun.tap(row.findViewById<View>(button))
    }

    /** The system's word that the download [id] has finished, as DownloadManager sends it. */
    private fun downloadComplete(id: Long) = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)

    /**
     * ISO-8859-1 maps each byte to one char, so binary PDF content decodes without loss and the
     * %PDF header can be checked.
     */
    private fun pdfText(bytes: ByteArray) = String(bytes, Charsets.ISO_8859_1).also { assertTrue(it.startsWith("%PDF")) }

    @Test
    fun balanceSheetDownload() {
        val email = "rp-balance@example.com"
        val screen = reports(email, sales = 200000)
        press(screen, "Laporan Posisi Keuangan", R.id.btn_download)
        val filter = AppRun.dialogView(screen.supportFragmentManager, "balance_sheet_report_filter_dialog")
        AppRun.tap(filter.findViewById<View>(R.id.radio_today))
        AppRun.tap(filter.findViewById<View>(R.id.btn_download))
        val manager = shadowOf(screen.getSystemService(DownloadManager::class.java))
        // The id of the request just enqueued is the one the screen listens for.
        val id = Shadow.extract<ShadowDownloadManager.ShadowRequest>(manager.getRequest(manager.requestCount - 1L) ?: manager.getRequest(manager.requestCount.toLong())).id
        // Another download on the device finishes first: the screen keeps waiting for its report's.
        screen.sendBroadcast(downloadComplete(id + 1))
        ShadowLooper.idleMainLooper()
        // The receiver for its own download is still registered after the unrelated completion.
        assertTrue(shadowOf(screen.application).hasReceiverForIntent(downloadComplete(id)))
        val (url, pdf) = AppRun.lastDownload()
        assertTrue(url, url.endsWith("/report/balance-sheet/download?endDate=${LocalDate.now()}"))
        val text = pdfText(pdf)
        // Worked figures: cash is the 500,000 opening plus the 200,000 sale paid in full, giving
        // 700,000. Capital stays at 500,000, and the sale's 200,000 shows as retained earnings.
        assertTrue(text, text.contains("Kas: Rp700.000") && text.contains("Modal: Rp500.000") && text.contains("Laba Ditahan: Rp200.000"))
        screen.sendBroadcast(downloadComplete(id))
        // The test expects the quota's used count to reach 1 once the screen's own completion
        // arrives.
        AppRun.waitFor { screen.limitLicenseModel!!.used == 1L }
    }

    @Test
    fun incomeStatementShared() {
        val screen = reports("rp-income@example.com", sales = 150000)
        press(screen, "Laporan Laba & Rugi", R.id.btn_share)
        val filter = AppRun.dialogView(screen.supportFragmentManager, "income_statement_report_filter_dialog")
        AppRun.tap(filter.findViewById<View>(R.id.radio_this_month))
        AppRun.tap(filter.findViewById<View>(R.id.btn_submit))
        var chooser = AppRun.nextStarted(screen)
        // Other activities may start first, so started intents are skipped until the share chooser
        // appears.
        while (chooser.action != Intent.ACTION_CHOOSER) chooser = AppRun.nextStarted(screen)
        // The shared PDF is written to the external cache; single fails if no file, or more than
        // one, matches.
        val file = screen.externalCacheDir!!.listFiles()!!.single { it.name.startsWith("Laporan Laba") }
        assertTrue(pdfText(file.readBytes()).contains("BERSIH: Rp150.000"))
    }

    @Test
    fun incomeTransactionsToExcel() {
        val screen = reports("rp-excel@example.com", sales = 90000)
        press(screen, "Laporan Pemasukan", R.id.btn_download)
        val filter = AppRun.dialogView(screen.supportFragmentManager, "income_statement_report_filter_dialog")
        AppRun.tap(filter.findViewById<View>(R.id.radio_today))
        AppRun.tap(filter.findViewById<View>(R.id.btn_submit))
        val (url, xls) = AppRun.lastDownload()
        assertTrue(url, url.contains("/mobile-cash/in/excel?startDate="))
        // The Excel file is XML text, and the 90,000 sale appears as a raw number cell with no
        // thousands separators.
        assertTrue(String(xls).contains("<Data ss:Type=\"Number\">90000"))
    }

    @Test
    fun quotaReachedRefusesBalanceSheet() {
        val email = "rp-quota@example.com"
        val home = AppRun.signedIn(email) as AppActivity
        // Ten downloads go straight to the server endpoint with the user's token, outside the app,
        // to use up the quota before the screen opens.
        repeat(10) { (URL(AppRun.server.baseUrl + "/report/balance-sheet/download").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer ${home.userToken}") }.inputStream.readBytes() }
        val screen = AppRun.openModule(home, R.id.btn_menu_report) as ReportListActivity
        // Waits until the screen has loaded all ten uses, so the press below is judged against the
        // full count.
        AppRun.waitFor { screen.limitLicenseModel?.used == 10L }
        press(screen, "Laporan Posisi Keuangan", R.id.btn_download)
        val refusal = AppRun.dialogView(screen.supportFragmentManager, "dialog_purchase_account")
        // The refusal names the limit of 10 and the kind "laporan" through the dynamic_limit_error
        // string.
        assertTrue(AppRun.viewWithText(refusal, screen.getString(R.string.dynamic_limit_error, "10", "laporan")) != null)
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("balance_sheet_report_filter_dialog"))
    }
}
