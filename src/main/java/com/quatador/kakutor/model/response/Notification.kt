/*
 * Holds one notification whose status and statusDesc can be changed in place.
 */
package com.quatador.kakutor.model.response

data class Notification(
    val id: String,
    val date: String,
    var status: String,
    val type: String,
    val data: NotificationData?,
    var statusDesc: String,
    val message: String
)
