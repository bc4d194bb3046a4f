/*
 * Checks what the purchase detail screen can output: a Bluetooth receipt, the error sheet when
 * Bluetooth is off, an invoice shared as a PDF, and an attachment download. Each test records a
 * purchase with record, opens its detail with openDetail, and waits for detail.transaction to be
 * set before it taps anything. Printing is checked through EscPosPrinter.PRINTED_TEXTS, sharing
 * through the intents the activity starts, and downloads through the shadow DownloadManager.
 */
package com.quatador.kakutor.ui.home.transaction

import android.Manifest
import android.app.DownloadManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dantsu.escposprinter.EscPosPrinter
import com.quatador.kakutor.AppRun
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databaseV2.entities.PrinterData
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransactionOutputTest {
    /**
     * Grants both Bluetooth permissions on the application shadow before touching the adapter. It
     * then sets the adapter's enabled flag and lists one bonded device, whose address is the one
     * the print test stores in PrinterData.
     */
    private fun bluetooth(enabled: Boolean): BluetoothAdapter {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(enabled)
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:55")))
        return adapter
    }

    @Test
    fun receiptIsPrintedOnTheStoredPrinter() {
        val home = AppRun.signedIn()
        bluetooth(true)
        // The printer row is put in the app's database before the detail screen opens.
        runBlocking { (home as AppActivity).db.printerDao().insertPrinter(PrinterData("00:11:22:33:44:55", "Printer Kasir")) }
        // A 75000 total with 25000 paid leaves 50000 owing, which the receipt must show as
        // Rp50.000.
        val detail = openDetail(home, PurchaseDetailTransactionActivity::class.java, record(home, "PURCHASE", 75000, 25000, "kopi"), "PURCHASE")
        AppRun.waitFor { detail.transaction != null }
        // Cleared after the detail loads, so only text printed during this test counts.
        EscPosPrinter.PRINTED_TEXTS.clear()
        AppRun.waitFor(30) {
            // Print is tapped only while nothing has printed and no print job is active, so
            // repeated checks do not start a second job. single() then requires exactly one
            // receipt.
            if (EscPosPrinter.PRINTED_TEXTS.isEmpty() && detail.printJob?.isActive != true) AppRun.tap(detail._binding.btnInvoicePrint)
            EscPosPrinter.PRINTED_TEXTS.isNotEmpty()
        }
        val receipt = EscPosPrinter.PRINTED_TEXTS.single()
        assertTrue(receipt.contains("[L]No. Transaksi[R]PB/2026/0001"))
        assertTrue(receipt.contains("[L]Sisa Tagihan :[R]Rp50.000"))
        // The header may carry the shop name in bold or the address line; either one shows the
        // store's details reached the receipt.
        assertTrue(receipt.contains("<b>Toko Budi</b>") || receipt.contains("Jl. Merdeka 1"))
    }

    @Test
    fun printerOffShowsTheErrorSheet() {
        val home = AppRun.signedIn()
        bluetooth(false)
        // record with only a total gives an unpaid 75000 purchase.
        val detail = openDetail(home, PurchaseDetailTransactionActivity::class.java, record(home, "PURCHASE", 75000), "PURCHASE")
        AppRun.waitFor { detail.transaction != null }
        // A purchase is not sent to a partner: only the sale's code shows Kirim ke Mitra.
        assertFalse(detail._binding.btnSend.isShown)
        // With the adapter disabled, the print tap must bring up the dialog tagged
        // dialog_error_printer.
        AppRun.tap(detail._binding.btnInvoicePrint)
        detail.supportFragmentManager.shown("dialog_error_printer")
    }

    @Test
    fun invoicePdfIsSharedAndAttachmentDownloaded() {
        val home = AppRun.signedIn()
        val token = (home as AppActivity).userToken
        val id = record(home, "PURCHASE", 75000, 75000)
        // Attaches one file to the purchase with a hand-built multipart body. The body has
        // boundary xyz, one files part named nota.jpg of type image/jpeg, and a closing boundary
        // that ends in two dashes.
        send("PUT", "/purchase/HYBRID/$id/attach", "--xyz\r\nContent-Disposition: form-data; name=\"files\"; filename=\"nota.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nfoto\r\n--xyz--\r\n",
            token, "multipart/form-data; boundary=xyz")

        val detail = openDetail(home, PurchaseDetailTransactionActivity::class.java, id, "PURCHASE")
        AppRun.waitFor { detail.transaction != null }
        AppRun.tap(detail._binding.btnInvoiceShare)
        // Skips permission-request intents to reach the chooser. generateSequence stops at the
        // first null, and first throws if no matching intent came before it.
        val chooser = generateSequence { AppRun.nextStarted(detail) }.first { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.toString().endsWith("0001.pdf"))
        // The cache path is built from the transaction number PB/2026/0001, so its slashes make PB
        // and 2026 nested folders. %PDF is the header every PDF file begins with.
        assertEquals("%PDF", File(detail.externalCacheDir, "PB/2026/0001.pdf").readText().take(4))

        val attachments = detail._binding.ezOtherInformationTransaction.rcAttachment
        // Exactly one attachment row must appear: the one sent before the screen opened.
        AppRun.waitFor { attachments.childCount == 1 }
        AppRun.tap(attachments.getChildAt(0).findViewById(R.id.btn_download))
        val downloads = shadowOf(detail.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The tap must enqueue one request with the system DownloadManager, for a .jpg uri.
        assertEquals(1, downloads.requestCount)
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith(".jpg"))
    }
}
