/*
 * Four report types; each is given an output name in Values.kt.
 */
package com.quatador.kakutor.constants

enum class ReportType {
    BALANCE_SHEET,
    INCOME_STATEMENT,
    INCOME,
    OUTCOME
}
