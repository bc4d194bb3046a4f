/*
 * Pairs a company's coaId and coaName with an icon and a mutable trxCount that starts at zero.
 */
package com.quatador.kakutor.databaseV2.entities

data class TopCategoryData(
    val typeData        : String,
    val companyId       : String,
    var trxCount        : Int = 0,
    val coaId           : String,
    val coaName         : String,
    val iconDefault    : String
)
