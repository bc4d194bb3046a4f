/*
 * Nullable company record where only companyId, companyName, isActive and isDefault lack defaults,
 * and only isDefault is var, so it alone can change after construction.
 */
package com.quatador.kakutor.model.table

data class CompanyModel(
    val id: Int? = null,
    val companyId: String?,
    val companyName: String?,
    val address: String? = null,
    val userType: String? = null,
    val activity: String? = null,
    val revenue: String? = null,
    val industry: String? = null,
    val licence: LicenceModel? = null,
    val createAt: String? = null,
    val lastAccessed: String? = null,
    val isActive: Int?,
    var isDefault: Int?,
    val maxUser: Int? = null,
)
