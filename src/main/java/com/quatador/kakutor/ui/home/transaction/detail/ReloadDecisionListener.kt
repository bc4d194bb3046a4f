/*
 * Decision dialog listener with empty confirm and cancel callbacks.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import com.quatador.kakutor.app.DecisionDialogListener

internal class ReloadDecisionListener : DecisionDialogListener {
    override fun onCancel() {}
    override fun onAction() {}
}
