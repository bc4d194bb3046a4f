/*
 * Caches dashboard payload strings in the local database. Each row is keyed by a type, the company
 * id from shared preferences and a filter string. Saving runs a lookup and then either inserts a
 * new row or updates the existing one. Reading passes the first matching row's data to a callback.
 * Each method runs in viewModelScope and returns its Job. The overloads that take typeData store
 * or read under a type other than getType().
 */
package com.quatador.kakutor.ui.home.dashboard.widgetV2

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.databaseV2.dao.DashboardDao
import com.quatador.kakutor.databaseV2.entities.DashboardData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class DashboardViewModel(
    context: Context): AppViewModel(context) {

    private val dashboardDao = db.dashboardDao()

    abstract fun getType(): String

    fun saveDataDashboard(data: String, filter: String) = viewModelScope.launch {
        // A missing company id becomes an empty string, so every row saved without one shares that
        // single key.
        val companyId= spManager.getString("user_company_id") ?: ""
        val dashboardData = DashboardData(0, getType(), data, companyId, filter)
        val existingData = dashboardDao.getDataByType(getType(), companyId, filter)
        // The lookup decides the branch: no matching row means insert, and any existing match is
        // updated in place instead of being duplicated.
        if (existingData.isEmpty()) {
            dashboardDao.insertData(dashboardData)
        } else {
            // Update the existing data
            dashboardDao.updateData(data, getType(), companyId, filter)
        }
    }

    /**
     * Same insert-or-update logic, keyed by the caller's typeData instead of getType().
     */
    fun saveDataDashboard(data: String, filter: String, typeData: String) = viewModelScope.launch {
        val companyId= spManager.getString("user_company_id") ?: ""
        val dashboardData = DashboardData(0, typeData, data, companyId, filter)
        val existingData = dashboardDao.getDataByType(typeData, companyId, filter)
        if (existingData.isEmpty()) {
            dashboardDao.insertData(dashboardData)
        } else {
            // Update the existing data
            dashboardDao.updateData(data, typeData, companyId, filter)
        }
    }

    fun getDataDashboard(filter: String, onDataReady: (String) -> Unit) = viewModelScope.launch {
        val companyId= spManager.getString("user_company_id") ?: ""
        val data = dashboardDao.getDataByType(getType(), companyId, filter)
        // When nothing is cached, the callback is never called, so callers get no signal for an
        // empty result.
        if (data.isNotEmpty()) {
            onDataReady(data.first().data)
        }
    }

    /**
     * Same read, keyed by typeData, so it pairs with the three-argument saveDataDashboard.
     */
    fun getDataDashboard(filter: String, typeData: String, onDataReady: (String) -> Unit) = viewModelScope.launch {
        val companyId= spManager.getString("user_company_id") ?: ""
        val data = dashboardDao.getDataByType(typeData, companyId, filter)
        if (data.isNotEmpty()) {
            onDataReady(data.first().data)
        }
    }
}
