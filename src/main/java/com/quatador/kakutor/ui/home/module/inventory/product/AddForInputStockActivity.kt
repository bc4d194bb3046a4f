/*
 * Lets the user pick a warehouse and enter a stock and a minimum stock, then returns them to the
 * caller as an InputGoodsStockModel in the activity result under "parcelize_data". If the
 * launching intent carries a model under that key, the screen edits it instead: fields are
 * prefilled, the warehouse is locked, and the toolbar delete button returns the same warehouse
 * with both numbers set to zero. The warehouse list is fetched on the first dropdown tap, and the
 * response handler then opens the picker itself. Warehouses whose ids arrive in the "ids" extra
 * are refused in the picker.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.setFieldsAsMandatory
import com.quatador.kakutor.databinding.ActivityInventoryAddGoodsStockBinding
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.InputGoodsStockModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class AddForInputStockActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityInventoryAddGoodsStockBinding
    private var _refModel: InputGoodsStockModel? = null
    /**
     * The setter keeps the dropdown label in step with the selection: a warehouse shows its value
     * and clears any validation error, while null blanks the label.
     */
    private var _selectedWarehouse: SimpleModel? = null
        set(value) {
            // override set value
            field = value
            value?.let {
                _binding.dpdItem.text = it.value
                _binding.dpdItem.error = null
            } ?: run {
                _binding.dpdItem.text = null
            }
        }
    /**
     * Becomes true only after a valid warehouse response, so later dropdown taps open the dialog
     * from the cached list instead of requesting again.
     */
    private var isWarehouseRequested = false
    private val listOfWarehouse: MutableList<SimpleModel> = arrayListOf()
    /**
     * Ids of warehouses that already have a stock entry. It is empty when the "ids" extra is
     * missing.
     */
    private var _existingWarehouse: Array<String?> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityInventoryAddGoodsStockBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // untyped one. A null result means the screen is in add mode.
        _refModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(
                "parcelize_data",
                InputGoodsStockModel::class.java
            )
        } else {
            intent.extras?.getParcelable("parcelize_data")
        }
        _existingWarehouse = intent.extras?.getStringArray("ids") ?: emptyArray()

        // init view
        val toolbar = _binding.toolbar
        val btnDelete = toolbar.btnDelete
        if (_refModel == null) {
            toolbar.pageTitle.text = getString(R.string.page_title_tambah_stok_barang)
            btnDelete.visibility = View.GONE
        } else {
            toolbar.pageTitle.text = getString(R.string.page_title_ubah_stok_barang)
            toolbar.btnDelete.setOnClickListener {
                onSubmit(true)
            }
            btnDelete.visibility = View.VISIBLE
        }

        // The defaults below are set after these watchers are attached, so the watchers handle
        // them as well.
        _binding.stockValue.addTextChangedListener(
            AppTextWatchers.NumberWithSeparate(
                _binding.stockValue
            )
        )
        _binding.minimumStock.addTextChangedListener(
            AppTextWatchers.NumberWithSeparate(
                _binding.minimumStock
            )
        )
        // set default value
        _binding.stockValue.setText("0")
        _binding.minimumStock.setText("0")

        _binding.dpdItem.setOnClickListener(this)
        _binding.btnSubmit.setOnClickListener(this)

        setFieldsAsMandatory(*arrayOf<TextView>(_binding.labelItem))

        // Runs after the "0" defaults, so an existing model's values overwrite them.
        _refModel?.let {
            initValues(it)
        }
    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when (v?.id) {
            R.id.dpd_item -> {
                showWarehouseListDialog()
            }

            R.id.btn_delete -> {
                onSubmit(true)
            }

            R.id.btn_submit -> {
                if (isFormValid().not()) return
                onSubmit()
            }
        }
    }

    private fun initValues(model: InputGoodsStockModel) {
        // Goes through the custom setter, so the label shows the item name. Disabling the dropdown
        // keeps the warehouse fixed while editing.
        _selectedWarehouse = SimpleModel(model.itemId, model.itemName)
        _binding.stockValue.setText("${model.stock}")
        _binding.minimumStock.setText("${model.minStock}")
        _binding.iconDropdown.visibility = View.GONE
        _binding.dpdItem.isEnabled = false
    }

    private fun onSubmit(isDelete: Boolean = false) {
        // In edit mode initValues has already set the selection, so a delete still returns the
        // real id and name.
        val id = _selectedWarehouse?.id ?: ""
        val value = _selectedWarehouse?.value ?: ""
        // A delete ignores the typed fields and sends 0 for both stock and minimum stock.
        val stock = if (isDelete) 0L else {
            FormatterUtil.stringToLong(_binding.stockValue.text.toString())
        }
        val minStock = if (isDelete) 0L else {
            FormatterUtil.stringToLong(_binding.minimumStock.text.toString())
        }

        val model = InputGoodsStockModel(id, value, stock, minStock)
        // The result uses the same key this screen reads from its own intent.
        val intent = Intent().putExtra("parcelize_data", model)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun isFormValid(): Boolean {
        // Only the warehouse choice is checked. The stock fields always parse through
        // FormatterUtil.
        if (_selectedWarehouse == null) {
            _binding.dpdItem.error = getString(R.string.error_not_selected)
            return false
        }
        return true
    }

    private fun requestListWarehouse() {
        // Without a user token the request is skipped with no loading indicator and no message.
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        // Asks for page 1 with a size of 9999 so the whole list comes in one call. The remaining
        // three arguments are passed as null.
        ApiInventory.getWarehouseList(token, 1, 9999, null, null, null).enqueue(
            object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // The loading indicator is hidden whether or not the response is valid. The
                    // flag is set only for a valid one.
                    if (isResponseValid(response)) {
                        isWarehouseRequested = true
                        handleGetWarehouseResponse(response.body())
                    }
                    setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e(TAG, "connection failed", t)
                    setMainLoadingVisibility(false)
                    // Skips the retry snackbar once the activity is destroyed. Choosing retry runs
                    // the same request again.
                    if (isDestroyed.not()) {
                        // show retry connection
                        showSnackBarConnectionRetry(_binding.coordinator) {
                            requestListWarehouse()
                        }
                    }
                }
            }
        )
    }

    private fun handleGetWarehouseResponse(body: ResponseBody?) {
        val responseBody = body ?: return
        val result = try {
            // If reading the body or parsing the JSON fails, the error is logged and the result is
            // null, so nothing is added and no dialog opens.
            JSONObject(responseBody.string())
        } catch (e: IOException) {
            Log.e(TAG, "convert to json", e)
            null
        } catch (e: JSONException) {
            Log.e(TAG, "convert to json", e)
            null
        }
        result?.getArrayFromJson(
            "data"
        ) {
            for (i in 0 until it.length()) {
                // Array entries that are not objects are skipped. The id callback adds only
                // entries that have an "id".
                val arrObj = it.getJsonFromArray(i) ?: continue
                arrObj.getStringFromJson("id") {
                    val warehouse = SimpleModel(
                        it, arrObj.getStringFromJson("name")
                    )
                    listOfWarehouse.add(warehouse)
                }
            }

            // Opens the picker automatically so the tap that started the request still ends in a
            // dialog, unless the screen has already saved its state or closed.
            if (isDestroyed.not() && supportFragmentManager.isStateSaved.not()) {
                showWarehouseListDialog()
            }
        }
    }

    private fun showWarehouseListDialog() {
        // On the first tap this only starts the fetch, and handleGetWarehouseResponse calls back
        // here once the list is filled.
        if (isWarehouseRequested.not()) {
            requestListWarehouse()
            return
        }
        val title = getString(R.string.pilih_gudang)
        val supportDialog = SimpleListDialog(title, listOfWarehouse) {
            // Picking a warehouse listed in the "ids" extra shows an error popup and leaves the
            // current selection unchanged.
            if (_existingWarehouse.contains(it.id)) {
                showPopupWarning(
                    _binding.coordinator, "Gudang ini sudah ada stok", AppContext.PopupState.ERROR
                )
                return@SimpleListDialog
            }
            _selectedWarehouse = it
        }
        supportDialog.show(supportFragmentManager, "warehouse_chooser_dialog")
    }
}
