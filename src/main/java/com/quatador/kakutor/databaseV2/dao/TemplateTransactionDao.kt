/*
 * Saves templates per type and company and lists them newest first by timeInMilis. Insert and
 * update both replace on conflict, and delete matches by primary key.
 */
package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction

@Dao
interface TemplateTransactionDao {
    /**
     * REPLACE turns insert into an upsert: a template whose primary key already exists overwrites
     * the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplate(templateTransaction: TemplateTransaction)

    @Query("SELECT * FROM template_transaction_table WHERE type = :type AND companyName = :companyId ORDER BY timeInMilis DESC")
    suspend fun getAll(type:String, companyId: String): List<TemplateTransaction>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTemplate(templateTransaction: TemplateTransaction)

    @Delete
    suspend fun deleteTemplate(templateTransaction: TemplateTransaction)
}
