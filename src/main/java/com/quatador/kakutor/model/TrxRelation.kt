/*
 * Links an id to a transaction number, and both are required strings.
 */
package com.quatador.kakutor.model

data class TrxRelation(
        val id: String,
        val trxNo: String)
