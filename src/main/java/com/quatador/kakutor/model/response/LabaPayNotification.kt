/*
 * LabaPay notification: transaction id and number, description and a confirmable flag.
 */
package com.quatador.kakutor.model.response

data class LabaPayNotification(
    val trxId: String,
    val trxNo: String,
    val desc: String,
    val isConfirmable: Boolean
)
