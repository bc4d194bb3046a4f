/*
 * Shows the stock movement history of one product in a paged list, with an optional warehouse
 * filter that only applies to goods. onViewCreated builds the adapter over listOfHistory, then
 * setupViewModel attaches the observers and calls requestGetData. requestGetData asks the view
 * model for the product header and fetches one history page, and handleGetGoodsHistory appends
 * that page to the shared list. Choosing warehouses in the filter dialog, resuming the fragment,
 * or coming back from a detail screen with a changing action all restart the list at page 1.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.WarehouseGoodsHistoryAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.GoodsHistoryModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailTabFragmentContext
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoodsHistoryTabFragment() : InventoryDetailTabFragmentContext() {

    /**
     * Read from the arguments bundle on every access, so this works only after the two-argument
     * constructor has filled the bundle; otherwise requireArguments or the !! throws.
     */
    private val referenceId: String
        get() = requireArguments().getString(ARG_REFERENCE_ID)!!
    private val typeOfProduct: String
        get() = requireArguments().getString(ARG_TYPE_OF_PRODUCT)!!

    /**
     * Putting the values in arguments rather than fields lets them survive when the framework
     * recreates the fragment through the no-argument constructor.
     */
    constructor(referenceId: String, typeOfProduct: String) : this() {
        arguments = bundleOf(ARG_REFERENCE_ID to referenceId, ARG_TYPE_OF_PRODUCT to typeOfProduct)
    }

    /**
     * Assigned in onViewCreated; requestGetData and handleGetGoodsHistory use it, so neither may
     * run before the view exists.
     */
    private lateinit var _adapter: WarehouseGoodsHistoryAdapter
    /**
     * Filled at most once from the warehouse request; the dialog triggers a fetch only while this
     * list is empty.
     */
    private val listOfWarehouse = mutableListOf<SimpleModel>()
    /**
     * Handed to the dialog as the current selection, and replaced in full when the dialog
     * confirms.
     */
    private val selectedWarehouses = mutableListOf<SimpleModel>()
    /**
     * The adapter holds this same list, so every change here must be followed by a notify call.
     */
    private val listOfHistory = mutableListOf<GoodsHistoryModel>()

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the result
     * API requires; actions other than the three listed leave the list as it is.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.onResultWithAction { action ->
            when (action) {
                "updated", "created", "deleted" -> resetList()
            }
        }
    }

    private val viewModel: ProductViewModel by viewModelsFactory { ProductViewModel(appContext) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        _adapter = WarehouseGoodsHistoryAdapter(requireActivity(), listOfHistory, typeOfProduct) { id, type, position ->
            showDetailTransaction(id, type, position)
        }

        viewBinding.rcHistory.adapter = _adapter
        setupFilterViews()
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let { exception ->
                viewBinding.coordinator.showPopupWarning(exception.message, AppContext.PopupState.ERROR)
                // Cleared after showing because LiveData redelivers its last value to a new
                // observer, which would repeat the popup after a view rebuild.
                viewModel.liveError.value = null
            }
        }

        viewModel.detailProduct.observe(viewLifecycleOwner) {
            it?.let { product ->
                viewBinding.tvName.text = product.name
                viewBinding.tvCode.text = product.code
            }
        }

        requestGetData()
    }

    /**
     * Returns silently when there is no token. Page 1 clears the rows and totalPage, so a fresh
     * query never mixes with old results; later pages append.
     */
    override fun requestGetData() {
        val userToken = userToken ?: return
        if (queryPageNumber == 1) {
            listOfHistory.clear()
            _adapter.notifyDataSetChanged()
            totalPage = 0
        }
        _adapter.setProgressVisible(true)
        
        // Panggil API detail product
        viewModel.getDetailProductById(userToken, referenceId, typeOfProduct)
        
        // Only "GOODS" sends the warehouse filter; any other type, for example "SERVICE", uses the
        // service history call without one.
        val call = if (typeOfProduct == "GOODS")
            ApiInventory.getGoodsHistory(userToken, referenceId, queryPageNumber, queryPageSize, queryStartDate, queryEndDate, getFilterWarehouseIds())
        else
            ApiInventory.getServiceHistory(userToken, referenceId, queryPageNumber, queryPageSize, queryStartDate, queryEndDate)

        call.enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetGoodsHistory(response.body())
                }
                // The spinner is hidden whether or not the body was valid.
                _adapter.setProgressVisible(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection failed", t)
                _adapter.setProgressVisible(false)
                // The retry snackbar appears only while resumed, and it re-requests the current
                // queryPageNumber.
                if (isResumed) {
                    viewBinding.coordinator.showSnackBarConnectionRetry { requestGetData() }
                }
            }
        })
    }

    private fun handleGetGoodsHistory(response: ResponseBody?) {
        response ?: return

        // The body can be read only once; an IO or JSON error is logged and leaves the list
        // unchanged.
        val mainObject = try {
            JSONObject(response.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        mainObject?.let {
            totalPage = it.getIntFromJson("totalPage")
            it.getArrayFromJson("data") { data ->
                for (i in 0 until data.length()) {
                    // Elements that are not objects are skipped. The contains check relies on
                    // GoodsHistoryModel equality, so overlapping pages add no duplicate rows.
                    val goodsHistory = data.getJsonFromArray(i)?.jsonToHistoryModel() ?: continue
                    if (listOfHistory.contains(goodsHistory)) continue
                    listOfHistory.add(goodsHistory)
                }
            }
            _adapter.notifyDataSetChanged()
        }
    }

    private fun requestGetWarehouseList() {
        val userToken = userToken ?: return
        setMainLoadingVisibility(true)
        // Asks only for page 1 with queryPageSize entries, so the dialog lists at most that many
        // warehouses.
        ApiInventory.getWarehouseList(userToken, 1, queryPageSize).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetWarehouseList(response.body())
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "Connection failed", t)
                setMainLoadingVisibility(false)
                if (isResumed) {
                    viewBinding.coordinator.showSnackBarConnectionRetry { requestGetWarehouseList() }
                }
            }
        })
    }

    private fun handleGetWarehouseList(response: ResponseBody?) {
        response ?: return

        val mainObject = try {
            JSONObject(response.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        mainObject?.let {
            it.getArrayFromJson("data") { data ->
                for (i in 0 until data.length()) {
                    // Entries with no object or an empty id come back null and are skipped.
                    listOfWarehouse.add(data.jsonToWarehouseModel(i) ?: continue)
                }
            }
            // The dialog opens only if something loaded. With an empty result nothing appears, and
            // the next attempt fetches again.
            if (listOfWarehouse.isNotEmpty()) showFilterWarehouseDialog()
        }
    }

    private fun JSONObject.jsonToHistoryModel(): GoodsHistoryModel {
        val refId = getStringFromJson("refId")
        val trxNo = getStringFromJson("trxNo")
        val date = getStringFromJson("date")
        val trxType = getStringFromJson("trxType")
        val trxTypeDesc = getStringFromJson("trxTypeDesc")
        val warehouseDesc = getStringFromJson("warehouseDesc")
        val warehouseId = getStringFromJson("warehouseId")
        val category = getStringFromJson("category")
        val categoryDesc = getStringFromJson("categoryDesc")
        val stockType = getStringFromJson("stockType")

        // Going through toString keeps the printed decimal, so 0.1 becomes BigDecimal 0.1 rather
        // than the binary expansion 0.1000000000000000055….
        val stock = getDoubleFromJson("stock").toString().toBigDecimal()
        val prevStock = getDoubleFromJson("prevStock").toString().toBigDecimal()

        // Category fields come before the warehouse fields here, unlike the order in which they
        // are read above.
        return GoodsHistoryModel(
            refId,
            trxNo,
            date,
            trxType,
            trxTypeDesc,
            category,
            categoryDesc,
            warehouseId,
            warehouseDesc,
            stock,
            prevStock,
            stockType
        )
    }

    /**
     * Returns null when the element at pos is not an object or has an empty id.
     */
    private fun JSONArray.jsonToWarehouseModel(pos: Int): SimpleModel? {
        val data = getJsonFromArray(pos)
        data?.let {
            val warehouseId = it.getStringFromJson("id")
            if (warehouseId.isNotEmpty()) {
                return SimpleModel(warehouseId, it.getStringFromJson("name"))
            }
        }
        return null
    }

    private fun showFilterWarehouseDialog() {
        // On first use this starts the fetch, and handleGetWarehouseList calls back into this
        // method once warehouses are loaded.
        if (listOfWarehouse.isEmpty()) {
            requestGetWarehouseList()
            return
        }
        hideSoftInputKeyboard()
        val dialog = CheckBoxFilterDialog(getString(R.string.pilih_gudang), listOfWarehouse, selectedWarehouses) { filter ->
            selectedWarehouses.clear()
            selectedWarehouses.addAll(filter)
            // The filter changes the result set, so paging restarts at 1, which also clears the
            // old rows.
            queryPageNumber = 1
            requestGetData()
        }
        dialog.show(childFragmentManager, "filter_warehouse_dialog")
    }

    private fun getFilterWarehouseIds(): List<String> {
        val selectedIds = mutableListOf<String>()
        for (warehouse in selectedWarehouses) {
            // Warehouses with a null id are left out of the query.
            selectedIds.add(warehouse.id ?: continue)
        }
        return selectedIds
    }

    private fun resetList() {
        queryPageNumber = 1
        requestGetData()
    }

    private fun showDetailTransaction(id: String, type: String, position: Int) {
        // Sales-like types open the sales screen, purchase-like types open the purchase screen,
        // and any other type opens the generic detail screen.
        val classOfDetail = when(type) {
            "SALES" -> SalesDetailTransactionActivity::class.java
            "MOBILE_CASH_IN" -> SalesDetailTransactionActivity::class.java
            "SALES_HYBRID" -> SalesDetailTransactionActivity::class.java
            "PURCHASE" -> PurchaseDetailTransactionActivity::class.java
            "MOBILE_CASH_OUT" -> PurchaseDetailTransactionActivity::class.java
            "PURCHASE_HYBRID" -> PurchaseDetailTransactionActivity::class.java
            else -> DetailTransactionActivity::class.java
        }
        val intent = Intent(appContext, classOfDetail)
        intent.putExtra("_id", id)
        // Only hybrid types pass a type: "SALES_HYBRID" sends "SALES" and "PURCHASE_HYBRID" sends
        // "PURCHASE". Everything else, including plain "SALES", sends an empty string.
        intent.putExtra("type", if (type == "PURCHASE_HYBRID") "PURCHASE" else if (type == "SALES_HYBRID") "SALES" else "")
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
        // The transition is applied right after the launch so the new screen slides in from the
        // right.
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun setupFilterViews() {
    }

    override fun onResume() {
        super.onResume()
        // Every return to this fragment reloads from page 1, for example after the keyboard or a
        // dialog closes.
        resetList()
    }

    companion object {
        private const val ARG_REFERENCE_ID = "arg_reference_id"
        private const val ARG_TYPE_OF_PRODUCT = "arg_type_of_product"
    }
}
