/*
 * Fetches one journal transaction from the report API and publishes it as a single
 * AssetCoaHistoryModel through LiveData. getJournalTransaction launches a coroutine, validates the
 * response with the inherited isResponseValid, and passes the body to
 * handleResponseJournalTransaction. That method reads the "data" object, builds one
 * DetailCoaHistoryModel per "details" entry, then adds the header fields and totals. A failure at
 * any stage goes to onResponseError before anything is posted.
 */
package com.quatador.kakutor.ui.home.module.asset.jurnal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quatador.kakutor.app.AppViewModel
import com.quatador.kakutor.http.api.ApiReport
import com.quatador.kakutor.model.response.AssetCoaHistoryModel
import com.quatador.kakutor.model.response.DetailCoaHistoryModel
import com.quatador.kakutor.util.JsonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class TransactionJournalViewModel(context: Context) : AppViewModel(context) {

    private val _assetJournal = MutableLiveData<AssetCoaHistoryModel?>().apply {
        value = null
    }
    val assetJournal: LiveData<AssetCoaHistoryModel?>
        get() = _assetJournal


    /**
     * Errors that the inner catches do not handle, such as JSON errors, land in this catch.
     */
    fun getJournalTransaction(token: String, idTrx: String): Job = viewModelScope.launch {
        try {
            val response = ApiReport.getJournalTrx(token, idTrx)
            if (isResponseValid(response))
                handleResponseJournalTransaction(response.body())
        } catch (e: Exception) {
            onResponseError(e.message.toString())
        }
    }

    private fun handleResponseJournalTransaction(response: ResponseBody?) {
        if (response == null)
            return
        // Each stage returns early on null, so assetJournal keeps its previous value when the
        // body, JSON or "data" object is missing.
        val json = try {
            JSONObject(response.string())
        } catch (e: IOException) {
            onResponseError(e.message.toString())
            null
        } ?: return
        val data = try {
            JsonUtil.getJsonObject(json, "data")
        } catch (e: IOException) {
            onResponseError(e.message.toString())
            null
        } ?: return
        // If JsonUtil does not run the block, the journal is still posted with an empty details
        // list.
        val details = mutableListOf<DetailCoaHistoryModel>()
        JsonUtil.getJsonArray(data, "details") {
            for (i in 0 until it.length()) {
                val item = it.getJSONObject(i)
                val dateItem = item.getStringFromJson("date")
                val credit = item.getLongFromJson("credit")
                val debit = item.getLongFromJson("debit")
                val code = item.getStringFromJson("coaCode")
                val id = item.getStringFromJson("coaId")
                val name = item.getStringFromJson("coaName")
                details.add(
                    DetailCoaHistoryModel(dateItem, id, name, code, debit, credit)
                )
            }
        }
        val date = data.getStringFromJson("date")
        val no = data.getStringFromJson("trxNo")
        val desc = data.getStringFromJson("typeDesc")
        val type = data.getStringFromJson("type")
        // The totals are taken as the server sends them and are not summed from the detail rows.
        val credit = data.getLongFromJson("totalCredit")
        val debit = data.getLongFromJson("totalDebit")
        val module = data.getStringFromJson("refModule")
        val moduleDesc = data.getStringFromJson("refModuleDesc")

        val page = AssetCoaHistoryModel(
            no,
            date,
            type,
            desc,
            module,
            moduleDesc,
            debit,
            credit,
            details
        )
        // Observers get one object that combines the header, the totals and the details.
        _assetJournal.value = page
    }


}
