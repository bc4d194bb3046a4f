/*
 * Refreshes the activity's transaction: it fetches the queue, waits one second, then reloads the
 * detail for the same transactionId.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RefreshLambda(
    private val activity: SalesDetailTransactionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if transactionId is null, before any request is made.
        activity.getQrisQueue(activity.transactionId!!)
        delay(1000)
        activity.actionGetDetail(activity.transactionId)
    }
}
