package com.quatador.kakutor.model

/**
 * A licence limit: capacity allowed and used so far. displayName is the feature key, such as
 * "ASSET", which detail reads.
 */
data class FeatureLimitLicenseModel(
    val capacity: Long,
    val used: Long,
    val displayName: String
) {
    val detail: String
        get() = displayName
}
