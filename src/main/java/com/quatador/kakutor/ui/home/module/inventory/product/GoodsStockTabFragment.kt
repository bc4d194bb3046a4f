/*
 * Shows the stock of one item per warehouse and lets the user change the stock in any warehouse.
 * onViewCreated wraps the shared listOfStock in a GoodsStockAdapter and starts requestGetData,
 * which appends each parsed row of the response's "data" array to that list. Tapping a row opens
 * UpdateStockDialog, and its result goes to requestStockUpdate. On success, requestStockUpdate
 * sets queryPageNumber to 1 and calls requestGetData again, so the old rows are cleared before the
 * refreshed rows are added.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.GoodsStockAdapter
import com.quatador.kakutor.dialog.UpdateStockDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.GoodsStock
import com.quatador.kakutor.model.request.UpdateStockBody
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailTabFragmentContext

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoodsStockTabFragment() : InventoryDetailTabFragmentContext() {

    /**
     * Read from the arguments bundle on each access, so it is still available after the fragment
     * is recreated; the !! throws if the argument is missing.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!

    /**
     * Only the secondary constructor sets this; when it is null, the success popup after an update
     * is not shown.
     */
    private var parentCoordinator: View? = null

    constructor(referenceId: String, parentCoordinator: View) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId)
        this.parentCoordinator = parentCoordinator
    }

    private lateinit var _adapter: GoodsStockAdapter
    private val listOfStock = mutableListOf<GoodsStock>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _adapter = GoodsStockAdapter(requireActivity(), listOfStock) { showUpdateStockDialog(it) }

        viewBinding.rcHistory.adapter = _adapter
        // The list borrows the history layout; its heading names the stock per warehouse instead.
        viewBinding.labelHistory.findViewById<TextView>(R.id.tv_label_history).setText(R.string.stok)

        requestGetData()
    }

    override fun requestGetData() {
        Log.i(TAG, "requestGetData: Called")

        // Without a token, no request is made and the progress indicator is left untouched.
        val token = userToken ?: return

        // Only the first page starts from an empty list; any other page number appends to the rows
        // already shown.
        if (queryPageNumber == 1) {
            listOfStock.clear()
            _adapter.notifyDataSetChanged()
        }

        _adapter.setProgressVisible(true)

        ApiInventory.getGoodsStock(token, referenceId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (isResponseValid(response)) {
                        handleGetDataResponse(response.body())
                    }
                    // The progress indicator is hidden whether or not the response was valid, and
                    // an invalid response leaves the list as it was.
                    _adapter.setProgressVisible(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "Connection failed", t)

                    _adapter.setProgressVisible(false)

                    // The retry snackbar is shown only while the fragment is resumed; a retry
                    // repeats the same request with the current page number.
                    if (isResumed) {
                        showSnackBarConnectionRetry(this@GoodsStockTabFragment.viewBinding.coordinator) {
                            requestGetData()
                        }
                    }
                }

            })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        body ?: return

        // A body that cannot be read, or text that is not a JSON object, gives null, so no rows
        // are added and the adapter is not notified.
        val json = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }

        json?.also { obj ->
            getArrayFromJson(obj, "data") {
                for (i in 0 until it.length()) {
                    // Array entries that are not objects are skipped instead of ending the loop.
                    val jsonObj = getJsonFromArray(it, i) ?: continue

                    // Rows that jsonToModel rejects return null and are not added.
                    jsonToModel(jsonObj)?.let(listOfStock::add)
                }
            }

            // Called once after the whole array is processed, even when "data" is missing.
            _adapter.notifyDataSetChanged()
        }
    }

    private fun requestStockUpdate(warehouseId: String, body: UpdateStockBody) {
        val token = userToken ?: return


        setMainLoadingVisibility(true)

        ApiInventory.updateGoodsStock(token, referenceId, warehouseId, body)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (isResponseValid(response)) {
                        parentCoordinator?.showPopupWarning(getString(R.string.warning_stok_berhasil_diubah))

                        // Resetting to page 1 makes requestGetData clear the list, so each
                        // warehouse appears only once after the refresh.
                        queryPageNumber = 1
                        requestGetData()
                    }

                    // The main loading indicator hides as soon as the refetch starts; the refetch
                    // shows its own progress through the adapter.
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "Connection failed", t)
                    setMainLoadingVisibility(false)

                    if (isResumed) {
                        showSnackBarConnectionRetry(this@GoodsStockTabFragment.viewBinding.coordinator) {
                            // A retry resends the same warehouse id and body.
                            requestStockUpdate(warehouseId, body)
                        }
                    }
                }

            })
    }

    private fun showUpdateStockDialog(model: GoodsStock) {
        // The chosen type is sent as its enum constant name, together with the new stock value.
        UpdateStockDialog(getString(R.string.stok)) { type, newStock ->
            val body = UpdateStockBody(newStock, type.name)

            requestStockUpdate(model.warehouseId, body)
        }.show(this@GoodsStockTabFragment.childFragmentManager, "update_stock_dialog")
    }

    private fun jsonToModel(data: JSONObject): GoodsStock? {
        val warehouseId = getStringFromJson(data,"warehouseId")
        // A row without a warehouse id is dropped, because updates are addressed by that id.
        if (warehouseId.isEmpty()) return null

        val warehouseName = getStringFromJson(data,"warehouseName")
        val stock = getLongFromJson(data,"stock")
        val stockMin = getLongFromJson(data,"stockMin")

        return GoodsStock(
            warehouseId,
            warehouseName,
            stock,
            stockMin
        )
    }

    companion object {
        private const val ARG_REFERENCE_ID = "arg_reference_id"
    }
}
