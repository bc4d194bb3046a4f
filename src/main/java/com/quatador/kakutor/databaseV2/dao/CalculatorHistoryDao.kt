package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory

@Dao
interface CalculatorHistoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertData(history: CalculatorHistory)

    @Query("SELECT * FROM table_history_calculator ORDER BY table_history_calculator.idData DESC")
    suspend fun getAll(): List<CalculatorHistory>

    @Query("DELETE FROM table_history_calculator")
    suspend fun deleteAll()
}
