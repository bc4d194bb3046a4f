package com.quatador.kakutor.model.request

/** One URL query parameter; AppDownloadManager encodes only the value. */
data class QueryParam(
    val key: String,
    val value: String
)
