/*
 * Coroutine body that loads the payment a notification points to, then refreshes the activity's
 * detail, queue and chargeback panel from it. It stops without doing anything when the
 * notification has no payment item or transaction id.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.view.View

import com.quatador.kakutor.model.response.Notification

import kotlinx.coroutines.CoroutineScope

internal class GetNotificationDetailLambda(
    private val notification: Notification,
    private val activity: SalesDetailTransactionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = notification.data?.labaPay ?: return
        val id = item.trxId ?: return

        // Joining waits for the payment request so that labapayPaymentDetail is loaded before its
        // base id is read below.
        activity.requestDetailPaymentLabapay(id).join()

        activity.actionGetDetail(activity.labapayPaymentDetail.labaTrxBaseId)
        activity.getQrisQueue(activity.labapayPaymentDetail.labaTrxBaseId)

        val chargeBack = activity.labapayPaymentDetail.chargeback
        // The panel is shown only when a chargeback exists and is flagged; otherwise its
        // visibility is left as it was.
        if (chargeBack != null) {
            if (chargeBack.isChargeback) {
                activity._binding.layoutBottomChargeback.visibility = View.VISIBLE
                activity._binding.shadowChargeback.visibility = View.VISIBLE
                activity._binding.tvDescChargeback.text = activity.labapayPaymentDetail.chargeback?.chargebackDesc
            }
        }
    }

}
