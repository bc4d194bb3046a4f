/*
 * Describes one licence as a Room row in tb_licence. Every column is a nullable String, including
 * period, price and status, and Room generates the id when it is null on insert.
 */
package com.quatador.kakutor.model.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_licence")
data class LicenceModel(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "companyId") val companyId: String?,
    @ColumnInfo(name = "licenceId") val licenceId: String?,
    @ColumnInfo(name = "licenceName") val licenceName: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "period") val period: String?,
    @ColumnInfo(name = "price") val price: String?,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "type") val type: String?
)
