/*
 * Two outcomes of a decision dialog, cancel or action, reported to its host.
 */
package com.quatador.kakutor.app

interface DecisionDialogListener {
    fun onCancel()
    fun onAction()
}
