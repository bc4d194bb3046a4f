/*
 * Loads, records and clears calculator history in the database, and publishes the current list
 * through listHistory. Each operation runs in viewModelScope and returns its Job. Loads and resets
 * write the LiveData directly, while an insert reloads the list after a short wait. The starting
 * null value is kept apart from the empty list set by a reset.
 */
package com.quatador.kakutor.ui.calculator

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.databaseV2.entities.CalculatorHistory
import com.quatador.kakutor.util.FormatterUtil
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalculatorViewModel(context: Context) : AppViewModel(context) {
    private val _listHistory = MutableLiveData<List<CalculatorHistory>?>()
        .also {
            it.value = null
        }
    val listHistory: LiveData<List<CalculatorHistory>?> = _listHistory
    private val calculatorDao = db.calculatorHistoryDao()

    fun getListHistory(): Job {
        return viewModelScope.launch {
            val result = calculatorDao.getAll().toMutableList()
            _listHistory.value = result
        }
    }

    fun insertHistory(
        calculation: String,
        result: String
    ): Job {
        return viewModelScope.launch {
            // Guarda en base de datos

            val now = Calendar.getInstance()
            // If formatting returns null, the coroutine ends here: nothing is stored and no reload
            // happens.
            val timestamp = FormatterUtil.dateToString(now, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: return@launch
            // Newlines become spaces so a multi-line expression is stored on one line, for example
            // "12+\n3" becomes "12+ 3".
            val history = CalculatorHistory(
                calculation = calculation.replace("\n", " "),
                result = result,
                date = timestamp
            )
            calculatorDao.insertData(history)
            // After the insert, waits 500 ms and then starts a separate load job, so observers see
            // the new entry only about half a second later.
            delay(500)
            getListHistory()
        }

    }

    fun resetHistory(): Job {
        return viewModelScope.launch {
            calculatorDao.deleteAll()
            // Publishes an empty list rather than null, so observers that skip null still clear
            // what they show.
            _listHistory.value = ArrayList()
        }
    }

}
