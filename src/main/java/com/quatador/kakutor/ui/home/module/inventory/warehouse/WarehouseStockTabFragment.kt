/*
 * Shows one warehouse's stock as a paged, searchable list and lets the user change an item's stock
 * through a dialog. Search input, swipe-to-refresh and scrolling near the end all set the page
 * state and then call requestGetData. Each successful response is parsed and appended to
 * listOfStock, which the adapter reads directly. A stock update is sent to the server, and on
 * success the list reloads from page 1. Each load gets an id, and a response whose id is not the
 * latest is dropped.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.DetailWarehouseStockAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.LayoutListWithSearchAndFilterBinding
import com.quatador.kakutor.dialog.UpdateStockDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.request.UpdateStockBody
import com.quatador.kakutor.model.response.WarehouseStock
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext
import com.quatador.kakutor.util.AppTextWatchers

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WarehouseStockTabFragment() : AppFragment() {

    /**
     * Reads the id that the secondary constructor put in the arguments bundle, so the id is still
     * there after re-creation; the !! throws if the arguments lack the key.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!

    /**
     * A tab the system rebuilds after a re-creation has no coordinator of its own and takes its
     * host's.
     */
    private var parentCoordinator: View? = null
        get() = field ?: (activity as? InventoryDetailContext)?.viewBinding?.coordinator

    /**
     * The view is kept only in the field and is not saved in the bundle, so after re-creation it
     * is null until the getter's fallback supplies one.
     */
    constructor(referenceId: String, parentCoordinator: View) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId)
        this.parentCoordinator = parentCoordinator
    }

    /**
     * The adapter holds this same list, so every change is made in place and followed by a notify
     * call.
     */
    private val listOfStock = mutableListOf<WarehouseStock>()

    private lateinit var _adapter: DetailWarehouseStockAdapter

    private lateinit var _binding: LayoutListWithSearchAndFilterBinding

    //fetch data properties
    private var querySearch: String? = null
    /**
     * Pages start at 1, and page 1 means a fresh load that empties the list first.
     */
    private var queryPageNumber = 1
    private val queryPageSize = 25
    /**
     * Comes from the response's "totalPage" and is reset to 0 on each fresh load, which blocks
     * paging until a new total arrives.
     */
    private var _pageTotal = 0
    /**
     * Raised by one for every load and compared in the callbacks to drop stale responses.
     */
    private var dataRequestId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutListWithSearchAndFilterBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.layoutHeaderFilter.visibility = View.GONE
        _binding.edtSearch.hint = getString(R.string.hint_cari_daftar_barang)
        // New text always restarts at page 1, so results from the earlier query are cleared and
        // not mixed in.
        _binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText {
            querySearch = it
            queryPageNumber = 1
            requestGetData()
        })
        _adapter = DetailWarehouseStockAdapter(requireActivity(), listOfStock) { showStockUpdateDialog(it) }
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        _binding.recyclerContent.layoutManager = layoutManager
        _binding.recyclerContent.adapter = _adapter
        // Paging is skipped while the adapter's progress row shows, because a load is then in
        // flight. For example, at page 2 of 3 it loads page 3, and at page 3 of 3 it does nothing.
        setupRecyclerViewForPagingData(_binding.recyclerContent, layoutManager, false) {
            if (!_adapter.isProgressVisible()) {
                val pageNumber = queryPageNumber + 1
                if (queryPageNumber < _pageTotal) {
                    queryPageNumber = pageNumber
                    requestGetData()
                }
            }
        }
        setupSwipeRefreshLayout(_binding.swipeRefresh) {
            // The swipe spinner is hidden at once, and the adapter's progress row shows the reload
            // instead.
            _binding.swipeRefresh.isRefreshing = false
            queryPageNumber = 1
            requestGetData()
        }
        requestGetData()
    }

    private fun requestGetData() {
        val token = userToken ?: return
        // A fresh load clears the list before the request is sent, so the old rows disappear even
        // if the request fails.
        if (queryPageNumber == 1) {
            listOfStock.clear()
            _adapter.notifyDataSetChanged()
            _pageTotal = 0
        }
        _adapter.setProgressVisible(true)
        // If the user types again before this response comes back, dataRequestId moves on and this
        // response is ignored, so an old search cannot append rows under a newer query.
        val requestId = ++dataRequestId
        val request = ApiInventory.getWarehouseStock(
            token = token,
            warehouseId = referenceId,
            pageNumber = queryPageNumber,
            pageSize = queryPageSize,
            search = querySearch
        )
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (requestId != dataRequestId) return
                // If the response is not valid, the progress row is hidden and the list stays as
                // it was.
                if (isResponseValid(response)) handleGetDataResponse(response.body())
                _adapter.setProgressVisible(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (requestId != dataRequestId) return
                Log.e(TAG, "Connection failed", t)
                _adapter.setProgressVisible(false)
                // The retry snackbar appears only while the fragment is resumed; retry reloads
                // whatever page queryPageNumber holds at that moment.
                if (!isResumed) return
                showSnackBarConnectionRetry(_binding.coordinator) { requestGetData() }
            }
        })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
        // With no body nothing is added and _pageTotal is left unchanged.
        if (body == null) return
        val json = try {
            JSONObject(body.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        if (json != null) {
            _pageTotal = json.getIntFromJson("totalPage")
            // New rows go after those already loaded, and entries that are not objects are
            // skipped.
            json.getArrayFromJson("data") {
                for (i in 0 until it.length()) {
                    val item = it.getJsonFromArray(i) ?: continue
                    val model = jsonToModel(item)
                    listOfStock.add(model)
                }
                _adapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestStockUpdate(itemId: String, body: UpdateStockBody) {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        val request = ApiInventory.updateGoodsStock(
            token = token,
            goodsId = itemId,
            warehouseId = referenceId,
            body = body
        )
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    // getString needs an attached fragment, so the popup is shown only when
                    // isAdded is true; it appears on the parent coordinator.
                    if (isAdded) parentCoordinator?.showPopupWarning(getString(R.string.warning_stok_berhasil_diubah))
                    //refresh data
                    queryPageNumber = 1
                    requestGetData()
                }
                // The main loading indicator is hidden whether or not the response was valid.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection error", t)
                setMainLoadingVisibility(false)
                if (!isResumed) return
                // Retry sends the same item id and body again.
                showSnackBarConnectionRetry(_binding.coordinator) { requestStockUpdate(itemId, body) }
            }
        })
    }

    private fun showStockUpdateDialog(model: WarehouseStock) {
        val dialog = UpdateStockDialog(getString(R.string.stok)) { type, amount ->
            val body = UpdateStockBody(stock = amount, type = type.name)
            requestStockUpdate(model.itemId, body)
        }
        dialog.show(childFragmentManager, "stock_update_dialog")
    }

    /**
     * Builds a model field by field from the keys of the item object, using the shared JSON
     * helpers.
     */
    private fun jsonToModel(data: JSONObject): WarehouseStock {
        return WarehouseStock(
            itemId = data.getStringFromJson("itemId"),
            code = data.getStringFromJson("code"),
            name = data.getStringFromJson("name"),
            sellingPrice = data.getLongFromJson("sellingPrice"),
            stock = data.getLongFromJson("stock"),
            unit = data.getStringFromJson("unit"),
            categoryId = data.getStringFromJson("categoryId"),
            categoryName = data.getStringFromJson("categoryName")
        )
    }

    companion object {
        /**
         * The bundle key under which the warehouse id is stored.
         */
        private const val ARG_REFERENCE_ID = "arg_reference_id"
    }
}
