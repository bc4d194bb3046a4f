/*
 * Room row for one dashboard payload held as text in data. Queries find it by typeData, companyId
 * and timePeriod rather than by idData.
 */
package com.quatador.kakutor.databaseV2.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_dashboard_data")
data class DashboardData(
    @PrimaryKey(autoGenerate = true) val idData: Int = 0,
    val typeData:String,
    @ColumnInfo(name = "data") var data: String,
    val companyId: String,
    val timePeriod: String
)
