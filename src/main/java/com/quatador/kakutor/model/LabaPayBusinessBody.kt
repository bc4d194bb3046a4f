/*
 * Holds a business's identity details and nested logo record; only businessType can be reassigned
 * after construction.
 */
package com.quatador.kakutor.model

data class LabaPayBusinessBody(
    var businessType: String,
    val businessEntity: String,
    val businessEntityDesc: String? = null,
    val companyName: String?,
    val brandName: String?,
    val category: String?,
    val categoryDesc: String? = null,
    val taxIdentificationNo: String?,
    val logo: LabaPayBusinessLogoBody?
)
