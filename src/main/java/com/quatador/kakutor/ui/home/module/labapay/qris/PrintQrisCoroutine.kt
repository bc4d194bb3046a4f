package com.quatador.kakutor.ui.home.module.labapay.qris

import kotlinx.coroutines.CoroutineScope

/**
 * The QRIS print job: prints the loaded QR on the first stored printer, or shows the printer error
 * sheet when no printer is stored.
 */
@Suppress("FunctionName")
fun PrintQrisCoroutine(activity: QRISActivity): suspend CoroutineScope.() -> Unit = {
    val printer = activity.db.printerDao().getPrinter().firstOrNull()
    if (printer == null) {
        activity.runOnUiThread { activity.showDialogErrorPrinter() }
    } else {
        QRISActivity.printTransaction(activity, printer.address)
    }
}
