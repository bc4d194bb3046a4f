/*
 * Print adapter that hands an already written file at filePath to the Android print framework
 * without changing it. onLayout describes the job as a document with an unknown page count.
 * onWrite then copies the file's bytes into the descriptor the framework supplies and answers the
 * callback with finished, cancelled or failed.
 */
package com.quatador.kakutor.adapter

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PrintSalesInvoiceAdapter(private val filePath: String) : PrintDocumentAdapter() {

    private val TAG = "PrintSalesInvoiceAdapter"

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        // Cek apakah layout dibatalkan
        if (cancellationSignal?.isCanceled == true) {
            callback?.onLayoutCancelled()
            return
        }

        // Buat informasi file PDF
        val builder = PrintDocumentInfo.Builder("output_file.pdf").apply {
            setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            // The page count is left unknown. The finish call below reports a changed layout only
            // when the new attributes differ from the old ones.
            setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
        }

        // Selesaikan layout dengan informasi dokumen
        callback?.onLayoutFinished(builder.build(), oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            // Membuka stream input dari file lokal
            val file = File(filePath) // Pastikan file ini disiapkan
            input = FileInputStream(file)

            // Membuka stream output ke file yang akan dicetak
            output = FileOutputStream(destination?.fileDescriptor)

            // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes
            // before read returns -1.
            val buffer = ByteArray(1024)
            var bytesRead: Int

            // Membaca dari file input dan menulis ke output
            while (input.read(buffer).also { bytesRead = it } != -1) {
                // Cancellation is checked before each chunk is written, so a cancelled job stops
                // partway through the copy; the finally block still runs.
                if (cancellationSignal?.isCanceled == true) {
                    callback?.onWriteCancelled()
                    return
                }
                output.write(buffer, 0, bytesRead)
            }

            // Selesaikan operasi tulis
            if (cancellationSignal?.isCanceled == true) {
                callback?.onWriteCancelled()
            } else {
                // Reports all pages as written whatever range was requested, since the file is
                // passed through whole.
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
            input.close()
            output.close()

        } catch (e: FileNotFoundException) {
            // A missing file lands here and is reported as a write failure carrying the exception
            // message.
            Log.e(TAG, "onWrite: ", e)
            callback?.onWriteFailed(e.message)
        } catch (e: IOException) {
            Log.e(TAG, "onWrite: ", e)
            callback?.onWriteFailed(e.message)
        } finally {
            // Closing here covers the early return on cancel and both exception paths; errors
            // while closing are only logged.
            try { input?.close() } catch (e: IOException) { Log.e(TAG, "onWrite: ", e) }
            try { output?.close() } catch (e: IOException) { Log.e(TAG, "onWrite: ", e) }
        }
    }
}
