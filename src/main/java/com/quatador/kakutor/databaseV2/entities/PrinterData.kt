/*
 * Room row for a saved printer, keyed by address so each address is stored once.
 */
package com.quatador.kakutor.databaseV2.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_printer")
data class PrinterData(
    @PrimaryKey val address: String,
    @ColumnInfo(name = "name") val name: String
)
