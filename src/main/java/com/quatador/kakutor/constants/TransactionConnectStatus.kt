/*
 * Three statuses for a transaction connect: request, accept, refuse.
 */
package com.quatador.kakutor.constants

enum class TransactionConnectStatus {
    REQUEST,
    ACCEPT,
    REFUSE
}
