/*
 * Builds a screen for entering a new cash-in or cash-out transaction, or editing the one named by
 * the "_id" intent extra, in either a nominal mode or a cashier mode. In nominal mode an amount is
 * typed through a calculator keyboard and then completed in a child form fragment; in cashier mode
 * products are picked and sent on to a payment screen. onCreate resolves the transaction type and
 * calls setSelectedTypeTransaction, which rebuilds the mode and type tabs. Their listeners call
 * initFragmentView to swap the child fragment. The fields selectedTypeTransaction, selectedMode
 * and selectedType are shared across these steps, and ezViewModel.nominal drives much of the
 * visibility. Results from the launched activities come back through cashierLauncher and
 * nominalLauncher, which either reset the screen for another entry or pass the action to the
 * caller and finish.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.EasyModeChildLayoutListener
import com.quatador.kakutor.app.TemplateAdapterListener
import com.quatador.kakutor.app.TemplateListListener
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.ActivityEasyAddTransactionBinding
import com.quatador.kakutor.dialog.SecondaryDecisionDialog
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.dialog.easymode.TemplateListDialog
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.ui.calculator.CalculatorActivity
import com.quatador.kakutor.ui.home.module.easymode.context.EasyChildFragmentContext
import com.quatador.kakutor.ui.home.module.easymode.context.EasySelectionProductContext
import com.quatador.kakutor.ui.home.module.easymode.income.EasyOtherIncomeChildFragment
import com.quatador.kakutor.ui.home.module.easymode.income.EasySalesNominalChildFragment
import com.quatador.kakutor.ui.home.module.easymode.outcome.EzExpansesChildFragment
import com.quatador.kakutor.ui.home.module.easymode.outcome.EzPurchaseNominalChildFragment
import com.quatador.kakutor.util.CalculatorKeyboardManager
import com.quatador.kakutor.util.FormatterUtil

class EasyAddTransactionActivity : EasySelectionProductContext() {
    /**
     * Assigned first in onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _binding: ActivityEasyAddTransactionBinding
    private lateinit var templateAdapter: TemplateMainListAdapter

    /**
     * Each ID comes from View.generateViewId and is set on a tab. The tab listeners compare tab.id
     * with these values rather than relying on tab position.
     */
    private val nominalTabId = View.generateViewId()
    private val cashierTabId = View.generateViewId()

    private val salesPurchaseTabId = View.generateViewId()
    private val otherTabId = View.generateViewId()

    /**
     * Assigned as lifecycleListener on every nominal child fragment that initFragmentView creates,
     * so those children report creation, edits, visibility, scrolling and loading back to this
     * activity.
     */
    private val childLifeCycleListener= object : EasyModeChildLayoutListener {
        // Clears the nominal and opens the finalize screen for the created record; its result
        // comes back through nominalLauncher.
        override fun onSuccessCreate(id: String?, type: String) {
            ezViewModel.setNominal(0.0)
            val intent = Intent(appContext,EasyFinalizeTransactionActivity::class.java)
                            .putExtra("_id",id)
                            .putExtra("type",type)
            // Stores "NOMINAL" under the transaction type's key. setSelectedTypeTransaction reads
            // this back as the preferred mode for that type.
            if(type== "MOBILE_CASH_IN") spManager.putString("MOBILE_CASH_IN","NOMINAL")
            else if(type== "MOBILE_CASH_OUT") spManager.putString("MOBILE_CASH_OUT","NOMINAL")
            nominalLauncher.launch(intent)
            // After a nominal create, the child form is hidden again, so the next entry starts
            // from the amount field.
            if(selectedMode== "NOMINAL") isFragmentShow(false)
        }

        override fun onCalculatorStateChanged(shown: Boolean) {
            return
        }

        // An edit finishes the screen at once, returning action "updated" with the id and type to
        // the caller.
        override fun onSuccessEdit(id: String, type: String) {
            ezViewModel.setNominal(0.0)
            val intent = Intent().apply {
                putExtra("action", "updated")
                putExtra("type", type)
                putExtra("_id", id)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        // Type tabs and child frame follow status, while the template strip does the opposite: it
        // shows only when status is false, templates exist and the mode is NOMINAL. For example,
        // with status true the strip is always hidden.
        override fun isFragmentShow(status: Boolean) {
            _binding.layoutType.isVisible = status
            _binding.layoutTemplate.isVisible = !viewModel.templates.isEmpty() && !status && selectedMode=="NOMINAL"
            _binding.frameChildView.isVisible = status
        }

        override fun scrollView(view: View) {
            scrollToView(_binding.layoutScrollView,_binding.layoutContainer,view)
        }

        override fun setLoading(isLoading: Boolean) {
            setMainLoadingVisibility(isLoading)
        }

        // With no user token the call returns before showing the loading indicator or sending any
        // request.
        override fun getDropListCoa(type: String) {
            val userToken = userToken?:return
            setMainLoadingVisibility(true)
            ezViewModel.requestListCoa(userToken, type)
        }
    }
    /**
     * Updates the type dropdown's label and icon, reloads templates for the type, rebuilds the
     * adapter and passes the type to the product picker. It then decides whether the mode and tabs
     * must be rebuilt.
     */
    private fun setSelectedTypeTransaction(value: SimpleModel) {
        selectedTypeTransaction = value
        val _id = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")
        var mode = intent.getStringExtra("mode")
        _binding.dpdTipeTransaksi.setTextValue(selectedTypeTransaction.value)
        if(selectedTypeTransaction.id== "MOBILE_CASH_OUT") {
            _binding.dpdTipeTransaksi.setDrawableStart(ContextCompat.getDrawable(appContext, R.drawable.ic_transaction_cash_out))
            _binding.dpdTipeTransaksi.drawableStartView.clearColorFilter()
        }else{
            _binding.dpdTipeTransaksi.setDrawableStart(ContextCompat.getDrawable(appContext, R.drawable.ic_transaction_cash_in))
            _binding.dpdTipeTransaksi.drawableStartView.clearColorFilter()
        }
        viewModel.getAllTemplate(selectedTypeTransaction.id)
        setupAdapterList(selectedTypeTransaction.id?:"MOBILE_CASH_IN")
        selectedTypeTransaction.id?.let { productSelectionFragment?.changeType(it) }
        // The stored preference is looked up under the type id. It falls back to "NOMINAL" when
        // the id is null or the lookup yields null.
        val spModeSelected = selectedTypeTransaction.id?.let { spManager.getString(it) } ?: "NOMINAL"
        // Mode and tabs are skipped only when the screen is already in CASHIER and the stored mode
        // is also CASHIER; in that case only the label and product selection are refreshed.
        if(selectedMode!="CASHIER" || spModeSelected!=selectedMode){
            // A new transaction takes its mode from the stored preference. An edit takes it from
            // the "mode" extra, or "NOMINAL" if that extra is absent.
            mode = if(_id==null){ spModeSelected } else mode?:"NOMINAL"
            setSelectedMode(mode)
            // A null type and every type other than EXPENSES_COST, OTHER_COST and OTHER_INCOME map
            // to SALES_PURCHASE; those three map to OTHER_TRANSACTION.
            selectedType = when (type) {
                null -> "SALES_PURCHASE"
                else -> {
                    when (type) {
                        "EXPENSES_COST", "OTHER_COST", "OTHER_INCOME" ->
                            "OTHER_TRANSACTION"
                        else -> "SALES_PURCHASE"
                    }
                }
            }
            // The child frame opens straight away for an edit with a non-zero nominal, or for a
            // new entry whose stored mode is CASHIER. For example, a new entry with stored mode
            // NOMINAL starts hidden until an amount is submitted.
            childLifeCycleListener.isFragmentShow((_id!=null && _id.isNotEmpty() && ezViewModel.nominal.value!=0.0) || (_id.isNullOrEmpty() && spModeSelected == "CASHIER"))
            createTabMode()
        }
        _binding.tvLabelType.text = getString(if(selectedTypeTransaction.id == "MOBILE_CASH_IN") R.string.pemasukan_dari else R.string.pengeluaran_dari)
        clearSelectedProduct()
    }

    /**
     * Only the exact value "NOMINAL" shows the amount block; "CASHIER" or null hide it.
     */
    fun setSelectedMode(value: String?) {
        selectedMode = value
        _binding.lytNominal.isVisible = selectedMode == "NOMINAL"
    }

    /**
     * Reports false when no calculator manager has been created yet.
     */
    private fun isCalculatorVisible(): Boolean = calculatorKeyboardManager?.isKeyboardVisible() ?: false

    private fun setCalculatorVisible(value: Boolean) {
        calculatorKeyboardManager?.setKeyboardVisible(value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated and set as content before super.onCreate, so _binding is
        // initialized by the time the superclass's onCreate runs.
        _binding = ActivityEasyAddTransactionBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        super.onCreate(savedInstanceState)
        getLimitLicense{}
        calculatorKeyboardManager = CalculatorKeyboardManager(appContext, _binding.keyboardView)
        _binding.toolbar.pageTitle.text = getString(R.string.transaksi_baru)
        _binding.toolbar.toolbarAdditionalAction.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_template_white))
        // Pages the product list. scrollViewHeight is the maximum scroll offset, meaning content
        // height minus viewport height. For example, with 2000 content and an 800 viewport the
        // maximum is 1200, and loading is requested on every scroll event past 900. The request
        // goes out only while the picker fragment is attached.
        _binding.layoutScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val scrollViewHeight = v.getChildAt(0).measuredHeight - v.measuredHeight
            if (scrollY > scrollViewHeight - 300) {
                productSelectionFragment?.takeIf { it.isAdded }?.requestProduct()
            }
        })
        val _id = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")

        // The type can be changed only for a new transaction; while editing, the dropdown ignores
        // taps.
        _binding.dpdTipeTransaksi.setOnClickListener {
            if(_id.isNullOrEmpty()) {
                showDialogCashInOut()
            }
        }
        // The adapter is given viewModel.templates, which the templateItems observer clears and
        // refills before calling notifyDataSetChanged.
        templateAdapter = TemplateMainListAdapter(
            viewModel.templates, true, object : TemplateAdapterListener {
                override fun onTemplateSelected(template: TemplateTransaction) = pickTemplate(template)

                override fun onTemplatesChanged(template: TemplateTransaction) {
                    viewModel.updateTemplate(template)
                }
            },
        )

        // Created with the intent's type, or MOBILE_CASH_IN by default. The edit branch of
        // initFragmentView shows this instance, while the new-cashier branch replaces it with a
        // fresh one.
        productSelectionFragment = EasyProductSelectionFragment.newInstance(type?: "MOBILE_CASH_IN", true)
            .apply {
                parentListener = this@EasyAddTransactionActivity
            }

        _binding.rcTemplate.adapter = templateAdapter
        _binding.btnShowTemplate.setOnClickListener { showTemplate() }
        // This toolbar handler lasts only until the first templateItems emission, which installs a
        // different one.
        _binding.toolbar.toolbarAdditionalAction.setOnClickListener { showTemplate() }
        if(_id!=null) _binding.toolbar.pageTitle.text = getString(R.string.edit_transaksi)
        // Requires at least one selected product and a total above zero. The payment screen gets
        // the chosen cash type for a new entry, and the original "type" extra for an edit. A
        // negative total matches neither warning below, so nothing is shown.
        _binding.layoutSelectedProduct.btnSaveProduct.setOnClickListener {
            if (productViewModel._listOfSelectedProducts.isNotEmpty() && _totalPriceProductSelected > 0.0) {
                val intent = Intent(appContext,EasyCashierPaymentActivity::class.java)
                    .putExtra("parcelize_data",productViewModel._listOfSelectedProducts)
                    .putExtra("_id",_id)
                    .putExtra("type",(if(_id==null) selectedTypeTransaction.id else type))
                cashierLauncher.launch(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            } else {
                if (productViewModel._listOfSelectedProducts.isEmpty()) {
                    showPopupWarning(_binding.layoutContainer, getString(R.string.warning_belum_ada_produk_yang_dipilih), AppContext.PopupState.ERROR)
                } else if (_totalPriceProductSelected == 0.0) {
                    showPopupWarning(_binding.layoutContainer, getString(R.string.warning_error_total_transaction_0), AppContext.PopupState.ERROR)
                }
            }
        }

        // Both save buttons delegate to the child fragment currently shown; with none shown, the
        // tap does nothing.
        _binding.navBottom.btnSave.setOnClickListener {
            _shownFragment?.actionSubmit(EasyChildFragmentContext.SUBMIT)
        }
        _binding.navBottom.btnSaveNew.setOnClickListener {
            _shownFragment?.actionSubmit(EasyChildFragmentContext.SUBMIT_AND_NEW)
        }
        _binding.layoutSelectedProduct.layoutSelectionBottomNav.isGone = true
        // Maps the intent type to an entry of LIST_CASH_IN_OUT. An entry with the same id wins.
        // Otherwise PURCHASE, EXPENSES_COST and OTHER_COST take index 1, and SALES, OTHER_INCOME,
        // a missing type or any other value take index 0. For example, "OTHER_COST" with no
        // matching entry selects index 1.
        val typeId = intent.getStringExtra("type")?:"MOBILE_CASH_IN"
        if(_id!=null && _id.isNotEmpty()) _binding.layoutType.isVisible = true
        ConstantValues.LIST_CASH_IN_OUT.find { it.id == typeId }.let { selectedItem ->
            setSelectedTypeTransaction(
                when {
                    selectedItem != null -> selectedItem
                    typeId == "PURCHASE" -> ConstantValues.LIST_CASH_IN_OUT[1]
                    typeId == "EXPENSES_COST" || typeId == "OTHER_COST" -> ConstantValues.LIST_CASH_IN_OUT[1]
                    else -> ConstantValues.LIST_CASH_IN_OUT[0]
                }
            )
        }
        // The calculator starts from the current nominal, and its answer returns as
        // CALCULATOR_RESULT through nominalLauncher.
        _binding.imgCalculator.setOnClickListener {
            val intent = Intent(this, CalculatorActivity::class.java)
                .putExtra("CALCULATOR_INIT", ezViewModel.nominal.value)
            nominalLauncher.launch(intent)
        }
        // "Save and new" is not offered while editing.
        val hideForEdit = (_id!=null && _id.isNotEmpty())
        _binding.navBottom.btnSaveNew.isVisible = !hideForEdit
        // Observers are attached after the first type selection. LiveData still delivers its
        // latest value once the activity becomes active.
        setupViewModel()
        initCalculatorLifeCycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the second mode tab (cashier) is selected, a touch that starts outside the focused
        // EditText's on-screen bounds clears its focus and hides the soft keyboard. Raw screen
        // coordinates are compared with the global visible rect, and the event is still dispatched
        // normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if(_binding.tabMode.selectedTabPosition == 1) {
                val view = currentFocus
                if (view is EditText) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        view.clearFocus()
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    //region SETUP CHILD FRAGMENT
    private val cashierLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        onResultWithAction(result) { action: String? ->
            when(action) {
                "created new" -> {
                    // "created new" keeps the screen open for another cashier entry. It clears the
                    // selected products in the view model, resets the picker's data and search,
                    // reloads top products and templates, and clears the nominal helper text.
                    productViewModel.setSelectedProduct(mutableListOf())
                    productViewModel._listOfSelectedProducts.clear()
                    productSelectionFragment?.resetData()
                    productSelectionFragment?.requestTopProduct()
                    productSelectionFragment?._search = null
                    viewModel.getAllTemplate(selectedTypeTransaction.id)
                    _binding.etMainNominal.setHelperText(null)
                    _binding.etMainNominal.clearFocus()
                    clearSelectedProduct()
                }
                "updated" -> {
                    val data = result.data
                    val id = data?.getStringExtra("_id")
                    val intent = Intent().apply {
                        putExtra("action", "updated")
                        putExtra("_id", id)
                        // A cash-in edit is reported as type "SALES", and any other as "PURCHASE".
                        putExtra("type", if(selectedTypeTransaction.id=="MOBILE_CASH_IN") "SALES" else "PURCHASE")
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                "created" -> {
                    // Creation and deletion from the payment screen are passed to the caller, and
                    // this screen closes.
                    setResult(RESULT_OK, Intent().putExtra("action", "created"))
                    finish()
                }
                "deleted" -> {
                    setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                    finish()
                }
                else -> {}
            }
        }
    }
    /**
     * Receives results from CalculatorActivity and from the finalize screen opened by
     * onSuccessCreate.
     */
    private val nominalLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        onResultWithAction(result) { action: String? ->
            when(action) {
                "CALCULATOR_RESULT" -> {
                    // getDoubleExtra falls back to 0.0 when the extra is missing, so the nominal
                    // stays unchanged only when there is no result intent at all. The !! below
                    // requires the nominal LiveData to hold a value.
                    val result = result.data?.getDoubleExtra("data",0.0)
                    result?.let { ezViewModel.setNominal(it) }
                    _binding.etMainNominal.setHelperText(null)
                    _binding.etMainNominal.clearFocus()
                    // After a calculator result, the template strip, child frame and type tabs
                    // show only when the nominal is non-zero.
                    _binding.layoutTemplate.isVisible = !viewModel.templates.isEmpty() && ezViewModel.nominal.value!=0.0
                    _binding.frameChildView.isVisible = ezViewModel.nominal.value!=0.0
                    _binding.layoutType.isVisible = ezViewModel.nominal.value!! != 0.0
                }
                "submit" -> result.data?.getDoubleExtra("extra_result", 0.0).let { nominal ->
                    ezViewModel.setNominal(nominal?:0.0)
                }
                "created" -> {
                    // Finalize outcomes of created, updated and deleted each return the action to
                    // the caller and close this screen.
                    setResult(RESULT_OK, Intent().putExtra("action", "created"))
                    finish()
                }
                "updated" -> {
                    setResult(RESULT_OK, Intent().putExtra("action", "updated"))
                    finish()
                }
                "deleted" -> {
                    setResult(RESULT_OK, Intent().putExtra("action", "deleted"))
                    finish()
                }
                "created new" -> {
                    // "created new" stays on this screen and only reloads templates for the
                    // current type.
                    viewModel.getAllTemplate(selectedTypeTransaction.id)
                }
                else -> {}
            }
        }
    }

    /**
     * Replaced in onCreate by the type resolved from the intent; the first list entry is only the
     * value before that.
     */
    private var selectedTypeTransaction = ConstantValues.LIST_CASH_IN_OUT[0]
    /**
     * Either "SALES_PURCHASE" or "OTHER_TRANSACTION"; initFragmentView uses it to pick the
     * sales/purchase form or the other-income/expense form.
     */
    var selectedType = "SALES_PURCHASE"
    /**
     * "NOMINAL", "CASHIER" or null; it decides which branch initFragmentView takes.
     */
    internal var selectedMode: String? = "NOMINAL"

    /**
     * Removes the current child and rebuilds the screen for one of three cases: a new nominal
     * entry, a new cashier entry, or any edit. A new entry with any other mode, such as null,
     * matches no branch and is left without a child.
     */
    fun initFragmentView() {
        val _id = intent.getStringExtra("_id")
        val type = intent.getStringExtra("type")
        removeShownFragment()
        if(_id.isNullOrEmpty() && selectedMode=="NOMINAL") {
            _binding.navBottom.layoutBottomNav.isVisible = true
            _binding.layoutSelectedProduct.layoutSelectionBottomNav.isGone = true
            _binding.etMainNominal.isVisible = true
            _binding.divider.isVisible = true
            // The template strip appears only while templates exist and no amount has been
            // entered.
            _binding.layoutTemplate.isVisible = viewModel.templateItems.value!=null && !viewModel.templateItems.value!!.isEmpty() && ezViewModel.nominal.value==0.0
            // For a new entry, type tabs and child frame appear once a non-zero nominal exists.
            _binding.layoutType.isVisible = (ezViewModel.nominal.value!=null && ezViewModel.nominal.value!=0.0) || (_id!=null) && ezViewModel.nominal.value!! != 0.0
            _binding.frameChildView.isVisible = (ezViewModel.nominal.value!=null && ezViewModel.nominal.value!=0.0) || (_id!=null) && ezViewModel.nominal.value!! != 0.0
            // The child form is chosen from two inputs. For cash-in, sales/purchase gives
            // EasySalesNominalChildFragment and other gives EasyOtherIncomeChildFragment. For
            // cash-out, sales/purchase gives EzPurchaseNominalChildFragment and other gives
            // EzExpansesChildFragment. Any other type id adds no child.
            when (selectedTypeTransaction.id) {
                "MOBILE_CASH_IN" -> {
                    if(selectedType == "SALES_PURCHASE") {
                        val child = EasySalesNominalChildFragment.newInstance(_id, type).apply {
                            lifecycleListener = childLifeCycleListener
                        }
                        replaceFragment(child)
                    }else {
                        val child = EasyOtherIncomeChildFragment.newInstance(_id, type).apply {
                            lifecycleListener = childLifeCycleListener
                        }
                        replaceFragment(child)
                    }
                }
                "MOBILE_CASH_OUT" -> {
                    if(selectedType == "SALES_PURCHASE") {
                        val child = EzPurchaseNominalChildFragment.newInstance(_id, type).apply {
                            lifecycleListener = childLifeCycleListener
                        }
                        replaceFragment(child)
                    }else {
                        val child = EzExpansesChildFragment.newInstance(_id, type).apply {
                            lifecycleListener = childLifeCycleListener
                        }
                        replaceFragment(child)
                    }
                }
                else -> {}
            }
        }else if(_id.isNullOrEmpty() && selectedMode=="CASHIER") {
            _binding.navBottom.layoutBottomNav.isGone = true
            _binding.layoutSelectedProduct.layoutSelectionBottomNav.isVisible = true
            _binding.etMainNominal.isGone = true
            _binding.divider.isGone = true
            _binding.layoutTemplate.isGone = true
            _binding.frameChildView.isVisible = true
            _binding.layoutType.isGone = true
            // Each new cashier entry builds a fresh picker for the current cash type, so a type
            // change made in the dropdown is reflected.
            productSelectionFragment = EasyProductSelectionFragment.newInstance(selectedTypeTransaction.id ?: "MOBILE_CASH_IN", true)
                .apply {
                    parentListener = this@EasyAddTransactionActivity
                }
            productSelectionFragment?.let { replaceFragment(it) }
        }else if(!_id.isNullOrEmpty()) {
            _binding.layoutTemplate.isGone = true
            if(selectedMode=="CASHIER") {
                _binding.navBottom.layoutBottomNav.isGone = true
                _binding.layoutSelectedProduct.layoutSelectionBottomNav.isVisible = true
                _binding.etMainNominal.isGone = true
                _binding.divider.isGone = true
                _binding.layoutTemplate.isGone = true
                _binding.frameChildView.isVisible = true
                _binding.layoutType.isGone = true
                _binding.layoutSelectedProduct.btnSaveProduct.text = getString(R.string.ubah_transaksi)
                // A cashier edit reuses the picker created in onCreate, with the save button
                // relabelled; if that field is null, no child is shown.
                productSelectionFragment?.let { replaceFragment(it) }
            }else  {
                _binding.navBottom.layoutBottomNav.isVisible = true
                _binding.layoutSelectedProduct.layoutSelectionBottomNav.isGone = true
                _binding.etMainNominal.isVisible = true
                _binding.divider.isVisible = true
                _binding.layoutTemplate.isGone = true
                _binding.layoutType.isVisible = true
                _binding.frameChildView.isVisible = true
                // Uses the same type/category matrix as the new-entry branch, passing the edited
                // record's id and type.
                when (selectedTypeTransaction.id) {
                    "MOBILE_CASH_IN" -> {
                        if(selectedType == "SALES_PURCHASE") {
                            val child = EasySalesNominalChildFragment.newInstance(_id, type).apply {
                                lifecycleListener = childLifeCycleListener
                            }
                            replaceFragment(child)
                        }else {
                            val child = EasyOtherIncomeChildFragment.newInstance(_id, type).apply {
                                lifecycleListener = childLifeCycleListener
                            }
                            replaceFragment(child)
                        }
                    }
                    "MOBILE_CASH_OUT" -> {
                        if(selectedType == "SALES_PURCHASE") {
                            val child = EzPurchaseNominalChildFragment.newInstance(_id, type).apply {
                                lifecycleListener = childLifeCycleListener
                            }
                            replaceFragment(child)
                        }else {
                            val child = EzExpansesChildFragment.newInstance(_id, type).apply {
                                lifecycleListener = childLifeCycleListener
                            }
                            replaceFragment(child)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    //endregion

    private fun setupViewModel() {
        // Every nominal change is formatted into the amount field, with the caret placed at the
        // end, and into the bottom total label. The calculator callbacks therefore only need to
        // update the view model.
        ezViewModel.nominal.observe(this@EasyAddTransactionActivity) { nominal ->
            val text = FormatterUtil.toSeparateDecimalNumber(nominal)
            _binding.etMainNominal.editText?.setText(text)
            _binding.etMainNominal.editText?.setSelection(text.length)
            _binding.navBottom.tvTotalNominal.text = getString(R.string.dynamic_currency,text)
        }

        // The shared templates list is refilled in place before the adapter is notified. The strip
        // shows only for a new NOMINAL entry with no amount and at least one template.
        viewModel.templateItems.observe(this@EasyAddTransactionActivity) { list ->
            val _id = intent.getStringExtra("_id")
            viewModel.templates.clear()
            viewModel.templates.addAll(list)
            _binding.layoutTemplate.isVisible = !list.isEmpty() && ezViewModel.nominal.value==0.0 && selectedMode=="NOMINAL" && (_id==null || _id.isEmpty())
            templateAdapter.notifyDataSetChanged()
            // From now on the toolbar action opens the template dialog with
            // SetupTemplateListListener instead of the anonymous listener used by showTemplate.
            _binding.toolbar.toolbarAdditionalAction.setOnClickListener {
                TemplateListDialog(viewModel.templates, SetupTemplateListListener(this@EasyAddTransactionActivity)).show(supportFragmentManager, "dialog_list_template")
            }
        }
        // A null emission is ignored. Otherwise each product's productLocal becomes the selected
        // list, then the quantity and total price are recomputed and pushed to productViewModel.
        // The !! requires _listSelectedAdapter to be set, and the picker's counter is refreshed
        // only while it is attached.
        viewModel.liveProductsOfTransaction.observe(this@EasyAddTransactionActivity) { productTransaction ->
            if (productTransaction != null) {
                val mutable = productTransaction.map { it.productLocal }.toMutableList()
                productViewModel._listOfSelectedProducts.clear()
                productViewModel._listOfSelectedProducts.addAll(mutable)
                _listSelectedAdapter!!.notifyDataSetChanged()
                getTotalQty(mutable)
                _totalPriceProductSelected = sumOfPriceTotalProductSelected()
                productViewModel.setSelectedProduct(mutable)
                productSelectionFragment?.takeIf { it.isAdded }?.run { updateCountSelected() }
            }
        }
    }

    /**
     * Picking the type that is already selected does nothing, so templates and tabs are rebuilt
     * only on a real change.
     */
    private fun showDialogCashInOut() {
        hideSoftInputKeyboard()
        SimpleListDialogV2(
            "${getString(R.string.tipe_transaksi)}",
            ConstantValues.LIST_CASH_IN_OUT
        ) {
            if(it.id != selectedTypeTransaction.id) {
                setSelectedTypeTransaction(it)
            }
        }.show(supportFragmentManager, "dialog_tipe_transaksi")
    }

    //region TAB EVENT
    private fun createTabMode() {
        //region TAB MODE
        _binding.tabMode.removeAllTabs()
        // The listener is detached while tabs are added. TabLayout selects the first added tab by
        // itself, and that silent selection must not trigger initFragmentView. Selecting
        // nominalTab afterwards is then reported as a reselection, which this listener ignores.
        _binding.tabMode.removeOnTabSelectedListener(tabModeListener)
        val nominalTab = _binding.tabMode.newTab().apply {
            id = nominalTabId
            text = getString(R.string.nominal)
        }
        val cashierTab = _binding.tabMode.newTab().apply {
            id = cashierTabId
            text = if(selectedTypeTransaction.id == "MOBILE_CASH_IN")
                getString(R.string.penjualan_kasir) else getString(R.string.pembelian_kasir)
        }
        _binding.tabMode.addTab(nominalTab)
        _binding.tabMode.addTab(cashierTab)
        _binding.tabMode.addOnTabSelectedListener(tabModeListener)
        val spModeSelected = intent.getStringExtra("mode")
        val _id = intent.getStringExtra("_id")
        // A "mode" of CASHIER always opens the cashier tab. For an edit, any other "mode" is first
        // applied to selectedMode, and that value then picks the tab.
        if(spModeSelected=="CASHIER") _binding.tabMode.selectTab(cashierTab)
        else {
            if(_id!=null && _id.isNotEmpty()) setSelectedMode(spModeSelected?:"NOMINAL")
            if(selectedMode=="CASHIER") _binding.tabMode.selectTab(cashierTab)
            else _binding.tabMode.selectTab(nominalTab)
        }
        //endregion

        //region TAB TYPE
        createTabType()
        //endregion
    }

    /**
     * Rebuilds the category tabs with labels for the current cash type, again with the listener
     * detached while tabs are added.
     */
    private fun createTabType() {
        _binding.tabTransactionType.removeAllTabs()
        _binding.tabTransactionType.removeOnTabSelectedListener(tabTypeListener)
        val salesPurchaseTab = _binding.tabTransactionType.newTab().apply {
            id = salesPurchaseTabId
            text = (if(selectedTypeTransaction.id == "MOBILE_CASH_IN")
                getString(R.string.penjualan) else getString(R.string.pembelian))
        }
        val otherTab = _binding.tabTransactionType.newTab().apply {
            id = otherTabId
            text = (if(selectedTypeTransaction.id == "MOBILE_CASH_IN")
                getString(R.string.pendapatan_lainnya) else getString(R.string.beban_lainnya))
        }
        _binding.tabTransactionType.addTab(salesPurchaseTab)
        _binding.tabTransactionType.addTab(otherTab)
        (salesPurchaseTab.view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 16, 0)
        _binding.tabTransactionType.addOnTabSelectedListener(tabTypeListener)
        // Only in NOMINAL mode does the intent type choose a category. For sales/purchase types
        // the view is built directly, because salesPurchaseTab is already selected and selecting
        // it again fires no selection callback. For the three "other" types, selecting otherTab
        // goes through tabTypeListener.
        if(selectedMode == "NOMINAL") {
            when (intent.getStringExtra("type")) {
                "PURCHASE", "MOBILE_CASH_OUT", "SALES", "MOBILE_CASH_IN" -> {
                    _binding.tabTransactionType.selectTab(salesPurchaseTab)
                    initFragmentView()
                    _binding.layoutTemplate.isVisible = false
                }
                "EXPENSES_COST", "OTHER_COST", "OTHER_INCOME" ->
                    _binding.tabTransactionType.selectTab(otherTab)
            }
        }
    }

    /**
     * Switching modes always removes the current child first. Each branch then rebuilds the state
     * it needs.
     */
    private val tabModeListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            val id = intent.getStringExtra("_id")
            val type = intent.getStringExtra("type")
            removeShownFragment()
            if(tab?.id == nominalTabId) {
                // For a new entry the picker is dropped, so the new-cashier branch later creates a
                // fresh one.
                if(id.isNullOrEmpty()) productSelectionFragment = null
                createTabType()
                // The null check binds only to the first comparison, but each comparison with a
                // literal is false for null anyway, so this works as a plain membership test.
                if(type!=null && type== "EXPENSES_COST" || type== "OTHER_COST" || type== "OTHER_INCOME"){
                    _binding.tabTransactionType.selectTab(_binding.tabTransactionType.getTabAt(1))
                } else _binding.tabTransactionType.selectTab(_binding.tabTransactionType.getTabAt(0))
                // The tab selections above may already run tabTypeListener. These lines then set
                // the final mode and category before building the view once more.
                setSelectedMode("NOMINAL")
                selectedType = "SALES_PURCHASE"
                initFragmentView()
            }
            else if (tab?.id == cashierTabId ) {
                // Moving an edited "other" transaction to cashier while the second category tab is
                // active asks for confirmation first. TabModeDecisionListener receives the id and
                // type, and nothing else happens here.
                if(id!=null && (type == "OTHER_INCOME" || type == "EXPENSES_COST" || type == "OTHER_COST")) {
                    if(_binding.tabTransactionType.selectedTabPosition==1) {
                        val transactionName = if(type=="OTHER_INCOME") "Pendapatan lain-lain" else "Biaya lainnya"
                        val newTransactionType = if(type=="OTHER_INCOME") "Penjualan" else "Pembelian"
                        removeShownFragment()
                        val confirmDialog = SecondaryDecisionDialog(
                            "Yakin ingin mengubah tipe transaksi?",
                            null,
                            "Perubahan tipe transaksi dari $transactionName menjadi $newTransactionType",
                            TabModeDecisionListener(this@EasyAddTransactionActivity,id,type)
                        )
                        confirmDialog.show(supportFragmentManager, "dialog_confirm")
                        return
                    }
                }
                // Entering cashier mode drops any chosen template and requests products with a
                // null template before building the picker.
                viewModel.setSelectedTemplate(null)
                viewModel.getProductsOfTransaction(null)
                setSelectedMode("CASHIER")
                initFragmentView()
                // Loading the edited transaction's details runs only when both id and type are
                // present; otherwise the listener returns here.
                requestDetailTransaction(id?:return,type?:return)
            }
        }

        override fun onTabUnselected(tab: Tab?) {}
        override fun onTabReselected(tab: Tab?) {}
    }

    /**
     * For an edited record, changing the category asks for confirmation: an OTHER_INCOME,
     * OTHER_COST or EXPENSES_COST record moving to sales/purchase, or a SALES or PURCHASE record
     * moving to "other". Each direction uses its own decision listener and returns without
     * rebuilding.
     */
    private val tabTypeListener = object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            val id = intent.getStringExtra("_id")
            val type = intent.getStringExtra("type")
            if(tab?.id == salesPurchaseTabId) {
                if(id!=null && (type == "OTHER_INCOME" || type == "OTHER_COST" || type == "EXPENSES_COST")) {
                    val transactionName = if(type=="OTHER_INCOME") "Pendapatan lain-lain" else "Biaya lainnya"
                    val newTransactionType = if(type=="OTHER_INCOME") "Penjualan" else "Pembelian"
                    removeShownFragment()
                    val confirmDialog = SecondaryDecisionDialog(
                        "Yakin ingin mengubah tipe transaksi?",
                        null,
                        "Perubahan tipe transaksi dari $transactionName menjadi $newTransactionType",
                        TabTypeOtherDecisionListener(this@EasyAddTransactionActivity)
                    )
                    confirmDialog.show(supportFragmentManager, "dialog_confirm")
                    return
                }
                // Choosing sales/purchase without a confirmation also clears the selected template
                // and the transaction products.
                viewModel.setSelectedTemplate(null)
                viewModel.getProductsOfTransaction(null)
                selectedType = "SALES_PURCHASE"
                initFragmentView()
            } else if (tab?.id == otherTabId ) {
                if(id!=null && (type == "SALES" || type == "PURCHASE")) {
                    val transactionName = if(type=="SALES") "Penjualan" else "Pembelian"
                    val newTransactionType = if(type=="SALES") "Pendapatan lain-lain" else "Biaya lainnya"
                    removeShownFragment()
                    val confirmDialog = SecondaryDecisionDialog(
                        "Yakin ingin mengubah tipe transaksi?",
                        null,
                        "Perubahan tipe transaksi dari $transactionName menjadi $newTransactionType.",
                        TabTypeSalesDecisionListener(this@EasyAddTransactionActivity)
                    )
                    confirmDialog.show(supportFragmentManager, "dialog_confirm")
                    return
                }
                // Choosing "other" keeps the template selection and only switches the form.
                selectedType = "OTHER_TRANSACTION"
                initFragmentView()
            }
        }

        override fun onTabUnselected(tab: Tab?) {}
        override fun onTabReselected(tab: Tab?) {}
    }
    //endregion

    //region LIFECYCLE CALCULATOR IN EDIT TEXT
    private val mainValueCalculatorListener = object :CalculatorKeyboardManager.CalculatorListener {
        // The raw expression being typed is shown as helper text under the amount field.
        override fun onInputChange(inputs: String) {
            _binding.etMainNominal.setHelperText(inputs)
        }

        override fun onResultChange(totalValue: Double) {
            // Each computed value goes to the view model; the nominal observer then writes the
            // formatted text back into the field.
            ezViewModel.setNominal(totalValue)
        }

        override fun onSubmit() {
            // Clearing focus also closes the calculator through the focus listener, and the child
            // form opens only when the final amount is non-zero.
            _binding.etMainNominal.setHelperText(null)
            _binding.etMainNominal.clearFocus()
            childLifeCycleListener.isFragmentShow(ezViewModel.nominal.value!=0.0)
        }

        override fun onReady() {
            scrollToView(_binding.layoutScrollView,_binding.layoutContainer,_binding.etMainNominal)
        }
    }
    private fun initCalculatorLifeCycle() {
        // The system keyboard is suppressed so that only the calculator keyboard edits the amount.
        _binding.etMainNominal.editText?.showSoftInputOnFocus = false  // Disable default keyboard

        _binding.etMainNominal.editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // The open is posted to the view's queue, so it runs after the current focus
                // dispatch finishes. It starts from the field's current text parsed back into a
                // number.
                view.post {
                    val initValue = FormatterUtil.currencyToDouble(_binding.etMainNominal.editText?.text.toString())
                    calculatorKeyboardManager?.openKeyboard(initValue,mainValueCalculatorListener)
                }
            } else {
                // Losing focus hides the calculator only if it is showing.
                if(isCalculatorVisible()) calculatorKeyboardManager?.setKeyboardVisible(false)
            }
        }
    }
    //endregion

    /**
     * Picking a template, from the inline strip or the template list, loads its products, shows
     * the child view and takes the template total as the nominal.
     */
    internal fun pickTemplate(template: TemplateTransaction) {
        viewModel.getProductsOfTransaction(template)
        viewModel.setSelectedTemplate(template)
        childLifeCycleListener.isFragmentShow(true)
        ezViewModel.setNominal(template.total)
    }

    /**
     * This dialog routes a selection through pickTemplate, and forwards deletions and edits of
     * templates to the view model.
     */
    private fun showTemplate() {
        TemplateListDialog(viewModel.templates, object : TemplateListListener {
            override fun onTemplateSelected(template: TemplateTransaction) = pickTemplate(template)
            override fun onDeleteTemplate(template: TemplateTransaction) {
                viewModel.deleteTemplate(template)
            }
            override fun onTemplatesChanged(template: TemplateTransaction) {
                viewModel.updateTemplate(template)
            }
        }).show(supportFragmentManager, "dialog_list_template")
    }
}
