/*
 * Nests one action's type list under the mitraAddRequest property.
 */
package com.quatador.kakutor.model.request

data class DataNotificationRequest(
    val mitraAddRequest: DataActionNotification
)
