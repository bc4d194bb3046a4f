/*
 * Sends the current transaction's invoice to the chosen partner and then updates the detail
 * screen. Nothing is sent when the user token or the transaction id is null.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.model.ExpandableItemModel

internal class SendToPartnerAction(
    private val activity: SalesDetailTransactionActivity
) : (ExpandableItemModel, Boolean) -> Unit {

    override fun invoke(item: ExpandableItemModel, isDefault: Boolean) {
        val token = activity.userToken ?: return
        val transactionId = activity.transactionId ?: return

        // The trailing lambda shows a success popup, marks the invoice as sent, relabels the send
        // button with the partner's value, flags the screen as edited and reloads the detail.
        activity.viewModel.requestSendToPartner(
            token,
            transactionId,
            item.id
        ) {
            activity.showPopupWarning(
                activity._binding.root,
                "Invoice Berhasil Dikirim",
                AppContext.PopupState.SUCCESS
            )

            activity.isSendInvoiceConnect = true
            activity._binding.apply {
                // Clearing the listener keeps this button from sending the invoice a second time.
                btnSend.setOnClickListener(null)
                tvBtnSend.text = activity.getString(R.string.dynamic_send, item.value)
            }

            activity.isEditedState = true
            activity.actionGetDetail()
        }
    }
}
