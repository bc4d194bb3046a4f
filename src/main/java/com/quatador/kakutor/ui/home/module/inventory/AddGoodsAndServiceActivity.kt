package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.constants.setFieldsAsMandatory
import com.quatador.kakutor.databinding.ActivityInventoryAddGoodsAndServiceBinding
import com.quatador.kakutor.dialog.AddableItemListDialog
import com.quatador.kakutor.dialog.DecisionDialog
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.http.api.ApiInventory
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.InventoryGoodsServiceBody
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import java.io.IOException
import java.util.NoSuchElementException
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddGoodsAndServiceActivity : AppActivity(), View.OnClickListener {

    companion object {
        /**
         * The request type travels from onClick through requestSubmit to handleSubmitResponse.
         */
        private const val REQUEST_SUBMIT = 1
        private const val REQUEST_SUBMIT_AND_INPUT_ITEM = 2
    }

    private lateinit var _binding: ActivityInventoryAddGoodsAndServiceBinding
    private lateinit var _refBundle: Bundle
    private lateinit var _titleCategoryDialog: String
    private var _referenceItemId: String? = null
    private lateinit var _coaCategoryCode: String
    /**
     * A non-null category is also written into the field and clears its error. Setting null leaves
     * the field text unchanged.
     */
    private var _selectedCategory: SimpleModel? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.dpdCategory.setText(value.value)
                _binding.dpdCategory.error = null
            }
        }
    /**
     * A non-null unit type is written into the unit field and clears its error.
     */
    private var _selectedUnitType: String? = null
        set(value) {
            field = value
            if (value != null) {
                _binding.dpdUnitType.setText(value)
                _binding.dpdUnitType.error = null
            }
        }
    private val listOfCategory = mutableListOf<SimpleModel>()
    private val listOfUnitType = mutableListOf<SimpleModel>()
    private var isCategoryRequested = false
    private var isUnitRequested = false
    /**
     * The down arrow shows while the option panel is open, and the up arrow while it is hidden.
     */
    private var isSubmitOptionVisible = false
        set(value) {
            field = value
            val layoutSubmitOption = _binding.layoutSubmitOption
            if (isSubmitOptionVisible) {
                _binding.iconSubmit.setImageResource(R.drawable.ic_arrow_down_white)
                layoutSubmitOption.visibility = View.VISIBLE
            } else {
                _binding.iconSubmit.setImageResource(R.drawable.ic_arrow_up_white)
                layoutSubmitOption.visibility = View.GONE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityInventoryAddGoodsAndServiceBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Without extras the bundle is empty, so the id is null and the screen opens in add mode.
        _refBundle = intent.extras ?: Bundle.EMPTY
        // A non-null id means editing: the screen uses edit titles, shows delete, and loads the
        // item at the end of onCreate.
        _referenceItemId = _refBundle.getString("_id")
        //setup specific on goods or service
        _binding.apply {
            // The cast throws if "category" is missing or is not an InventoryType, because null
            // cannot be cast to the non-null type. Every branch must assign both lateinit fields,
            // since showCategoryDialog and requestGetCategoryList read them later.
            when (_refBundle.getSerializable("category") as InventoryType) {
                InventoryType.GOODS -> {
                    setupFormForGoods()
                    _titleCategoryDialog = getString(R.string.kategori_product)
                    _coaCategoryCode = "INVENTORY_CATEGORY_GOODS"
                    toolbar.pageTitle.text = if (_referenceItemId != null)
                        getString(R.string.page_title_ubah_barang)
                    else
                        getString(R.string.page_title_tambah_barang)
                }
                InventoryType.SERVICE -> {
                    setupFormForService()
                    _titleCategoryDialog = getString(R.string.kategori_jasa)
                    _coaCategoryCode = "INVENTORY_CATEGORY_SERVICE"
                    toolbar.pageTitle.text = if (_referenceItemId != null)
                        getString(R.string.page_title_ubah_jasa)
                    else
                        getString(R.string.page_title_tambah_jasa)
                }
                else -> {
                    // Other types still assign the lateinit fields so that later reads do not
                    // throw. The form then gets no type-specific setup.
                    _titleCategoryDialog = "None"
                    _coaCategoryCode = ""
                    toolbar.pageTitle.text = ""
                }
            }
            //add button delete if goods/service was available
            toolbar.btnDelete.apply {
                // The click listener is attached only when the delete button is shown.
                visibility = if (_referenceItemId != null) {
                    setOnClickListener(this@AddGoodsAndServiceActivity)
                    View.VISIBLE
                } else
                    View.GONE
            }
        }
        //setup form general
        setupGeneral()
        //collect data when id available
        _referenceItemId?.let(::requestGetDataById)
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before every click is dispatched.
        hideSoftInputKeyboard(v)
        when (v?.id) {
            R.id.dpd_category -> showCategoryDialog()
            R.id.btn_delete -> showWarningDeleteDialog()
            R.id.btn_submit, R.id.btn_option_submit, R.id.btn_option_submit_and_input_stock -> {
                // The option panel closes on every submit path, even when validation then fails.
                isSubmitOptionVisible = false
                //validate form first before hit api
                if (!isFormValid()) return
                // Only the "submit and input stock" option asks for the follow-up request type.
                // The main button and the service button always use REQUEST_SUBMIT.
                val reqType = if(v?.id == R.id.btn_option_submit_and_input_stock)
                    REQUEST_SUBMIT_AND_INPUT_ITEM
                else
                    REQUEST_SUBMIT
                requestSubmit(reqType)
            }
        }
    }

    private fun setupFormForGoods() = _binding.apply {
        labelItemName.text = getString(R.string.nama_produk)
        labelItemCode.text = getString(R.string.kode_produk)
        labelCategory.text = getString(R.string.kategori_product)
        itemName.hint = getString(R.string.hint_cth_tv_lcd_40_inch)
        // The watcher is added before setText("0"), so the initial value also passes through the
        // currency formatting.
        itemPurchase.addTextChangedListener(
            AppTextWatchers.Currency(
                applicationContext,
                itemPurchase
            )
        )
        itemPurchase.setText("0")

        // In add mode the main button only toggles the option panel, and the two option buttons
        // submit through onClick. In edit mode the main button validates and submits directly,
        // with no stock option.
        if (_referenceItemId == null) {
            btnSubmit.setOnClickListener {
                hideSoftInputKeyboard(it)
                isSubmitOptionVisible = !isSubmitOptionVisible
            }
            iconSubmit.visibility = View.VISIBLE
            textSubmitButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            btnOptionSubmit.setOnClickListener(this@AddGoodsAndServiceActivity)
            btnOptionSubmitAndInputStock.setOnClickListener(this@AddGoodsAndServiceActivity)
        } else {
            textSubmitButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
            iconSubmit.visibility = View.GONE
            btnSubmit.setOnClickListener {
                if(!isFormValid()) return@setOnClickListener
                requestSubmit(REQUEST_SUBMIT)
            }
        }
    }

    /**
     * Services have no purchase price, so its layout is hidden, and handleGetDataResponse skips
     * that field. The submit button goes through onClick as a plain submit.
     */
    private fun setupFormForService() = _binding.apply {
        labelItemName.text = getString(R.string.nama_jasa)
        labelItemCode.text = getString(R.string.kode_jasa)
        labelCategory.text = getString(R.string.kategori_jasa)
        itemName.hint = getString(R.string.hint_cth_jasa_buat_website)
        layoutItemPurchase.visibility = View.GONE
        iconSubmit.visibility = View.GONE
        btnSubmit.setOnClickListener(this@AddGoodsAndServiceActivity)
        textSubmitButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun setupGeneral() = _binding.apply {
        itemCode.hint = getString(R.string.hint_cth_123456)
        dpdCategory.hint = getString(R.string.hint_isi_atau_pilih_kategori)
        dpdUnitType.hint = getString(R.string.hint_cth_pcs)
        note.hint = getString(R.string.hint_catatan_untuk_barang_jasa)
        unitPrice.addTextChangedListener(
            AppTextWatchers.Currency(
                applicationContext,
                unitPrice
            )
        )
        unitPrice.setText("0")
        dpdCategory.setOnClickListener(this@AddGoodsAndServiceActivity)

        // These are the labels of the two fields that isFormValid checks.
        arrayOf<TextView>(labelItemName, labelItemCode).setFieldsAsMandatory()
    }


    //region = ADD/EDIT ITEM ==========================================================
    private fun requestSubmit(reqType: Int) {
        userToken ?: return
        // Reading the text through the setter writes the same text back into the field and clears
        // any error on it.
        _selectedUnitType = _binding.dpdUnitType.text.toString()
        val itemName = _binding.itemName.text.toString().trim()
        val itemCode = _binding.itemCode.text.toString().trim()
        // A missing category or unit is sent as an empty string, not null.
        val catId = _selectedCategory?.id ?: ""
        val catName = _selectedCategory?.value ?: ""
        val unitType = _selectedUnitType ?: ""
        // The currency-formatted text is converted back to a number before it is sent.
        val sellingPrice = FormatterUtil.currencyToDouble(_binding.unitPrice.text.toString())
        val purchasePrice = FormatterUtil.currencyToDouble(_binding.itemPurchase.text.toString())
        val note = _binding.note.text.toString().trim()
        val reqBody = InventoryGoodsServiceBody(
            itemName,
            itemCode,
            catId,
            catName,
            unitType,
            sellingPrice,
            purchasePrice,
            note,
            0.0,
            0.0
        )
    }

    private fun getApiDeleteData(token: String, refId: String): Call<ResponseBody> {
        _refBundle.getSerializable("category") as InventoryType
        throw NoSuchElementException("request api not been declared yet")
    }

    private fun requestDeleteData() {
        val usrToken = userToken ?: return
        val refId = _referenceItemId ?: return

        // On success the loading indicator stays on because the activity finishes. It is hidden
        // only on a rejected response or a failure.
        setMainLoadingVisibility(true)
        getApiDeleteData(usrToken, refId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isResponseValid()) {
                    // The caller reads the "action" extra to tell the outcome apart: "deleted",
                    // "updated" or "created".
                    setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                    finish()
                } else
                    setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                // The retry snackbar is shown only while the activity is alive, and retrying
                // re-runs the whole request.
                if (!isDestroyed) {
                    _binding.coordinator.showSnackBarConnectionRetry {
                        requestDeleteData()
                    }
                }
            }

        })
    }

    /**
     * With the stock option, a null body or an empty "data" falls back to the plain submit path,
     * which sets the result and finishes.
     */
    private fun handleSubmitResponse(reqType: Int, response: ResponseBody?) {
        if(reqType == REQUEST_SUBMIT_AND_INPUT_ITEM) {
            if (response == null) {
                handleSubmitResponse(REQUEST_SUBMIT, null)
                return
            }
            val json = try {
                JSONObject(response.string())
            } catch (e: IOException) {
                Log.e(TAG, "convert to json", e)
                null
            }
            if (json != null) {
                if (json.getStringFromJson("data").isEmpty()) {
                    handleSubmitResponse(REQUEST_SUBMIT, null)
                    return
                }
            }
        } else {
            setResult(
                RESULT_OK, Intent().putExtra(
                    "action",
                    if (_referenceItemId != null) "updated" else "created"
                )
            )
            finish()
        }
    }
    //endregion


    //region = GET DATA BY ID (for editing) ============================================
    private fun getApiGetDataById(token: String, refId: String): Call<ResponseBody> {
        _refBundle.getSerializable("category") as InventoryType
        throw NoSuchElementException("request api not been declared yet")
    }

    private fun requestGetDataById(refId: String) {
        val usrToken = userToken ?: return
        setMainLoadingVisibility(true)
        getApiGetDataById(usrToken, refId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The loading indicator is hidden whether or not the response is valid. An invalid
                // response leaves the form unchanged.
                if (response.isResponseValid())
                    handleGetDataResponse(response.body())
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (!isDestroyed) {
                    _binding.coordinator.showSnackBarConnectionRetry {
                        requestGetDataById(refId)
                    }
                }
            }

        })
    }

    private fun handleGetDataResponse(body: ResponseBody?) {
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
            json.getObjetFromJson("data") { data ->
                _binding.apply {
                    itemName.setText(data.getStringFromJson("name"))
                    itemCode.setText(data.getStringFromJson("code"))
                    unitPrice.setText(data.getLongFromJson("sellingPrice").toString())
                    note.setText(data.getStringFromJson("note"))
                    // The purchase price is filled only when its layout is visible, which means
                    // only for goods.
                    if (layoutItemPurchase.isVisible)
                        itemPurchase.setText(data.getLongFromJson("purchasePrice").toString())
                }
                // The category is set only when "categoryId" is present. Setting it through the
                // setter also fills the field text.
                data.getStringFromJson("categoryId") { catId ->
                    _selectedCategory = SimpleModel(catId, data.getStringFromJson("categoryName"))
                }
                data.getStringFromJson("unit") { unitType ->
                    _selectedUnitType = unitType
                }
            }
        }
    }
    //endregion


    //region = CATEGORY LIST PRODUCT ===================================================
    //obtain registered list of coa category
    private fun requestGetCategoryList() {
        val usrToken = userToken ?: return
        // The list is cleared before each fetch so that a retry, or a refetch after adding a
        // category, does not duplicate entries.
        listOfCategory.clear()
        setMainLoadingVisibility(true)
        lifecycleScope.launch {
           try {
               val response = ApiCoa.getDropList(usrToken, _coaCategoryCode)
               if(response.isResponseValid()) {
                   // This flag must be set before handleGetCategoryResponse runs, because that
                   // handler calls showCategoryDialog. If the flag were still false, that call
                   // would request the list again instead of opening the dialog. It is set only on
                   // a valid response, so after a failure the next tap fetches again.
                   isCategoryRequested = true
                   handleGetCategoryResponse(response.body())
               }
               setMainLoadingVisibility(false)
           } catch (e: Exception) {
            Log.e(TAG, "connection failed", e)
            setMainLoadingVisibility(false)
            if (!isDestroyed) {
                _binding.coordinator.showSnackBarConnectionRetry {
                    requestGetCategoryList()
                }
            }
           }
        }
    }

    private fun handleGetCategoryResponse(body: ResponseBody?) {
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
            json.getArrayFromJson("data") { datum ->
                var count = datum.length()
                for (i in 0 until count) {
                    // Null entries and entries without a "key" are skipped.
                    datum.getJsonFromArray(i)?.let { jsonItem ->
                        jsonItem.getStringFromJson("key") { id ->
                            val category = SimpleModel(id, jsonItem.getStringFromJson("value"))
                            listOfCategory.add(category)
                        }
                    }
                }
                Log.i(TAG, "handleGetCategoryResponse: $listOfCategory")
                showCategoryDialog()
            }
        }
    }
    //endregion


    //region = UNIT TYPE LIST PRODUCT (quantity type) ==================================
    private fun getApiUnitList(token: String): Call<ResponseBody> {
        return when (_refBundle.getSerializable("category") as InventoryType) {
            InventoryType.GOODS -> ApiInventory.getGoodsUnitList(token)
            InventoryType.SERVICE -> ApiInventory.getServiceUnitList(token)
            else -> throw NoSuchElementException("request api not been declared yet")
        }
    }

    //GET UNIT TYPE LIST
    private fun requestGetUnitType() {
        val usrToken = userToken ?: return
        listOfUnitType.clear()
        setMainLoadingVisibility(true)
        //call to api
        getApiUnitList(usrToken).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isResponseValid()) {
                    isUnitRequested = true
                    handleGetUnitListResponse(response.body())
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection error", t)
                setMainLoadingVisibility(false)
                if (!isDestroyed) {
                    _binding.root.showSnackBarConnectionRetry {
                        requestGetUnitType()
                    }
                }
            }

        })
    }

    private fun handleGetUnitListResponse(body: ResponseBody?) {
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
            json.getArrayFromJson("data") { datum ->
                var count = datum.length()
                for (i in 0 until count) {
                    datum.getJsonFromArray(i)?.let { jsonItem ->
                        jsonItem.getStringFromJson("key") { id ->
                            val unit = SimpleModel(id, jsonItem.getStringFromJson("value"))
                            listOfUnitType.add(unit)
                        }
                    }
                }
            }
        }
    }
    //endregion


    //region = ADD NEW CATEGORY ========================================================
    private fun requestAddNewCategory(cName: String) {
        val usrToken = userToken ?: return
        setMainLoadingVisibility(true)

        ApiCoa.addItemToCoAGroup(usrToken, _coaCategoryCode, cName)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isResponseValid()) {
                        // After a category is added, the cached list is dropped and fetched again.
                        // That fetch then reopens the dialog with the new entry, and the loading
                        // indicator stays on across both calls.
                        isCategoryRequested = false
                        listOfCategory.clear()
                        requestGetCategoryList()
                    } else
                        setMainLoadingVisibility(false)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "connection failed", t)
                    setMainLoadingVisibility(false)
                    if (!isDestroyed) {
                        _binding.coordinator.showSnackBarConnectionRetry {
                            requestAddNewCategory(cName)
                        }
                    }
                }

            })
    }
    //endregion


    //region = ADD NEW UNIT TYPE =======================================================
    private fun getApiAddNewUnit(token: String, unitType: String): Call<ResponseBody> {
        return when (_refBundle.getSerializable("category") as InventoryType) {
            InventoryType.GOODS -> ApiInventory.addNewGoodsUnit(token, unitType)
            InventoryType.SERVICE -> ApiInventory.addNewServiceUnit(token, unitType)
            else -> throw NoSuchElementException("request api not been declared yet")
        }
    }

    //ADD NEW UNIT TYPE
    private fun requestAddNewUnitType(unitType: String) {
        val usrToken = userToken ?: return
        setMainLoadingVisibility(true)
        getApiAddNewUnit(usrToken, unitType).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isResponseValid())
                    listOfUnitType.add(SimpleModel(unitType, unitType))
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e(TAG, "connection failed", t)
                setMainLoadingVisibility(false)
                if (!isDestroyed) {
                    _binding.coordinator.showSnackBarConnectionRetry {
                        requestAddNewUnitType(unitType)
                    }
                }
            }

        })
    }
    //endregion


    //region = DIALOG SECTION ==========================================================
    private fun showCategoryDialog() {
        // The category list loads lazily. The first open only starts the fetch, and the dialog is
        // shown later from handleGetCategoryResponse once the list is filled.
        if (!isCategoryRequested) {
            requestGetCategoryList()
            return
        }
        hideSoftInputKeyboard()
        AddableItemListDialog(_titleCategoryDialog,
            listOfCategory, { selected: SimpleModel ->
                _selectedCategory = selected
            }, { categoryName: String ->
                requestAddNewCategory(categoryName)
            }).apply {

            // Types other than goods and service get 0 as the title and hint resource.
            val category = _refBundle.getSerializable("category")
            labelAddOnList = R.string.page_title_tambah_kategori_baru
            titleOnAddItem =
                when(category) {
                    InventoryType.GOODS -> R.string.tambah_kategori_produk
                    InventoryType.SERVICE -> R.string.tambah_kategori_jasa
                    else -> 0
                }
            hintOnAddInputText =
                when(category) {
                    InventoryType.GOODS -> R.string.hint_cth_elektronik
                    InventoryType.SERVICE -> R.string.hint_cth_jasa_desain
                    else -> 0
                }
        }.show(supportFragmentManager, "field_category_dialog")
    }
    //endregion


    private fun isFormValid(): Boolean {
        // Both checks always run, so the name and code errors can show at the same time instead of
        // stopping at the first.
        val binding = _binding
        val category = _refBundle.getSerializable("category") as InventoryType
        var isFormValid = true

        //name
        if (binding.itemName.text.isNullOrBlank()) {
            isFormValid = false
            binding.itemName.error = getString(
                R.string.dynamic_field_harus_diisi,
                if (category == InventoryType.GOODS) "Nama produk" else "Nama jasa"
            )
        }

        //code
        if (binding.itemCode.text.isNullOrBlank()) {
            isFormValid = false
            binding.itemCode.error = getString(
                R.string.dynamic_field_harus_diisi,
                if (category == InventoryType.GOODS) "Kode produk" else "Kode jasa"
            )
        }

        return isFormValid
    }

    private fun showWarningDeleteDialog() {
        // Types other than goods and service return here without showing any dialog.
        val warningText = when (_refBundle.getSerializable("category") as InventoryType) {
            InventoryType.GOODS -> getString(
                R.string.dynamic_warning_delete_default,
                getString(R.string.produk)
            )
            InventoryType.SERVICE -> getString(
                R.string.dynamic_warning_delete_default,
                getString(R.string.jasa)
            )
            else -> null
        } ?: return

        hideSoftInputKeyboard()
        // The delete request is sent only after the user confirms.
        DecisionDialog(warningText, onAction = {
            requestDeleteData()
        }).show(supportFragmentManager, "warning_delete_data_dialog")
    }
}
