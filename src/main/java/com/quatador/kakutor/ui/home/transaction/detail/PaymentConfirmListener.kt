/*
 * Confirm dialog listener that submits a payment of the given nominal and coa for the activity's
 * current paymentId. The share action sends the same request with the extra flag set to true;
 * cancel does nothing.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import com.quatador.kakutor.app.ConfirmConnectDialogListener

internal class PaymentConfirmListener(
    private val activity: SalesDetailTransactionActivity,
    private val nominal: Double,
    private val coa: String?
) : ConfirmConnectDialogListener {
    override fun onCancel() {}
    override fun onAction() {
        activity.requestSubmitPayment(activity.paymentId, nominal, coa)
    }

    override fun onActionAndShare() {
        activity.requestSubmitPayment(activity.paymentId, nominal, coa, true)
    }
}
