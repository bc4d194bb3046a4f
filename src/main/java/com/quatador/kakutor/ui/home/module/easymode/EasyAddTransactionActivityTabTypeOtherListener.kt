package com.quatador.kakutor.ui.home.module.easymode

import com.quatador.kakutor.app.DecisionDialogListener

/**
 * Confirms moving an edited SALES or PURCHASE transaction to the other-transaction tab.
 */
class TabTypeSalesDecisionListener(private val activity: EasyAddTransactionActivity) :
    DecisionDialogListener {
    override fun onAction() {
        // selectedType is set first, so initFragmentView runs with the new type.
        activity.selectedType = "OTHER_TRANSACTION"
        activity.initFragmentView()
    }

    /**
     * Declining reselects type tab 0 and leaves selectedType unchanged.
     */
    override fun onCancel() {
        activity._binding.tabTransactionType.apply {
            selectTab(activity._binding.tabTransactionType.getTabAt(0))
        }
    }
}
