/*
 * Reacts to a decision dialog about the mode tabs. Confirming switches the activity to CASHIER
 * mode, rebuilds its fragment view and requests the transaction's details for the given id and
 * type.
 */
package com.quatador.kakutor.ui.home.module.easymode

import com.quatador.kakutor.app.DecisionDialogListener

class TabModeDecisionListener(
    private val activity: EasyAddTransactionActivity,
    private val idTransaction: String,
    private val type: String
) : DecisionDialogListener {
    override fun onAction() {
        activity.selectedMode = "CASHIER"
        activity.initFragmentView()
        activity.requestDetailTransaction(idTransaction, type)
    }

    override fun onCancel() {
        // Cancelling reselects the first mode tab and the second transaction-type tab.
        activity._binding.tabMode.apply {
            selectTab(activity._binding.tabMode.getTabAt(0))
        }
        activity._binding.tabTransactionType.apply {
            selectTab(activity._binding.tabTransactionType.getTabAt(1))
        }
    }
}
