/*
 * Lets the user pick a product and enter a quantity for one warehouse stock entry, then hands the
 * result back to the calling screen through setResult instead of saving it to the server. On
 * creation it reads the warehouse id, an optional existing entry and the ids already chosen from
 * the intent, sets the form to add or edit mode, and loads that warehouse's goods into
 * listOfGoods. The product dialog offers only those goods not already chosen. Submit validates the
 * form and finishes with action "created" or "updated" plus the entry, while delete finishes with
 * "deleted" and the entry as it was received.
 */
package com.quatador.kakutor.ui.home.module.inventory.warehouse

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityInventoryAddGoodsStockBinding
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.InputGoodsStockModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class AddItemMutationActivity : AppActivity(), View.OnClickListener {
    private lateinit var _binding : ActivityInventoryAddGoodsStockBinding

    private var _refWarehouse : String? = null
    private var _parcelData : InputGoodsStockModel? = null
    /**
     * Ids of goods that are already chosen, which the dialog leaves out; a missing extra becomes
     * an empty array, so nothing is filtered.
     */
    private lateinit var _refSelectedGoods : Array<String>

    /**
     * Only handleGetListResponse adds to this list, and nothing here clears it.
     */
    private val listOfGoods : MutableList<SimpleModel> = mutableListOf()

    /**
     * The setter keeps the dropdown label in step with the selection and clears its validation
     * error once a product is set; setting null blanks the label but leaves any error.
     */
    private var _selectedProduct : SimpleModel? = null
        set(value) {
            field = value
            _binding.dpdItem.text = value?.value
            if (value != null) _binding.dpdItem.error = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityInventoryAddGoodsStockBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        _refWarehouse = intent.getStringExtra("_id")
        // API 33 added the typed getParcelableExtra overload; older versions use the untyped one.
        _parcelData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("parcelize_data", InputGoodsStockModel::class.java)
        } else intent.getParcelableExtra("parcelize_data")
        _refSelectedGoods = intent.getStringArrayExtra("ids") ?: arrayOf()

        // A parcelled entry means edit mode, which shows the delete button and uses the edit
        // title.
        _binding.toolbar.pageTitle.text = if (_parcelData != null) {
            _binding.toolbar.btnDelete.visibility = View.VISIBLE
            _binding.toolbar.btnDelete.setOnClickListener(this)

            getString(R.string.page_title_ubah_produk)
        } else {
            _binding.toolbar.btnDelete.visibility = View.GONE

            getString(R.string.page_title_tambah_produk)
        }
        // The minimum stock field is hidden, and submit always sends minStock 0.
        _binding.layoutMinStock.visibility = View.GONE

        _binding.labelItem.text = getString(R.string.produk)
        _binding.labelStock.text = getString(R.string.kuantitas)

        _binding.stockValue.addTextChangedListener(AppTextWatchers.NumberWithSeparate(_binding.stockValue))
        // The text is set after the watcher is attached, so even this initial "0" goes through the
        // number formatter.
        _binding.stockValue.setText("0")

        _binding.btnSubmit.setOnClickListener(this)
        // In edit mode the product is fixed and only the quantity can change; the stock is written
        // as text and formatted by the watcher.
        if (_parcelData != null) {
            _binding.dpdItem.isEnabled = false
            _binding.iconDropdown.visibility = View.GONE
            _selectedProduct = SimpleModel(_parcelData?.itemId, _parcelData?.itemName)
            _binding.stockValue.setText(_parcelData?.stock.toString())
        } else {
            _binding.dpdItem.setOnClickListener(this)
        }

        requestGetGoodsList()
    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when(v?.id) {
            R.id.dpd_item -> showProductListDialog()
            R.id.btn_delete -> {
                // The original entry is returned unchanged, so the caller receives the same data
                // it sent.
                val result = Intent().putExtra("action", "deleted").putExtra("parcelize_data", _parcelData)
                setResult(RESULT_OK, result)
                finish()
            }
            R.id.btn_submit -> {
                // isFormValid runs both checks before combining them, so both field errors can
                // appear at once.
                if (!isFormValid()) return

                val dataModel = InputGoodsStockModel(
                    itemId = _selectedProduct?.id ?: "",
                    itemName = _selectedProduct?.value ?: "",
                    stock = FormatterUtil.stringToLong(_binding.stockValue.text.toString()),
                    minStock = 0L
                )
                // isNewData is true only when no entry was passed in, so edits report "updated".
                performSubmit(dataModel, _parcelData == null)
            }
        }
    }

    private fun isFormValid() : Boolean {
        val productResult = _selectedProduct != null
        if (!productResult) _binding.dpdItem.error = getString(R.string.error_not_selected)

        // The formatted text is parsed back to a number, so the default "0" fails this check and
        // the user must enter a quantity.
        val qtyResult = FormatterUtil.stringToLong(_binding.stockValue.text.toString()) != 0L
        if (!qtyResult) _binding.stockValue.error = getString(R.string.dynamic_field_tidak_boleh_nol, getString(R.string.kuantitas))

        return productResult && qtyResult
    }

    private fun performSubmit(data : InputGoodsStockModel, isNewData : Boolean) {
        val result = Intent()
            .putExtra("action", if (isNewData) "created" else "updated")
            .putExtra("parcelize_data", data)
        setResult(RESULT_OK, result)
        finish()
    }

    //region: Request to Retrofit

    private fun requestGetGoodsList() {
        // Without a token it returns quietly and shows no loading state.
        val authToken = userToken ?: return
        if (_refWarehouse == null) {
            showPopupWarning(_binding.coordinator,  getString(R.string.warning_referensi_data_tidak_ditemukan), AppContext.PopupState.ERROR)
            return
        }

        setMainLoadingVisibility(true)
        // Page 1 with size 9999 fetches the goods in one request, limited to this warehouse by the
        // id array in the last argument.
        ApiInventory.getGoodsList(
            authToken,
            1,
            9999,
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            arrayOf(_refWarehouse!!)
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (isResponseValid(response)) {
                    handleGetListResponse(response.body())
                }
                // Loading is hidden whether or not the response passed isResponseValid.
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                // On failure the request is sent again at once, with no delay or limit, for as
                // long as the activity is not destroyed.
                if (!isDestroyed) requestGetGoodsList()
            }
        })
    }

    private fun handleGetListResponse(response : ResponseBody?) {
        if (response == null) return

        // If reading the body fails, the error is logged and the list stays unchanged.
        val responseJson : JSONObject? = try { JSONObject(response.string()) } catch (io : IOException) { Log.e(TAG, "convert to json", io); null }
        responseJson?.getArrayFromJson("data") { arrData ->
            for (i in 0 until arrData.length()) {
                // Array elements that are not objects are skipped, and so are objects without an
                // id; the name can be null.
                val objData = arrData.getJsonFromArray(i) ?: continue
                objData.getStringFromJson("id") { id ->
                    listOfGoods.add(SimpleModel(id, objData.getStringFromJson("name")))
                }
            }
        }
    }

    //endregion

    private fun showProductListDialog() {
        // Only offer goods that are not already selected
        val filteredList = listOfGoods.filter { it.id !in _refSelectedGoods }
        // The warning appears if every loaded good is already chosen, or if the list is still
        // empty because loading has not finished or failed.
        if (filteredList.isEmpty()) {
            showPopupWarning(_binding.coordinator, getString(R.string.warning_tidak_ada_produk_tersisa), AppContext.PopupState.ERROR)
            return
        }

        val dialog = SimpleListDialog(
            title = getString(R.string.page_title_pilih_produk),
            itemList = filteredList,
        ) { selectedItem ->
            _selectedProduct = selectedItem
        }
        dialog.show(supportFragmentManager, "product_selection_dialog")
    }
}
