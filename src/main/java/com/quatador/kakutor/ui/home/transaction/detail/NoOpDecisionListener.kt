/*
 * Decision dialog listener whose confirm and cancel callbacks both do nothing.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import com.quatador.kakutor.app.DecisionDialogListener

internal class NoOpDecisionListener : DecisionDialogListener {
    override fun onAction() {}
    override fun onCancel() {}
}
