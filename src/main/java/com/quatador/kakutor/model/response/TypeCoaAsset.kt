/*
 * Holds the two string constants for credit and debit entry types.
 */
package com.quatador.kakutor.model.response

object TypeCoaAsset {
    const val CREDIT: String = "Kredit"
    const val DEBIT: String = "Debit"
}
