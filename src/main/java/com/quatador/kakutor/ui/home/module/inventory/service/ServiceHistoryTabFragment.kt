/*
 * Shows a paged list of service history records for one reference id, fetched with Retrofit and
 * drawn by ServiceHistoryAdapter. onViewCreated builds the adapter over listOfHistory and asks for
 * the first page. requestGetData clears that list on page 1, and handleGetDataResponse appends the
 * parsed rows to it. Tapping a row opens a detail screen chosen by transaction type. When that
 * screen returns "updated", "created" or "deleted", the list reloads from page 1.
 */
package com.quatador.kakutor.ui.home.module.inventory.service

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.ServiceHistoryAdapter
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.ServiceHistoryModel
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailTabFragmentContext
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceHistoryTabFragment(): InventoryDetailTabFragmentContext() {

    /**
     * Read from the arguments on every access; the !! throws if the fragment was built with the
     * empty constructor and no arguments were set.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!

    /**
     * The id goes into the arguments bundle, not a field, so it is still there when the system
     * recreates the fragment through the empty constructor.
     */
    constructor(referenceId: String) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId)
    }

    /**
     * Assigned in onViewCreated, so requestGetData must not run before then.
     */
    private lateinit var historyAdapter:ServiceHistoryAdapter

    /**
     * Passed to the adapter, so rows added or cleared here show up after a notifyDataSetChanged
     * call.
     */
    private val listOfHistory:MutableList<ServiceHistoryModel> = mutableListOf()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // All three states cause the same reload from page 1; any other state is ignored.
            onResultWithAction(it) { state ->
                when (state) {
                    "updated" -> resetList()
                    "created" -> resetList()
                    "deleted" -> resetList()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        historyAdapter = ServiceHistoryAdapter(requireActivity(), listOfHistory) { id, type, position ->
            showDetailTransaction(id, type, position)
        }
        viewBinding.rcHistory.adapter = historyAdapter

        requestGetData()
    }

    override fun requestGetData() {
        // Without a token no request is made and the progress indicator is not shown.
        val token = userToken ?: return

        // Page 1 means a fresh load: old rows are dropped and totalPage returns to 0 before
        // results arrive, while later pages append.
        if (queryPageNumber == 1) {
            listOfHistory.clear()
            historyAdapter.notifyDataSetChanged()
            totalPage = 0
        }
        historyAdapter.setProgressVisible(true)

        val call = ApiInventory.getServiceHistory(token, referenceId, queryPageNumber, queryPageSize, queryStartDate, queryEndDate)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetDataResponse(response.body())
                }
                // Progress is hidden even when the response is rejected, so the indicator never
                // stays on after a reply.
                historyAdapter.setProgressVisible(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection failed", t)
                historyAdapter.setProgressVisible(false)
                // The retry snackbar appears only while the fragment is resumed, and retrying
                // requests the same page again.
                if (isResumed) {
                    showSnackBarConnectionRetry(viewBinding.coordinator
                    ) { requestGetData() }
                }
            }
        })
    }

    /**
     * A null body does nothing, and an unreadable or malformed body is logged without touching the
     * list. Otherwise totalPage is updated and each usable entry of "data" is appended. For
     * example, 10 shown rows plus a page of 10 gives 20.
     */
    private fun handleGetDataResponse(output: ResponseBody?) {
        if (output == null) return

        val json = try {
            JSONObject(output.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        if (json != null) {

            totalPage = getIntFromJson(json, "totalPage")

            getArrayFromJson(json, "data") { data ->
                val size = data.length()
                for (i in 0 until size) {
                    getJsonFromArray(data, i)?.let { item ->
                        jsonToModel(item).also { listOfHistory.add(it) }
                    }
                }
            }
            historyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Maps server keys to model fields: refId to id, invoiceNo to serviceCode, refModuleDesc to
     * serviceName, date to createAt and refModule to trxType.
     */
    private fun jsonToModel(data: JSONObject): ServiceHistoryModel {
        return ServiceHistoryModel(
            id = getStringFromJson(data, "refId"),
            serviceCode = getStringFromJson(data, "invoiceNo"),
            serviceName = getStringFromJson(data, "refModuleDesc"),
            createAt = getStringFromJson(data, "date"),
            trxType = getStringFromJson(data, "refModule"),
        )
    }

    private fun resetList() {
        // Setting page 1 first makes requestGetData clear the list before it fetches.
        queryPageNumber = 1
        requestGetData()
    }

    private fun showDetailTransaction(id: String, type: String, position: Int) {
        // Purchase-like types (PURCHASE, PURCHASE_HYBRID, MOBILE_CASH_OUT) open the purchase
        // screen, and sales-like types (SALES, SALES_HYBRID, MOBILE_CASH_IN) open the sales
        // screen. Any other type falls back to the generic detail screen.
        val detailActivity = when(type) {
            "PURCHASE" -> PurchaseDetailTransactionActivity::class.java
            "PURCHASE_HYBRID" -> PurchaseDetailTransactionActivity::class.java
            "SALES_HYBRID" -> SalesDetailTransactionActivity::class.java
            "MOBILE_CASH_OUT" -> PurchaseDetailTransactionActivity::class.java
            "SALES" -> SalesDetailTransactionActivity::class.java
            "MOBILE_CASH_IN" -> SalesDetailTransactionActivity::class.java
            else -> DetailTransactionActivity::class.java
        }

        Intent(appContext, detailActivity).also {
            it.putExtra("_id", id)
            it.putExtra("type", type)
            it.putExtra("position", position)
            // Launched through activityLauncher so the returned state can trigger a reload; the
            // slide animation is applied after the launch.
            activityLauncher.launch(it)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun handleGetDateResponse(output: ResponseBody?){
        if (output == null) return

        val json = try {
            JSONObject(output.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        if (json != null) {
            getObjetFromJson(json, "data") { data ->
                viewBinding.tvName.text = getStringFromJson(data, "name")
                viewBinding.tvCode.text = getStringFromJson(data, "code")
            }
        }
    }

    companion object {
        private const val ARG_REFERENCE_ID = "arg_reference_id"
    }
}
