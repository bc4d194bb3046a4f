/*
 * Notification payload: a thumbnail URL plus optional partner, invoice, payment or LabaPay
 * details, each defaulting to null.
 */
package com.quatador.kakutor.model.response

data class NotificationData(
    val imageThumbnailUrl: String,
    var mitra: Partner? = null,
    var invoice: EasyTransaction? = null,
    val payment: PaymentConnect? = null,
    var labaPay: LabaPayNotification? = null,
    var labaPayDisbursement: LabaPayDisbursementNotification? = null
)
