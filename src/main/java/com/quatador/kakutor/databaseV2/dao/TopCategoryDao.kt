package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatador.kakutor.databaseV2.entities.TopCategoryData

@Dao
interface TopCategoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertData(topCategoryData: TopCategoryData)

    @Query("SELECT * FROM table_top_category_data WHERE typeData = :typeData AND companyId = :companyId ORDER BY trxCount DESC")
    suspend fun getDataByType(typeData: String, companyId: String): List<TopCategoryData>

    @Query("SELECT * FROM table_top_category_data WHERE coaId = :coaId AND typeData = :typeData AND companyId = :companyId ORDER BY trxCount DESC")
    suspend fun getDataByCoaId(coaId: String, typeData: String, companyId: String): List<TopCategoryData>

    @Query("SELECT * FROM table_top_category_data ORDER BY trxCount DESC")
    suspend fun getDataAll(): List<TopCategoryData>

    /**
     * Adds to the stored count instead of setting it, e.g. stored 5 plus trxCount 3 gives 8; only
     * the row of this companyId with this typeData and coaId is incremented.
     */
    @Query("UPDATE table_top_category_data SET trxCount = trxCount + :trxCount WHERE typeData = :typeData AND coaId = :coaId AND companyId = :companyId")
    suspend fun updateData(trxCount: Int, typeData: String, coaId: String, companyId: String)
}
