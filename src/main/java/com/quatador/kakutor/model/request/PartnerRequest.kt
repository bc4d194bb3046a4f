/*
 * Groups a CompanyShare setting with a code and a list of type strings.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.model.response.CompanyShare

data class PartnerRequest(
    val settingShare: CompanyShare,
    val code: String,
    val types: List<String>,
)
