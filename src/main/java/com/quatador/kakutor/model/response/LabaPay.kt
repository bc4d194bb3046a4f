package com.quatador.kakutor.model.response

/** The LabaPay payment linked to a transaction. */
data class LabaPay(
    val id: String,
    val trxNo: String
)
