/*
 * Two payment states: cash or bank, and LabaPay.
 */
package com.quatador.kakutor.constants

enum class PaymentState {
    STATE_CASH_BANK, STATE_LABAPAY
}
