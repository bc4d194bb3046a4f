package com.quatador.kakutor.ui.home.module.easymode

import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.util.PrinterUtil

/**
 * Prints the receipt on the first stored printer, headed by the company profile loaded in
 * onCreate. Nothing is printed before the profile has loaded; a missing printer or a failed print
 * shows the printer error sheet.
 */
internal suspend fun printTransactionStructCoroutine(activity: EasyFinalizeTransactionActivity, transactionData: EasyTransaction?) {
    val transaction = transactionData ?: return
    val company = activity.companyViewModel.profileCompany.value ?: return
    val printer = activity.db.printerDao().getPrinter().firstOrNull()
    if (printer == null) {
        activity.runOnUiThread { activity.showDialogErrorPrinter() }
        return
    }
    PrinterUtil.printTransaction(activity, transaction, company, printer.address, object : PrinterUtil.PrinterListener {
        override fun onError(message: String, code: Int) {
            activity.runOnUiThread { activity.showDialogErrorPrinter() }
        }
    })
}
