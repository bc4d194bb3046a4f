package com.quatador.kakutor.model.response

/** The LabaPay payment a history entry created. */
data class DataLabapay(
    val id: String,
    val trxNo: String
)
