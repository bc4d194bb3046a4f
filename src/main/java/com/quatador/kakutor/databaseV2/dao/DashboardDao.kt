/*
 * Caches dashboard payloads keyed by type, company and period. insertData adds a row,
 * getDataByType reads matching rows in insertion order, and updateData overwrites the data text of
 * every matching row.
 */
package com.quatador.kakutor.databaseV2.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatador.kakutor.databaseV2.entities.DashboardData

@Dao
interface DashboardDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertData(dashboardData: DashboardData)

    @Query("SELECT * FROM table_dashboard_data WHERE typeData = :typeData AND companyId= :companyId AND timePeriod= :timePeriod ORDER BY idData ASC")
    suspend fun getDataByType(typeData: String, companyId: String, timePeriod: String): List<DashboardData>

    /**
     * Changes nothing when no row matches, so a row must have been inserted first.
     */
    @Query("UPDATE table_dashboard_data SET data = :data WHERE typeData = :typeData AND companyId = :companyId AND timePeriod = :timePeriod")
    suspend fun updateData(data: String, typeData: String, companyId: String, timePeriod: String)
}
