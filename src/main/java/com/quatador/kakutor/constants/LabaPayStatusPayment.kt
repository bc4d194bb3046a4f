/*
 * Eight LabaPay payment statuses, from SUCCESS through IN_PROGRESS.
 */
package com.quatador.kakutor.constants

enum class LabaPayStatusPayment {
    SUCCESS,
    FAILED,
    CANCELED,
    EXPIRED,
    OPEN,
    REQUESTED,
    REJECTED,
    IN_PROGRESS
}
