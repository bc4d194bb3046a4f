package com.quatador.kakutor.ui.home.module.partners.detail.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.transaction.ListTransactionAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentHistoryTransactionBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.FeatureLimitLicenseModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.ui.home.module.asset.detail_asset.AssetDetailActivity
import com.quatador.kakutor.ui.home.transaction.detail.DetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.PurchaseDetailTransactionActivity
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import kotlinx.coroutines.launch

class PartnerHistoryFragment() : AppFragment() {
    constructor(idPartner: String?) : this() {
        arguments = bundleOf(ARG_ID to idPartner)
    }

    companion object {
        private const val ARG_ID = "arg_id"
    }

    private val idPartner: String? get() = requireArguments().getString(ARG_ID)

    private val viewModel: PartnerHistoryViewModel by viewModelsFactory { PartnerHistoryViewModel(appContext) }
    private lateinit var binding: FragmentHistoryTransactionBinding
    private lateinit var _listTransactionAdapter: ListTransactionAdapter
    var isWaiting = false
    var layoutState: LayoutState = LayoutState.STATE_DEFAULT
    private var _selectedDateFilter: DatePickerModel? = null
    private var _selectedTypeFilter: MutableList<SimpleModel> = mutableListOf()

    // Changing the search term restarts paging and reloads the list
    private var queryParamSearch: String? = null
        set(value) {
            field = value
            page = 1
            _listTransaction.clear()
            requestListTransaction()
        }
    private var queryParamStartDate: String? = null
    private var queryParamEndDate: String? = null
    private var queryParamStatus: String? = null
    private var queryParamTypes: MutableList<String?>? = null
    private var queryParamSort: String? = null
    /**
     * DESC is the default direction and resetList restores it.
     */
    private var queryParamSortType: String? = "DESC"

    private var queryParamCoa: List<String>? = null
    private var queryContactId: String? = null

    private var page = 1
    /**
     * Page size for every list request.
     */
    private var limit = 25
    private var limitLicenseModel: FeatureLimitLicenseModel? = null
    private val _listTransaction = mutableListOf<EasyTransaction>()
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultWithAction {
                // "updated" resets all filters and reloads; "deleted" also warns that the
                // transaction was removed before resetting.
                if (it == "updated") {
                    resetList()
                } else if (it == "deleted") {
                    showPopupWarning(
                        binding.root,
                        getString(R.string.dynamic_warning_item_berhasil_dihapus, getString(R.string.transaksi))
                    )
                    lifecycleScope.launch {
                        resetList()
                    }
                }
            }
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _listTransactionAdapter = ListTransactionAdapter(
            activity as AppActivity,
            true,
            _listTransaction
        ) { trx, position ->
            trx.trxType?.let { trxType ->
                when (trxType) {
                    "ASSET_ACTIVE" -> {
                        // Active assets open with status true; released or sold assets open with
                        // status false.
                        showDetailAsset(trx.id, true, position)
                    }

                    "ASSET_RELEASE",
                    "ASSET_SELL" -> {
                        showDetailAsset(trx.id, false, position)
                    }

                    else -> {
                        showDetailTransaction(trx.id, trxType, position)
                    }
                }
            }
        }
        binding.layoutFilter.visibility = View.VISIBLE
        binding.rcHistory.adapter = _listTransactionAdapter
        // The end of the list asks for the next page, while no page is loading and pages remain.
        setupRecyclerViewForPagingData(binding.rcHistory, binding.rcHistory.layoutManager!!) {
            if (!_listTransactionAdapter.isProgressVisible() && page < viewModel.totalPage) {
                page++
                requestListTransaction()
            }
        }
        binding.labelHistory.visibility = View.GONE

        initTabFilterContent()
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.partner.observe(viewLifecycleOwner) {
            it?.let { partner ->
                binding.tvCode.text = partner.name
                binding.tvName.text = partner.brand
                // Once setFilter has set the contact id, or while a filter is on its way
                // (isWaiting), the contact and the request are left to setFilter, which loads the
                // list itself; this avoids a second first-page request whose rows would be
                // appended to the filtered ones.
                if (queryContactId == null && !isWaiting) {
                    queryContactId = partner.contactId
                    requestListTransaction()
                }
            }
        }

        viewModel.listTransaction.observe(viewLifecycleOwner) {
            it?.let {
                // Results are appended, not replaced, so every path that requests page 1 clears
                // _listTransaction first; otherwise rows from the previous query stay on top of
                // the new ones.
                _listTransaction.addAll(it)
                _listTransactionAdapter.notifyDataSetChanged()
                _listTransactionAdapter.setProgressVisible(false)
            }
        }

        getInfoPartner()
    }

    private fun getInfoPartner() {
        // Without a token or a partner id nothing is loaded, so the header and the list stay
        // empty.
        val token = userToken ?: return
        val id = idPartner ?: return
        viewModel.getInfoPartner(token, id)
    }

    private fun showDetailTransaction(id: String, type: String, position: Int) {
        // PURCHASE, PURCHASE_HYBRID and MOBILE_CASH_OUT open the purchase detail, SALES,
        // SALES_HYBRID and MOBILE_CASH_IN open the sales detail, and every other type opens the
        // generic detail.
        val intent = Intent(
            appContext, when(type) {
                "PURCHASE" -> PurchaseDetailTransactionActivity::class.java
                "PURCHASE_HYBRID" -> PurchaseDetailTransactionActivity::class.java
                "SALES_HYBRID" -> SalesDetailTransactionActivity::class.java
                "MOBILE_CASH_OUT" -> PurchaseDetailTransactionActivity::class.java
                "SALES" -> SalesDetailTransactionActivity::class.java
                "MOBILE_CASH_IN" -> SalesDetailTransactionActivity::class.java
                else -> DetailTransactionActivity::class.java
            }
        )

        // The detail screen gets the id, the type and the row position, and its result comes back
        // through activityLauncher.
        intent.putExtra("_id", id)
        intent.putExtra("type", type)
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun showDetailAsset(id: String, isActive: Boolean, position: Int) {
        val intent = Intent(
            requireContext(),
            AssetDetailActivity::class.java
        )
        intent.putExtra("_id", id)
        intent.putExtra("status", isActive)
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
    }

    private fun requestListTransaction() {
        // Without a token the progress indicator is not shown and no request is made.
        val token = userToken ?: return
        _listTransactionAdapter.setProgressVisible(true)
        viewModel.getListTransaction(
            token,
            page,
            limit,
            queryParamSort,
            queryParamSortType,
            queryParamStartDate,
            queryParamEndDate,
            queryParamStatus,
            queryParamTypes,
            queryParamSearch,
            queryContactId
        )
    }

    private fun showFilterDateDialog(chip: Chip) {
        // Filter and sort dialogs are ignored while the list is in multi-select mode.
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return
        hideSoftInputKeyboard()
        val bottomSheetDialog = FilterDateDialog(_selectedDateFilter)
        bottomSheetDialog.setOnFilterDateListener { dateSelected ->
            _selectedDateFilter = dateSelected

            // Both bounds are required; a range with only one end clears both dates.
            if (dateSelected.from != null && dateSelected.to != null) {
                queryParamStartDate = FormatterUtil.dateToString(
                    dateSelected.from,
                    FormatterUtil.DATE_PATTERN_TO_SERVER()
                )
                queryParamEndDate = FormatterUtil.dateToString(
                    dateSelected.to,
                    FormatterUtil.DATE_PATTERN_TO_SERVER()
                )
                setChipState(
                    chip,
                    active = true,
                    if (dateSelected.label.isEmpty()) {
                        "${FormatterUtil.dateToVeryShortString(dateSelected.from)} - ${
                            FormatterUtil.dateToVeryShortString(dateSelected.to)
                        }"
                    } else {
                        dateSelected.label
                    }
                )
            } else {
                queryParamStartDate = null
                queryParamEndDate = null
                setChipState(chip, active = false, dateSelected.label)
            }
            // Any date choice, including clearing it, restarts paging from the first page.
            page = 1
            _listTransaction.clear()
            requestListTransaction()
        }
        bottomSheetDialog.show(childFragmentManager, "dialog_filter_date_transaction")
    }

    private fun showSortDialog(sortValues: List<SimpleModel>) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return
        hideSoftInputKeyboard()

        SimpleListDialog(
            getString(R.string.urutkan),
            sortValues
        ) {
            // Sort ids have the form "field:direction"
            val sortParts = it.id?.split(":")
            // The id must contain a colon, or get(1) below throws; for example "date:ASC" gives
            // field "date" and direction "ASC". The list then reloads from the first page.
            queryParamSort = sortParts?.get(0)
            queryParamSortType = sortParts?.get(1)
            page = 1
            _listTransaction.clear()
            requestListTransaction()
        }.show(
            childFragmentManager,
            "dialog_sort_transaction"
        )
    }

    private fun showFilterStatusDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return
        hideSoftInputKeyboard()

        SimpleListDialog(
            getString(R.string.pilih_status),
            ConstantValues.LIST_TRANSACTION_STATUS
        ) {
            // A null id means "all statuses", so the chip is shown as inactive.
            queryParamStatus = it.id

            setChipState(
                chip,
                it.id != null,
                it.value
            )

            page = 1
            _listTransaction.clear()
            requestListTransaction()
        }.show(childFragmentManager, "dialog_filter_status_transaction")
    }

    private fun showFilterTypeDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return
        hideSoftInputKeyboard()
        CheckBoxFilterDialog(
            title = getString(R.string.pilih_tipe_transaksi),
            categories = ConstantValues.LIST_TRANSACTION_PARTNER,
            selectedCategories = _selectedTypeFilter
        ) {
            // An empty selection turns the chip off and restores the default label; an active chip
            // gets "" so it keeps its current text.
            val hasActiveFilter = it.isNotEmpty()

            setChipState(
                chip,
                hasActiveFilter,
                if (hasActiveFilter) "" else getString(R.string.tipe_transaksi)
            )

            _selectedTypeFilter = it.toMutableList()
            queryParamTypes = mutableListOf()
            queryParamTypes?.addAll(_selectedTypeFilter.map { it.id })
            // Expense filter also covers other costs
            if (queryParamTypes?.firstOrNull {
                    it == "EXPENSES_COST"
                } != null) {
                queryParamTypes?.add("OTHER_COST")
            } else {
                queryParamTypes?.remove("OTHER_COST")
            }

            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }.show(childFragmentManager, "dialog_filter_type_transaction")
    }

    private val onChipClickListener = View.OnClickListener {
        if (it is Chip) {
            when (it.id) {
                R.id.chip_filter_date -> {
                    showFilterDateDialog(it)
                }

                R.id.chip_filter_status -> {
                    showFilterStatusDialog(it)
                }

                R.id.chip_filter_type -> {
                    showFilterTypeDialog(it)
                }

                R.id.chip_sort -> {
                    showSortDialog(ConstantValues.LIST_TRANSACTION_SORT)
                }
            }
        }
    }

    private fun initTabFilterContent() {
        // This screen has no account filter, only date, status, type and sort.
        binding.chipFilterCoa.visibility = View.GONE
        binding.chipFilterStatus.visibility = View.VISIBLE
        binding.chipFilterDate.setOnClickListener(onChipClickListener)
        binding.chipFilterStatus.setOnClickListener(onChipClickListener)
        binding.chipFilterType.setOnClickListener(onChipClickListener)
        binding.chipSort.setOnClickListener(onChipClickListener)
    }

    private fun setChipState(chip: Chip, active: Boolean, label: String?) {
        // A null or empty label leaves the chip text as it was.
        if (!label.isNullOrEmpty()) chip.text = label
        chip.isEnabled = true
        if (active) {
            chip.setChipBackgroundColorResource(R.color.blue_80)
            chip.setChipStrokeColorResource(R.color.blue_80)
            chip.setTextColor(ResourceUtil.getColor(requireContext(), R.color.white))
            chip.setChipIconTintResource(R.color.white)
        } else {
            chip.setChipBackgroundColorResource(R.color.white)
            chip.setChipStrokeColorResource(R.color.grey_60)
            chip.setTextColor(ResourceUtil.getColor(requireContext(), R.color.grey_100))
            chip.setChipIconTintResource(R.color.grey_100)
        }
    }

    private fun resetList() {
        page = 0
        queryParamStatus = null
        queryParamSort = null
        queryParamSortType = "DESC"
        queryParamStartDate = null
        queryParamEndDate = null
        queryParamTypes = null
        // This setter sets page to 1, clears the list and requests again, so it must stay after
        // the other query fields are reset; the reload then runs with every filter cleared, and
        // the page = 0 above never reaches a request.
        queryParamSearch = null
        _selectedDateFilter = null
        _selectedTypeFilter = mutableListOf()

        setChipState(binding.chipFilterStatus, false, getString(R.string.semua_status))
        setChipState(binding.chipFilterType, false, getString(R.string.tipe_transaksi))
        setChipState(binding.chipFilterDate, false, getString(R.string.semua_tanggal))
    }

    fun setFilter(
        status: SimpleModel? = null,
        type: List<SimpleModel?>? = null,
        contactId: String
    ) {
        // The types list may hold null ids for null entries; status null clears the status filter.
        queryParamTypes = type?.map { it?.id }?.toMutableList()
        queryParamStatus = status?.id
        queryContactId = contactId
        // Types are added to the existing selection, which is not cleared first.
        type?.forEach {
            if (it != null) _selectedTypeFilter.add(it)
        }

        // The type chip keeps its default label and only its colour shows whether the filter is
        // active.
        setChipState(binding.chipFilterType, !type.isNullOrEmpty(), getString(R.string.tipe_transaksi))
        setChipState(binding.chipFilterStatus, status != null, status?.value)
        page = 1
        _listTransaction.clear()
        requestListTransaction()
        // The flag is cleared only after the filtered request has been sent.
        isWaiting = false
    }
}
