/*
 * Handles the dialog answer for the transaction-type tabs. Confirming sets the activity's type to
 * SALES_PURCHASE and rebuilds its fragment view, and cancelling reselects the tab at index 1.
 */
package com.quatador.kakutor.ui.home.module.easymode

import com.quatador.kakutor.app.DecisionDialogListener

/**
 * Confirms moving an edited other-type transaction to the sales/purchase tab.
 */
class TabTypeOtherDecisionListener(private val activity: EasyAddTransactionActivity) :
    DecisionDialogListener {
    override fun onAction() {
        activity.selectedType = "SALES_PURCHASE"
        activity.initFragmentView()
    }

    override fun onCancel() {
        activity._binding.tabTransactionType.apply {
            selectTab(activity._binding.tabTransactionType.getTabAt(1))
        }
    }
}
