/*
 * Keeps saved printers keyed by address. A lookup by address returns an empty list or a single
 * row, because address is the primary key.
 */
package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatador.kakutor.databaseV2.entities.PrinterData

@Dao
interface PrinterDao {
    /**
     * IGNORE keeps the stored name when an existing address is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPrinter(printer: PrinterData)

    @Query("SELECT * FROM table_printer WHERE address=:address")
    suspend fun getPrinter(address: String): List<PrinterData>

    @Query("SELECT * FROM table_printer ORDER BY table_printer.address ASC")
    suspend fun getPrinter(): List<PrinterData>

    @Delete
    suspend fun deletePrinter(printer: PrinterData)
}
