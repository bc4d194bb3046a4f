/*
 * Four partner statuses: waiting, invited, connected or disconnected.
 */
package com.quatador.kakutor.constants

enum class PartnerStatus {
    WAITING,
    INVITED,
    CONNECT,
    DISCONNECT
}
