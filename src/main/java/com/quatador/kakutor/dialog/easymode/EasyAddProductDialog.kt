/*
 * Shows a non-fullscreen bottom sheet for adding a product in easy mode. The binding is inflated
 * in onCreateView, and every member that touches the view depends on that. onViewCreated then
 * builds the goods and services tabs, starts an asynchronous request for default values and marks
 * the name and code fields as mandatory. Choosing a tab updates selectedTypeProduct through a
 * listener that matches the tab's generated id. The request callback stores its result in
 * defaultValue; a failure is only logged.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.InventoryType
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.databinding.ActivityEasyAddProductBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.DefaultValue
import com.quatador.kakutor.model.response.GeneralResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EasyAddProductDialog(private val appContext: AppContext) : BottomSheetDialogContext(isFullscreen = false)  {
    private lateinit var _binding: ActivityEasyAddProductBinding

    /**
     * The setter copies the category's value into the dropdown text, or clears the text on null.
     * Assigning it before onCreateView throws, because _binding is lateinit.
     */
    private var _selectedCategory: SimpleModel? = null
        set(value) {
            field = value
            if(value != null){
                _binding.dpdCategory.setTextValue(_selectedCategory?.value)
            }else {
                _binding.dpdCategory.setTextValue(null)
            }
        }
    private var _referenceItemId: String? = null
    private var defaultValue: DefaultValue? = null
    private var selectedTypeProduct = InventoryType.GOODS
    /**
     * Both ids are generated once per dialog instance, so the listener matches a tab by its id
     * rather than its position.
     */
    private val goodsTabId = View.generateViewId()
    private val servicesTabId = View.generateViewId()

    /**
     * Lazy, so getString and _binding are first read on first access, after the view exists. Maps
     * each required input layout to its "must be filled" message.
     */
    private val _mandatoryValidationMap: MutableMap<TextInputLayout, String> by lazy {
        mutableMapOf(
            _binding.edtProductName to getString(
                R.string.dynamic_field_harus_diisi,
                getString(R.string.nama_produk)
            ),
            _binding.edtProductCode to getString(
                R.string.dynamic_field_harus_diisi,
                getString(R.string.kode_produk)
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityEasyAddProductBinding.inflate(inflater, container, false)
        return  _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createTab()
        getDefaultValue()

        _binding.edtProductName.editText?.addMandatorySign()
        _binding.edtProductCode.editText?.addMandatorySign()
    }

    private fun createTab(){
        // Starts from an empty tab list so that exactly two tabs follow, with goods first.
        _binding.tabProductType.removeAllTabs()

        val goodsTab = _binding.tabProductType.newTab().apply {
            id = goodsTabId
            text = getString(R.string.barang)
        }

        val servicesTab = _binding.tabProductType.newTab().apply {
            id = servicesTabId
            text = getString(R.string.jasa)
        }

        _binding.tabProductType.addTab(goodsTab)
        _binding.tabProductType.addTab(servicesTab)
        // The listener is attached after the tabs are added. TabLayout selects the first tab added
        // to an empty layout, so that initial goods selection never reaches the listener and the
        // GOODS default already matches it.
        _binding.tabProductType.addOnTabSelectedListener(tabModeListener)
    }

    private fun getDefaultValue(){
        // With no user token, no request is sent and defaultValue stays null.
        val token = appContext.userToken ?: return
        val code = "MOBILE_CASH_IN"
        // The call is asynchronous, so defaultValue is filled only later in the callback, and
        // anything that reads it must allow null.
        ApiEasyTransaction.getDefaultValue(token, code).enqueue(object : Callback<GeneralResponse<DefaultValue>> {
            override fun onResponse(
                call: Call<GeneralResponse<DefaultValue>>,
                response: Response<GeneralResponse<DefaultValue>>
            ) {
                // Non-2xx responses and bodies whose data is null leave defaultValue unchanged.
                if(response.isSuccessful){
                    response.body()?.data?.let {
                        defaultValue = it
                    }
                }
            }

            override fun onFailure(call: Call<GeneralResponse<DefaultValue>>, t: Throwable) {
                // The failure is only logged. The user sees nothing and defaultValue keeps its
                // previous value.
                Log.e("Failure", t.message.toString())
            }

        })
    }


    /**
     * Created during construction, so it already exists when createTab registers it from
     * onViewCreated.
     */
    private val tabModeListener = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab or an unrecognised id matches no branch and leaves selectedTypeProduct
            // unchanged.
            when(tab?.id){
                goodsTabId -> selectedTypeProduct = InventoryType.GOODS
                servicesTabId -> selectedTypeProduct = InventoryType.SERVICE
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }

    private fun handleSubmitResponse(){
    }
}
