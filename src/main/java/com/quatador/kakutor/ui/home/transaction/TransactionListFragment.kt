package com.quatador.kakutor.ui.home.transaction

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.transaction.ListTransactionAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.HomePageListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.databinding.FragmentNavTransactionListBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.dialog.purchase.FullAccessSuccessDialog
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.ui.home.NavFragment
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.ui.home.module.easymode.EasyAddTransactionActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailDisbursementActivity
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.OtherTransactionDetailActivity
import com.quatador.kakutor.ui.home.transaction.detail.PaymentDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.TransferDetailActivity
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.ServerOffsetZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class TransactionListFragment : NavFragment(), View.OnClickListener {
    private lateinit var _binding: FragmentNavTransactionListBinding
    private val binding get() = _binding
    private var _selectedTypeFilter: MutableList<SimpleModel> = mutableListOf()
    private var _selectedDateFilter: DatePickerModel? = null
    private lateinit var _listTransactionAdapter: ListTransactionAdapter
    private var _soz: ServerOffsetZone? = null

    private val viewModel: TransactionViewModel by viewModelsFactory { TransactionViewModel(appContext) }

    private var isSuspend = false

    //for listener
    var parentListener: HomePageListener? = null
    private var floatingCreateViewsVisibility = false
    var isWaiting = false

    // Pagination
    private var jobGetList: Job? = null
    /**
     * Paging starts at 1, with 25 rows per page.
     */
    private var page = 1
    private var limit = 25

    // Page state
    private var layoutState = LayoutState.STATE_DEFAULT

    // Initial parameter
    private val withFilterStatus
        get() = requireArguments().getBoolean(ARG_FILTER_STATUS)
    private val withFilterCOA
        get() = requireArguments().getBoolean(ARG_FILTER_COA)
    private val withFilterType
        get() = requireArguments().getBoolean(ARG_FILTER_TYPE)
    private val idCoa
        get() = requireArguments().getString(ARG_ID_COA)
    private val nameCoa
        get() = requireArguments().getString(ARG_NAME_COA)
    private val isLabapay
        get() = requireArguments().getBoolean(ARG_IS_LABAPAY)

    // Filter params
    private var queryParamSearch: String? = null
    private var queryParamSort: String? = null
    /**
     * Newest first by default. resetList restores this.
     */
    private var queryParamSortType: String? = "DESC"
    private var queryParamStatus: String? = null
    private var queryParamStartDate: String? = null
    private var queryParamEndDate: String? = null
    private var queryParamTypes: MutableList<String?>? = null
    private var queryParamCoa: List<String>? = null
    private var limitLicenseModel: FeatureLimitLicenseModel? = null

    private val _listTransaction: MutableList<EasyTransaction> = mutableListOf()

    /**
     * The full-access button is shown only while suspended.
     */
    private fun setSuspend(value: Boolean){
        isSuspend = value
        parentListener?.showButtonFullAccess(isSuspend)
    }

    /**
     * Any search change restarts from page 1 with an empty list and reloads.
     */
    private fun setQueryParamSearch(value: String?){
        queryParamSearch = value
        page = 1
        _listTransaction.clear()
        requestListTransaction()
    }

    /**
     * The FAB toggles between "cancel", with a red tint, while the options are open and "add
     * transaction", with a blue tint, while they are closed.
     */
    private fun setFloatingCreateViewsVisibility(value: Boolean){
        floatingCreateViewsVisibility = value
        binding.layoutCreateInvoiceOptions.visibility = if(floatingCreateViewsVisibility) View.VISIBLE else View.GONE
        if (floatingCreateViewsVisibility){
            binding.fabNewInvoice.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(requireContext(), R.color.red_80))
            binding.fabNewInvoice.text = getString(R.string.batal)
            binding.fabNewInvoice.icon = ContextCompat.getDrawable(appContext, R.drawable.ic_cancel_white)
        } else {
            binding.fabNewInvoice.backgroundTintList = ColorStateList.valueOf(ResourceUtil.getColor(requireContext(), R.color.primary_blue))
            binding.fabNewInvoice.text = getString(R.string.tambah_transaksi)
            binding.fabNewInvoice.icon = ContextCompat.getDrawable(appContext, R.drawable.ic_add)
        }
    }

    override fun onActionResult(action: String?) {
        when (action) {
            "purchased" -> {
                getStatusLicense { onSuccessGetStatus(it) }
                parentListener?.getLimitLicense()
                val dialogSuccess = FullAccessSuccessDialog()
                dialogSuccess.show(childFragmentManager, "dialog_full_access_success")
            }
            "updated" -> {
                resetList()
                getLimitLicense { onSuccessGetLimit(it) }
            }
            "created" -> {
                resetList()
                getLimitLicense { onSuccessGetLimit(it) }
                parentListener?.getLimitLicense()
            }
            "deleted" -> {
                showPopupWarning(binding.coordinator, getString(R.string.dynamic_warning_item_berhasil_dihapus, getString(R.string.transaksi)))
                lifecycleScope.launch {
                    // The reload starts 500 ms after the deletion warning is shown.
                    delay(500)
                    resetList()
                    getLimitLicense { onSuccessGetLimit(it) }
                    parentListener?.getLimitLicense()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNavTransactionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        // A fixed account marks the account chip as active and limits every cash-bank request to
        // that one id.
        idCoa?.let {
            binding.chipFilterCoa.setChipState(true, nameCoa)
            queryParamCoa = mutableListOf(it)
        }

        // Get limit and status license.
        getLimitLicense { onSuccessGetLimit(it) }
        getStatusLicense { onSuccessGetStatus(it) }

        // Get server offset timezone
        _soz = ServerOffsetZone(spManager.getServerOffsetTimeZone())

        // Widget init
        binding.edtSearch.hint = appContext.getString(R.string.hint_cari_transaksi)
        // LabaPay lists always show the status, whatever withFilterStatus says.
        _listTransactionAdapter = ListTransactionAdapter(activity as AppActivity, if (isLabapay) true else withFilterStatus, _listTransaction) { dataTrx, pos ->
            dataTrx.trxType?.let { trxType ->
                when (trxType) {
                    "ASSET_ACTIVE" -> showDetailAsset(dataTrx.id, true, pos)
                    "ASSET_SELL" -> showDetailAsset(dataTrx.id, false, pos)
                    "ASSET_RELEASE" -> showDetailAsset(dataTrx.id, false, pos)
                    "DISBURSEMENT" -> showDetailDisbursement(dataTrx.id, dataTrx.trxType, pos)
                    else -> showDetailTransaction(dataTrx.id, trxType, pos)
                }
            }
        }

        binding.listTransaction.apply {
            layoutManager = WrapContentLinearLayoutManager(appContext)
            adapter = _listTransactionAdapter
        }
        binding.btnAddIncomeInvoice.setOnClickListener(this)
        binding.btnAddOutcomeInvoice.setOnClickListener(this)
        binding.edtSearch.addTextChangedListener(AppTextWatchers.SearchInputText { setQueryParamSearch(it) })
        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary_blue)
            setOnRefreshListener {
                // The swipe spinner is dismissed at once. The adapter's progress row shows the
                // load instead.
                isRefreshing = false
                _listTransaction.clear()
                _listTransactionAdapter.notifyDataSetChanged()
                page = 1
                requestListTransaction()
            }
        }

        initTabFilterContent()
        // When isWaiting is true, the first request is left to setFilter, which clears isWaiting
        // afterwards.
        if (!isWaiting) requestListTransaction()
        initScrollListener()
    }

    private fun setupViewModel() {
        viewModel.liveError.observe(viewLifecycleOwner) { hasError ->
            if (hasError != null) {
                // On error only the progress row is hidden. jobGetList is kept, and the scroll
                // listener then relies on its completion state.
                _listTransactionAdapter.setProgressVisible(false)
            }
        }

        viewModel.listTransaction.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Results are appended, not replaced. Every caller that starts from page 1 clears
                // _listTransaction first so pages do not mix.
                _listTransaction.addAll(result)
                _listTransactionAdapter.notifyDataSetChanged()
                _listTransactionAdapter.setProgressVisible(false)
                binding.tvEmpty.visibility = if (_listTransaction.isEmpty()) View.VISIBLE else View.GONE
                // Clearing the job marks that no page request is in flight, so the scroll listener
                // may ask for the next page.
                jobGetList = null
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the two add buttons set a "type" extra. Any other view launches the screen without
        // one.
        val intent = Intent(requireContext(), EasyAddTransactionActivity::class.java)

        when (view?.id) {
            R.id.btn_add_income_invoice -> intent.putExtra("type", "MOBILE_CASH_IN")
            R.id.btn_add_outcome_invoice -> intent.putExtra("type", "MOBILE_CASH_OUT")
        }

        activityLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // The create options are always collapsed after launching.
        setFloatingCreateViewsVisibility(false)
    }

    /**
     * setQueryParamSearch(null) near the end sets page back to 1, clears the list again and issues
     * the request, so the page = 0 here never reaches a request. Every query field the request
     * reads must be reset before that call; the chips and selections after it only affect the UI.
     */
    private fun resetList() {
        _listTransaction.clear()
        _listTransactionAdapter.notifyDataSetChanged()
        page = 0
        queryParamStatus = null
        queryParamSort = null
        queryParamSortType = "DESC"
        queryParamStartDate = null
        queryParamEndDate = null
        queryParamTypes = null
        // Cleared only when it holds text, as the field's debounced watcher reloads the list again.
        if (!binding.edtSearch.text.isNullOrEmpty()) binding.edtSearch.setText("")
        setQueryParamSearch(null)
        _selectedDateFilter = null
        _selectedTypeFilter = mutableListOf()
        binding.chipFilterStatus.setChipState(false, getString(R.string.semua_status))
        binding.chipFilterType.setChipState(false, getString(R.string.tipe_transaksi))
        binding.chipFilterDate.setChipState(false, getString(R.string.semua_tanggal))
    }

    private fun requestListTransaction() {
        val token = userToken
        if (token == null) return
        _listTransactionAdapter.setProgressVisible(true)
        if (withFilterCOA){
            jobGetList = viewModel.getListTransactionCashBank(
                token,
                page,
                limit,
                queryParamSort,
                queryParamSortType,
                queryParamStartDate,
                queryParamEndDate,
                queryParamStatus,
                queryParamTypes?.filterNotNull(),
                queryParamCoa,
                queryParamSearch
            )
        } else {
            // In LabaPay mode the status and type are forced on every request, overriding any chip
            // or setFilter choice. The cash-bank branch above never applies this.
            if (isLabapay) {
                queryParamStatus = "UNPAID"
                queryParamTypes = mutableListOf("SALES")
            }
            jobGetList = viewModel.getListTransaction(
                token,
                page,
                limit,
                queryParamSort,
                queryParamSortType,
                queryParamStartDate,
                queryParamEndDate,
                queryParamStatus,
                queryParamTypes?.filterNotNull(),
                queryParamSearch
            )
        }
    }

    private fun initScrollListener() {
        binding.listTransaction.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager =
                    binding.listTransaction.layoutManager as LinearLayoutManager

                // Loads the next page once the item three places from the end is fully visible.
                // With 25 rows loaded, that is position 22. It fires only on that exact position,
                // not on positions past it.
                if ((linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            == _listTransaction.size - 3)
                ) {
                    // A request still running blocks the next page. jobGetList is set to null once
                    // results arrive, so after that the request is not treated as running.
                    jobGetList?.let { if (!it.isCompleted) return }
                    page++

                    requestListTransaction()
                }
            }
        })
    }

    private fun initTabFilterContent() {
        binding.chipFilterCoa.visibility = if (withFilterCOA) View.VISIBLE else View.GONE
        binding.chipFilterStatus.visibility = if (withFilterStatus) View.VISIBLE else View.GONE
        binding.chipFilterType.visibility = if (withFilterType) View.VISIBLE else View.GONE
        binding.chipFilterDate.setOnClickListener(onChipClickListener)
        binding.chipFilterStatus.setOnClickListener(onChipClickListener)
        binding.chipFilterType.setOnClickListener(onChipClickListener)
        binding.chipSort.setOnClickListener(onChipClickListener)
    }

    /**
     * The chip is always re-enabled. Active chips use blue with white text; inactive chips use
     * white with grey text.
     */
    private fun Chip.setChipState(active: Boolean, label: String?) {
        // A null or empty label keeps the existing text, so callers can change only the colours.
        if (!label.isNullOrEmpty()) text = label
        isEnabled = true

        if (active) {
            setChipBackgroundColorResource(R.color.blue_80)
            setChipStrokeColorResource(R.color.blue_80)
            setTextColor(ResourceUtil.getColor(requireContext(), R.color.white))
            setChipIconTintResource(R.color.white)
        } else {
            setChipBackgroundColorResource(R.color.white)
            setChipStrokeColorResource(R.color.grey_60)
            setTextColor(ResourceUtil.getColor(requireContext(), R.color.grey_100))
            setChipIconTintResource(R.color.grey_100)
        }
    }

    private val onChipClickListener = View.OnClickListener { view ->
        if (view !is Chip) return@OnClickListener

        when (view.id) {
            R.id.chip_filter_date -> showFilterDateDialog(view)
            R.id.chip_filter_status -> showFilterStatusDialog(view)
            R.id.chip_filter_type -> showFilterTypeDialog(view)
            R.id.chip_sort -> showSortDialog(ConstantValues.LIST_TRANSACTION_SORT)
        }
    }

    private fun showFilterDateDialog(chip: Chip) {
        // Filter dialogs are not opened while in multi-select mode.
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        hideSoftInputKeyboard()

        val dialog = FilterDateDialog(_selectedDateFilter)
        dialog.setOnFilterDateListener { res ->
            _selectedDateFilter = res
            res.let {
                // Both ends are needed for a date range. Otherwise the range is cleared and the
                // chip shows the dialog label as inactive.
                if (it.from != null && it.to != null) {
                    queryParamStartDate =
                        FormatterUtil.dateToString(it.from, FormatterUtil.DATE_PATTERN_TO_SERVER())
                    queryParamEndDate =
                        FormatterUtil.dateToString(it.to, FormatterUtil.DATE_PATTERN_TO_SERVER())

                    val label = it.label
                    chip.setChipState(
                        true,
                        if (label.isEmpty()) "${FormatterUtil.dateToVeryShortString(it.from)} - ${
                            FormatterUtil.dateToVeryShortString(
                                it.to
                            )
                        }" else label
                    )

                } else {
                    queryParamStartDate = null
                    queryParamEndDate = null
                    chip.setChipState(false, it.label)
                }

                page = 1
                _listTransaction.clear()
                requestListTransaction()
            }

        }
        dialog.show(childFragmentManager, "dialog_filter_date_transaction")
    }

    private fun showSortDialog(sortValues: List<SimpleModel>) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        hideSoftInputKeyboard()

        val dialog = SimpleListDialog(
            getString(R.string.urutkan), sortValues
        ) { res ->
            val temp = res.id?.split(":")
            queryParamSort = temp?.get(0)
            queryParamSortType = temp?.get(1)
            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }
        dialog.show(childFragmentManager, "dialog_sort_transaction")
    }

    private fun showFilterStatusDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        hideSoftInputKeyboard()

        val dialog = SimpleListDialog(
            getString(R.string.pilih_status), ConstantValues.LIST_TRANSACTION_STATUS
        ) { res ->
            queryParamStatus = res.id
            chip.setChipState(res.id != null, res.value)

            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }
        dialog.show(childFragmentManager, "dialog_filter_status_transaction")
    }

    private fun showFilterTypeDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        hideSoftInputKeyboard()

        // When an account is fixed, the cash-bank type list is offered instead of the general one.
        val typeList = if (idCoa == null) ConstantValues.LIST_TRANSACTION_TYPE else ConstantValues.LIST_CASH_BANK_TRANSACTION_TYPE
        val dialog =
            CheckBoxFilterDialog(getString(R.string.pilih_tipe_transaksi),
                typeList,
                _selectedTypeFilter
            ) { res ->
                val hasItem = res.isNotEmpty()
                // An empty label leaves the chip's current text unchanged, because setChipState
                // ignores empty labels.
                chip.setChipState(hasItem, if (hasItem) "" else getString(R.string.tipe_transaksi))
                _selectedTypeFilter = res.toMutableList()
                queryParamTypes = _selectedTypeFilter.map { it.id }.toMutableList()
                // Choosing EXPENSES_COST also requests OTHER_COST, and dropping it removes
                // OTHER_COST. The two are always sent together.
                if (queryParamTypes?.contains("EXPENSES_COST") == true) {
                    queryParamTypes?.add("OTHER_COST")
                } else {
                    queryParamTypes?.remove("OTHER_COST")
                }
                _listTransaction.clear()
                page = 1
                requestListTransaction()

            }

        dialog.show(childFragmentManager, "dialog_filter_type_transaction")
    }

    private fun showDetailTransaction(id: String?, type: String, position: Int) {
        var detailTxActivity: Class<*> = DetailTransactionActivity::class.java

        // Types not listed here open DetailTransactionActivity.
        when (type) {
            "SEND_BALANCE",
            "BALANCE_TRANSFER",
            "RECEIVE_BALANCE" -> detailTxActivity = TransferDetailActivity::class.java

            "PURCHASE_HYBRID",
            "PURCHASE" -> detailTxActivity = PurchaseDetailTransactionActivity::class.java

            "REPAYMENT_UPDATE",
            "PAYMENT_UPDATE" -> detailTxActivity = PaymentDetailTransactionActivity::class.java

            "SALES_HYBRID",
            "SALES" -> detailTxActivity = SalesDetailTransactionActivity::class.java

            "OTHER_INCOME",
            "EXPENSES_COST",
            "OTHER_COST" -> detailTxActivity = OtherTransactionDetailActivity::class.java
        }
        val intent = Intent(requireContext(), detailTxActivity)
        intent.putExtra("_id", id)
        intent.putExtra("type", type)
        intent.putExtra("position", position)
        intent.putExtra("isLabapay", isLabapay)
        activityLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun showDetailAsset(id: String?, status: Boolean, position: Int) {
        val intent = Intent(requireContext(), AssetDetailActivity::class.java)
        intent.putExtra("_id", id)
        intent.putExtra("status", status)
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
    }

    private fun showDetailDisbursement(id: String?, type: String?, position: Int){
        val intent = Intent(appContext, LabaPayDetailDisbursementActivity::class.java)
        intent.putExtra("_id", id)
        intent.putExtra("type", type)
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
    }

    fun setFilter(
        status: SimpleModel? = null,
        type: List<SimpleModel?>? = null
    ) {
        // The types and _selectedTypeFilter are both replaced, so the type dialog matches the
        // requested types. Null entries give null ids in queryParamTypes.
        queryParamTypes = type?.map { it?.id }?.toMutableList()
        queryParamStatus = status?.id

        _selectedTypeFilter = mutableListOf()
        if (type != null) {
            for (model in type) {
                if (model != null) _selectedTypeFilter.add(model)
            }
        }

        binding.chipFilterType.setChipState(type != null && type.isNotEmpty(), getString(R.string.tipe_transaksi))
        binding.chipFilterStatus.setChipState(status != null, status?.value)

        page = 1
        _listTransaction.clear()
        requestListTransaction()

        isWaiting = false
    }

    private fun onSuccessGetLimit(result: Response<ResponseBody>) {
        try {
            // A missing body or "data" object throws, which is caught and logged.
            val jObj = JSONObject(result.body()!!.string()).getJSONObject("data")
            val transaction = JsonUtil.jsonGetLimitFeature(jObj, "TRX")
            val transactionYear = JsonUtil.jsonGetLimitFeature(jObj, "TRX_YEAR")

            // The TRX limit is preferred over TRX_YEAR.
            val featureLicense = transaction ?: transactionYear    // Prefer the TRX limit over TRX_YEAR.
            // If the map is empty, first() throws. The catch below then logs it, and
            // limitLicenseModel keeps its previous value.
            limitLicenseModel = featureLicense?.values?.first()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun onSuccessGetStatus(result: Response<ResponseBody>) {
        result.body()?.let {
            try {
                val jObj = JSONObject(it.string()).getJSONObject("data")
                val period = if (jObj.has("period") && !jObj.isNull("period")) jObj.getString("period") else null
                val status = jObj.getString("accessStatus")
                // The account counts as suspended when "period" is absent or null, or when
                // accessStatus is "INACTIVE". A missing accessStatus throws and leaves the state
                // unchanged.
                setSuspend(period == null || status == "INACTIVE")
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        }
    }

    companion object {
        private const val ARG_FILTER_STATUS = "arg_filter_status"
        private const val ARG_FILTER_COA = "arg_filter_coa"
        private const val ARG_FILTER_TYPE = "arg_filter_type"
        private const val ARG_ID_COA = "arg_id_coa"
        private const val ARG_NAME_COA = "arg_name_coa"
        private const val ARG_IS_LABAPAY = "arg_is_labapay"

        /**
         * Defaults give a general list with status and type chips and no fixed account.
         */
        fun newInstance(
            withFilterStatus: Boolean = true,
            withFilterCOA: Boolean = false,
            withFilterType: Boolean = true,
            idCoa: String? = null,
            nameCoa: String? = null,
            isLabapay: Boolean = false
        ): TransactionListFragment {
            return TransactionListFragment().apply {
                arguments = bundleOf(
                    ARG_FILTER_STATUS to withFilterStatus,
                    ARG_FILTER_COA to withFilterCOA,
                    ARG_FILTER_TYPE to withFilterType,
                    ARG_ID_COA to idCoa,
                    ARG_NAME_COA to nameCoa,
                    ARG_IS_LABAPAY to isLabapay
                )
            }
        }
    }
}
