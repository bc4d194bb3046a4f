/*
 * Seven notification statuses, from SEND through CONFIRM.
 */
package com.quatador.kakutor.constants

enum class NotificationStatus {
    SEND,
    READ,
    ACCEPT,
    REFUSE,
    AVOID,
    CANCEL,
    CONFIRM
}
