/*
 * Pairs a type and an action with optional DataNotificationRequest data.
 */
package com.quatador.kakutor.model.request

data class NotificationActionRequest(
    val type : String,
    val action: String,
    val data: DataNotificationRequest?
)
