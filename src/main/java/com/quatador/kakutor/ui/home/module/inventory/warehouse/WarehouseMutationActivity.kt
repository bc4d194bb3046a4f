/*
 * Builds a stock transfer between two warehouses: the warehouse list is fetched on create, the
 * user picks a source and a destination through list dialogs, adds products through
 * AddItemMutationActivity, and the mutation is posted. Selected products live in listOfProduct,
 * which the adapter shares by reference, and the activity-result callback edits it for the
 * "created", "updated" and "deleted" actions. Choosing a new source or swapping the warehouses
 * clears the products, because the item screen is opened with the source id. Calls to
 * checkFormValidation keep submit enabled only while both warehouses and at least one product are
 * set.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.WarehouseMutationStockAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.ActivityInventoryWarehouseMutationBinding
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.InputGoodsStockModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.MutationWarehouseBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class WarehouseMutationActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityInventoryWarehouseMutationBinding
    private lateinit var _adapter: WarehouseMutationStockAdapter
    /**
     * The setter copies the chosen name into the dropdown and clears its error only for a non-null
     * value, so setting null empties the text but leaves any error in place.
     */
    private var _fromWarehouse: SimpleModel? = null
        set(value) {
            field = value
            _binding.dpdFromWarehouse.text = value?.value
            if (value != null) {
                _binding.dpdFromWarehouse.error = null
            }
        }
    private var _toWarehouse: SimpleModel? = null
        set(value) {
            field = value
            _binding.dpdToWarehouse.text = value?.value
            if (value != null) {
                _binding.dpdToWarehouse.error = null
            }
        }
    /**
     * True once the server returned an empty warehouse array, which stops showWarehouseDialog from
     * refetching on every tap and lets it open an empty dialog instead.
     */
    private var isWarehouseNull = false
    /**
     * The same list instance is given to the adapter, so every change here must be followed by a
     * matching notify call, or the RecyclerView shows stale rows.
     */
    private val listOfProduct = arrayListOf<InputGoodsStockModel>()
    private val listOfWarehouse = arrayListOf<SimpleModel>()

    /**
     * Handles the item screen's result: the "action" extra decides whether the parcelled item is
     * appended, has its stock updated, or is removed. Any result code other than RESULT_OK is
     * ignored.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.apply {
                val action = getStringExtra("action")
                // From API 33 the class-typed getParcelableExtra is used, and older releases fall
                // back to the deprecated untyped overload.
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableExtra(
                        "parcelize_data",
                        InputGoodsStockModel::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION") getParcelableExtra<InputGoodsStockModel>("parcelize_data")
                }
                if (action != null) {
                    when (action) {
                        "created" -> {
                            item?.apply {
                                // A new item goes to the end of the list, so its adapter position
                                // is lastIndex.
                                listOfProduct += this
                                _adapter.notifyItemInserted(listOfProduct.lastIndex)
                            }
                        }

                        "updated" -> {
                            item?.apply {
                                // Matches by itemId and copies only the stock onto the first
                                // matching entry. The other fields of the existing entry are kept.
                                for ((index, data) in listOfProduct.withIndex()) {
                                    if (data.itemId == this.itemId) {
                                        listOfProduct[index].stock = stock
                                        _adapter.notifyItemChanged(index)
                                        break
                                    }
                                }
                            }
                        }

                        "deleted" -> {
                            item?.apply {
                                // Removes only the first match. The break matters, because
                                // continuing the withIndex iteration after removeAt would hit the
                                // list's concurrent-modification check.
                                for ((index, data) in listOfProduct.withIndex()) {
                                    if (data.itemId == this.itemId) {
                                        listOfProduct.removeAt(index)
                                        _adapter.notifyItemRemoved(index)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // The count is refreshed even when the action is missing or no entry matched.
                setProductCount(listOfProduct.size)
            }
            checkFormValidation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityInventoryWarehouseMutationBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // init and show activity content
        with(_binding) {
            toolbar.pageTitle.text = getString(R.string.page_title_mutasi_stok_gudang)

            _adapter = WarehouseMutationStockAdapter(
                applicationContext,
                listOfProduct,
                { selectedItem -> redirectToAddItem(selectedItem) },
                { redirectToAddItem() },
            )
            recyclerList.adapter = _adapter

            dpdFromWarehouse.setOnClickListener(this@WarehouseMutationActivity)
            dpdToWarehouse.setOnClickListener(this@WarehouseMutationActivity)
            btnExchange.setOnClickListener(this@WarehouseMutationActivity)
            btnSubmit.setOnClickListener(this@WarehouseMutationActivity)
        }

        setProductCount(listOfProduct.size)

        // set data
        requestGetWarehouseList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dpd_from_warehouse -> showWarehouseDialog(DIALOG_TYPE_SOURCE)
            R.id.dpd_to_warehouse -> showWarehouseDialog(DIALOG_TYPE_DESTINATION)
            R.id.btn_exchange -> actionExchangeWarehouse()
            R.id.btn_submit -> {
                // A missing warehouse becomes an empty id here, although checkFormValidation keeps
                // submit disabled while either side is null.
                val fromWarehouseId = _fromWarehouse?.id ?: ""
                val toWarehouseId = _toWarehouse?.id ?: ""
                val itemList = arrayListOf<MutationWarehouseBody.Item>().apply {
                    listOfProduct.forEach { model ->
                        this += MutationWarehouseBody.Item(
                            model.itemId,
                            model.stock,
                        )
                    }
                }

                // Each product becomes one item id and stock pair. An empty list shows a warning
                // and sends no request.
                if (itemList.isNotEmpty()) {
                    requestSubmit(fromWarehouseId, toWarehouseId, itemList)
                } else {
                    showPopupWarning(
                        _binding.coordinator,
                        "Produk belum dipilih",
                        PopupState.ERROR,
                    )
                }
            }
        }
    }

    /**
     * Request to create data
     * @param warehouseOriginId \<String\>
     * @param itemList \<List\<[MutationWarehouseBody.Item]\>\>
     */
    private fun requestSubmit(
        warehouseOriginId: String,
        warehouseDestinationId: String,
        itemList: List<MutationWarehouseBody.Item>,
    ) {
        // Without a user token the request is skipped silently and no loading indicator is shown.
        val token = userToken ?: return
        setMainLoadingVisibility(true)

        ApiInventory.mutationStockWarehouse(
            token,
            warehouseOriginId,
            warehouseDestinationId,
            MutationWarehouseBody(itemList),
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                // On success the caller receives RESULT_OK with action "updated", and the loading
                // indicator stays visible because the screen closes. Otherwise only the loading
                // indicator is hidden.
                if (isResponseValid(response)) {
                    val intent = Intent().putExtra("action", "updated")
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    setMainLoadingVisibility(false)
                }
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable,
            ) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                // The retry snackbar is shown only while the activity is alive. Retrying resends
                // the same source, destination and item list.
                if (!isDestroyed) {
                    showSnackBarConnectionRetry(_binding.coordinator) {
                        requestSubmit(
                            warehouseOriginId,
                            warehouseDestinationId,
                            itemList,
                        )
                    }
                }
            }
        })
    }

    /**
     * Request to get all warehouse data
     */
    private fun requestGetWarehouseList() {
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        // Asks for page 1 with a page size of 9999, so the whole warehouse list arrives in one
        // call.
        ApiInventory.getWarehouseList(
            token,
            1,
            9999,
            null,
            null,
            null,
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                if (isResponseValid(response)) {
                    handleGetWarehouseResponse(response.body())
                }
                // Loading is hidden whether or not the response was valid.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable,
            ) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (!isDestroyed) {
                    showSnackBarConnectionRetry(_binding.coordinator) {
                        requestGetWarehouseList()
                    }
                }
            }
        })
    }

    /**
     * Process response data of [requestGetWarehouseList]
     */
    private fun handleGetWarehouseResponse(body: ResponseBody?) {
        try {
            // A null body returns early from inside the try. Reading the body can throw
            // IOException, which is caught below together with JSON parse errors.
            val json = JSONObject(body?.string() ?: return)

            // An empty data array only sets isWarehouseNull and adds nothing, so later dialog taps
            // do not refetch.
            json.getArrayFromJson("data") { data ->
                if (data.length() == 0) {
                    isWarehouseNull = true
                    return@getArrayFromJson
                }
                for (i in 0 until data.length()) {
                    data.getJsonFromArray(i)?.let { dataAtIndex ->
                        dataAtIndex.getStringFromJson("id") {
                            listOfWarehouse += SimpleModel(
                                id = it,
                                value = dataAtIndex.getStringFromJson("name"),
                            )
                        }
                    }
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
        }
    }

    /**
     * Show dialog that contains a list of [SimpleModel]
     * @param dialogId \<Int\>
     */
    private fun showWarehouseDialog(dialogId: Int) {
        // While the list is empty and not known to be empty, this tap only triggers a reload and
        // opens no dialog, so the user has to tap again once the data arrives.
        if (listOfWarehouse.isEmpty() && !isWarehouseNull) {
            requestGetWarehouseList()
            return
        }

        if (dialogId == -1) {
            return
        }

        val warehouseList = arrayListOf<SimpleModel>()
        // Leaves out the warehouse already chosen on the other side. For example, with source A
        // selected, the destination dialog lists every warehouse except A, so both sides can never
        // match.
        val compareId = when (dialogId) {
            DIALOG_TYPE_SOURCE -> _toWarehouse
            else -> _fromWarehouse
        }
        listOfWarehouse.forEach {
            if (it.id != compareId?.id) {
                warehouseList += it
            }
        }
        val dialogTitle = getString(R.string.pilih_gudang)
        SimpleListDialog(
            title = dialogTitle,
            itemList = warehouseList,
            listener = { selectedModel ->
                when (dialogId) {
                    DIALOG_TYPE_SOURCE -> {
                        if (selectedModel.id == _toWarehouse?.id) {
                            showWarningSelectionWarehouse()
                        } else {
                            // A new source clears the products, because they were picked on the
                            // item screen using the previous source id.
                            _fromWarehouse = selectedModel
                            listOfProduct.clear()
                            _adapter.notifyDataSetChanged()
                            setProductCount(listOfProduct.size)
                        }
                    }

                    DIALOG_TYPE_DESTINATION -> {
                        if (selectedModel.id == _fromWarehouse?.id) {
                            showWarningSelectionWarehouse()
                        } else {
                            // Changing the destination keeps the selected products.
                            _toWarehouse = selectedModel
                        }
                    }
                }
                checkFormValidation()
            },
        ).show(
            supportFragmentManager,
            "warehouse_selection_dialog",
        )
    }

    /**
     * Displays and updates the number of individual product selections
     * @param value \<Int\>
     */
    private fun setProductCount(value: Int) = with(_binding) {
        // The count is formatted into the label, and addMandatorySign is called after each text
        // update so the mark applies to the new text.
        textSelectionCount.text = getString(R.string.dynamic_total_product, value)
        addMandatorySign(textSelectionCount)
    }

    /**
     * Swaps the source and destination warehouse and clears the selected products
     */
    private fun actionExchangeWarehouse() {
        // Swaps the two warehouses through a temporary value. Both setters refresh their
        // dropdowns, and the products are cleared because the source has changed.
        val tempWarehouse: SimpleModel? = _fromWarehouse
        _fromWarehouse = _toWarehouse
        _toWarehouse = tempWarehouse
        listOfProduct.clear()
        _adapter.notifyDataSetChanged()
        setProductCount(listOfProduct.size)
    }

    /**
     * Enables the submit button only when both warehouses and at least one product are selected
     */
    private fun checkFormValidation() {
        // All three conditions must hold: a source, a destination and at least one product.
        var isValid = true
        if (_fromWarehouse == null) {
            isValid = false
        }
        if (_toWarehouse == null) {
            isValid = false
        }
        if (listOfProduct.isEmpty()) {
            isValid = false
        }
        _binding.btnSubmit.isEnabled = isValid
    }

    /**
     * Collect the identifier of all products that have been selected
     * @return [Array]\<String\>
     */
    private fun getSelectedItemIds(): Array<String?> {
        // Null item ids are kept. The resulting array is sent to the item screen as the "ids"
        // extra.
        val ids = arrayListOf<String?>()
        listOfProduct.forEach { ids += it.itemId }
        return ids.toTypedArray()
    }

    /**
     * Show an warning information that warehouse cannot be the same
     */
    private fun showWarningSelectionWarehouse() {
        showPopupWarning(
            _binding.coordinator,
            getString(R.string.warning_tidak_dapat_memilih_gudang_yang_sama),
            PopupState.ERROR,
        )
    }

    /**
     * Open another activity to select a product
     * @param selectedItem \<InputGoodsStockModel?\>
     */
    private fun redirectToAddItem(selectedItem: InputGoodsStockModel? = null) {
        // Requires a source warehouse, whose id is sent as "_id". Without one, a warning is shown
        // instead. When an existing row is tapped, its item is also sent as "parcelize_data".
        _fromWarehouse?.let { warehouse ->
            val i = Intent(
                this@WarehouseMutationActivity,
                AddItemMutationActivity::class.java,
            ).apply {
                putExtra("_id", warehouse.id)
                putExtra("ids", getSelectedItemIds())
                selectedItem?.let { putExtra("parcelize_data", selectedItem) }
            }
            activityLauncher.launch(i)
        } ?: showPopupWarning(
            _binding.coordinator,
            getString(R.string.warning_pilih_gudang_asal_dulu),
            PopupState.ERROR,
        )
    }

    companion object {
        /**
         * Dialog type ids. Source selection excludes the current destination, and destination
         * selection excludes the current source.
         */
        private const val DIALOG_TYPE_SOURCE = 1
        private const val DIALOG_TYPE_DESTINATION = 2
    }
}
