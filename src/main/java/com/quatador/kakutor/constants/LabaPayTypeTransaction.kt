/*
 * Eight LabaPay transaction types, from sales payment to settlement.
 */
package com.quatador.kakutor.constants

enum class LabaPayTypeTransaction {
    SALES_PAYMENT, PAYMENT_RECIPIENT, PAYMENT_RECEPTION,
    DISBURSMENT, TOP_UP, REFUND, DISBURSEMENT, SETTLEMENT
}
