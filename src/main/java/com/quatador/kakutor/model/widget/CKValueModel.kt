/*
 * Pairs an arithmetic operator with the number entered for it as text; only the text can change
 * afterwards.
 */
package com.quatador.kakutor.model.widget

import com.quatador.kakutor.constants.CKArithmeticsOperator

data class CKValueModel(
    val operator: CKArithmeticsOperator,
    var textNumber: String
) {
    /**
     * The leading newline puts each model on its own line when a list of them is logged.
     */
    override fun toString(): String {
        return "\n" +
                "CKValueModel(" +
                "operator=$operator, " +
                "textNumber='$textNumber'" +
                ")"
    }
}
