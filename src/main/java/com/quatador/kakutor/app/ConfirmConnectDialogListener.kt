/*
 * Dialog outcomes reported to the host: action, cancel, or action together with sharing.
 */
package com.quatador.kakutor.app

interface ConfirmConnectDialogListener {
    fun onAction()
    fun onCancel()
    fun onActionAndShare()
}
