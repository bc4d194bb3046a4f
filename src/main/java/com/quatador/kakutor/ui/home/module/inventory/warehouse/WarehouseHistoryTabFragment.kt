/*
 * Lists a warehouse's goods history page by page in a recycler view. It relies on its base class
 * for the binding, the paging and date-range query values and the retry snackbar. It keeps the
 * fetched rows in listOfHistory, which is handed to the adapter when the view is created.
 * requestGetData fetches the current page, and handleGetDataResponse stores totalPage, turns each
 * item into a GoodsHistoryModel through jsonToModel, appends it and then refreshes the adapter.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.os.bundleOf

import com.quatador.kakutor.adapter.inventory.WarehouseGoodsHistoryAdapter
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.GoodsHistoryModel
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailTabFragmentContext

import java.io.IOException
import java.math.BigDecimal

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WarehouseHistoryTabFragment(): InventoryDetailTabFragmentContext() {
    private val referenceWarehouseId: String
        get() = requireArguments().getString(ARG_REFERENCE_WAREHOUSE_ID)!!

    /**
     * Only the warehouse id goes into the arguments, so it is still there when the system rebuilds
     * the tab through the empty constructor.
     */
    constructor(referenceWarehouseId: String) : this() {
        arguments = bundleOf(ARG_REFERENCE_WAREHOUSE_ID to referenceWarehouseId)
    }

    private var _adapter: WarehouseGoodsHistoryAdapter? = null
    private val listOfHistory: MutableList<GoodsHistoryModel> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requestGetData needs the adapter, so it is created before the first request; the click
        // callback does nothing.
        _adapter = WarehouseGoodsHistoryAdapter(requireActivity(), listOfHistory, "GOODS") { _, _, _ -> }
        viewBinding.rcHistory.adapter = _adapter

        requestGetData()
    }

    // service - Get data ----------------------------------------------------------------------------

    override fun requestGetData() {
        val userToken = userToken ?: return

        // Page 1 starts a new query, so earlier rows are dropped and totalPage is reset to 0
        // before the response arrives; any other page appends to what is already listed.
        if (queryPageNumber == 1) {
            listOfHistory.clear()
            _adapter!!.notifyDataSetChanged()
            totalPage = 0
        }

        // The adapter's progress row is hidden on valid and invalid responses and on failure
        // alike.
        _adapter!!.setProgressVisible(true)
        ApiInventory.getWarehouseHistory(userToken, referenceWarehouseId, queryPageNumber, queryPageSize, null, null, queryStartDate, queryEndDate).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetDataResponse(response.body())
                }
                _adapter!!.setProgressVisible(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection failed", t)
                _adapter!!.setProgressVisible(false)
                // A retry is offered only while the fragment is resumed, and it repeats the
                // request for the same queryPageNumber.
                if (isResumed) {
                    showSnackBarConnectionRetry(viewBinding.coordinator) {
                        requestGetData()
                    }
                }
            }
        })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        if (body == null) return
        val json = try {
            JSONObject(body.string())
        }
        catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        if (json != null) {
            totalPage = getIntFromJson(json, "totalPage")
            getArrayFromJson(json, "data") { data ->
                for (i in 0 until data.length()) {
                    // Entries for which getJsonFromArray gives null are skipped, so a page of 20
                    // with one such entry adds 19 rows.
                    getJsonFromArray(data, i)?.let { item ->
                        val history = jsonToModel(item)
                        listOfHistory.add(history)
                    }
                }
            }

            // A single full refresh after the whole page is appended; it runs whenever the body
            // parsed, even if no row was added.
            _adapter!!.notifyDataSetChanged()
        }
    }

    // In Model -----------------------------------------------------------------------------------

    private fun jsonToModel(data: JSONObject): GoodsHistoryModel {
        val refId = getStringFromJson(data, "refId")
        val trxNo = getStringFromJson(data, "trxNo")
        val date = getStringFromJson(data, "date")
        val module = getStringFromJson(data, "module")
        val moduleDesc = getStringFromJson(data, "moduleDesc")
        val warehouseDesc = getStringFromJson(data, "warehouseDesc")
        val warehouseId = getStringFromJson(data, "warehouseId")
        val category = getStringFromJson(data, "category")
        val categoryDesc = getStringFromJson(data, "categoryDesc")
        val stockType = getStringFromJson(data, "stockType")

        val stockAsDouble = getDoubleFromJson(data, "stock")
        // Going through the double's string keeps the decimal it prints: 0.1 becomes BigDecimal
        // 0.1, whereas BigDecimal(0.1) would carry the exact binary value
        // 0.1000000000000000055511151231257827021181583404541015625.
        val stock = BigDecimal(stockAsDouble.toString())

        val prevStockAsDouble = getDoubleFromJson(data, "prevStock")
        val prevStock = BigDecimal(prevStockAsDouble.toString())

        return GoodsHistoryModel(
            id = refId,
            transactionNumber = trxNo,
            transactionDate = date,
            module = module,
            moduleDesc = moduleDesc,
            category = category,
            categoryDesc = categoryDesc,
            warehouseId = warehouseId,
            warehouseDesc = warehouseDesc,
            stock = stock,
            prevStock = prevStock,
            stockType = stockType
        )
    }

    companion object {
        private const val ARG_REFERENCE_WAREHOUSE_ID = "arg_reference_warehouse_id"
    }
}
