/*
 * Room row for one calculator entry. idData 0 asks Room to generate the id, and calculation,
 * result and date are kept as plain strings.
 */
package com.quatador.kakutor.databaseV2.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_history_calculator")
data class CalculatorHistory(
    @PrimaryKey(autoGenerate = true) val idData: Int = 0,
    @ColumnInfo(name = "calculation") var calculation: String,
    @ColumnInfo(name = "result") val result: String,
    @ColumnInfo(name = "date") val date: String
)
