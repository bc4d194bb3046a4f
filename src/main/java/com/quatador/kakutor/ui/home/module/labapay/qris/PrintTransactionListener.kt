package com.quatador.kakutor.ui.home.module.labapay.qris

import com.quatador.kakutor.util.PrinterUtil

/**
 * A failed QRIS print shows the printer error sheet.
 */
class PrintTransactionListener(private val activity: QRISActivity) : PrinterUtil.PrinterListener {
    override fun onError(message: String, code: Int) {
        activity.runOnUiThread { activity.showDialogErrorPrinter() }
    }
}
