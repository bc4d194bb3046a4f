/*
 * Holds one service history entry as five non-null strings, including the creation time.
 */
package com.quatador.kakutor.model

data class ServiceHistoryModel(
        val id: String,
        val serviceCode: String,
        val serviceName: String,
        val createAt: String,
        val trxType: String
)
