/*
 * Four invoice term choices, from SAME_DATE through CUSTOM.
 */
package com.quatador.kakutor.constants

enum class InvoiceTerm {
    SAME_DATE,
    LAST_MONTH_DATE,
    NEXT_FIRST_MONTH_DATE,
    CUSTOM
}
