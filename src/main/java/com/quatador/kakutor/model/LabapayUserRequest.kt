package com.quatador.kakutor.model

// Data class for LabaPay user request
data class LabapayUserRequest(
    val phoneNo: String
)
