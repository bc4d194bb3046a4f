/*
 * Dialog callback that asks the detail activity to delete a chargeback when the user confirms;
 * cancelling does nothing.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import com.quatador.kakutor.app.DecisionDialogListener

internal class DeleteChargeBackListener(
    private val activity: SalesDetailTransactionActivity
) : DecisionDialogListener {
    override fun onAction() {
        activity.requestDeleteChargeBack()
    }

    override fun onCancel() {}
}
