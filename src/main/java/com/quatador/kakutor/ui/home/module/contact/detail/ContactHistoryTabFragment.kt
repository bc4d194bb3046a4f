package com.quatador.kakutor.ui.home.module.contact.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.transaction.ListTransactionAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.constants.getContactTypeBackgroundResource
import com.quatador.kakutor.constants.getContactTypeColorResource
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentHistoryTransactionBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialog
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.model.ContactItemModel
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
import com.quatador.kakutor.util.ViewUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContactHistoryTabFragment : AppFragment() {

    companion object {
        private const val ARG_ID = "arg_id"

        fun newInstance(contactId: String) = ContactHistoryTabFragment().apply {
            arguments = bundleOf(ARG_ID to contactId)
        }
    }

    private lateinit var _binding: FragmentHistoryTransactionBinding

    private val viewModel: DetailContactViewModel by activityViewModels()

    private val _listTransaction = mutableListOf<EasyTransaction>()
    private lateinit var _listTransactionAdapter: ListTransactionAdapter
    private var _selectedDateFilter: DatePickerModel? = null

    private val listViewChip = mutableListOf<View>()

    var isWaiting = false

    private var jobGetListTrx: Job? = null

    private var limitLicenseModel: FeatureLimitLicenseModel? = null

    /**
     * Each request asks for 25 rows, and paging starts at 1.
     */
    private var limit: Int = 25
    private var page: Int = 1

    private var queryContactId: String? = null
    private var queryParamStatus: String? = null
    private var queryParamSearch: String? = null
    private var queryParamSort: String? = null
    /**
     * "DESC" is the default sort type and is restored by resetList.
     */
    private var queryParamSortType: String? = "DESC"
    private var queryParamStartDate: String? = null
    private var queryParamEndDate: String? = null
    private var queryParamTypes: MutableList<String?>? = null
    private var queryParamCoa: List<String>? = null
    var layoutState: LayoutState = LayoutState.STATE_DEFAULT

    private var _selectedTypeFilter = mutableListOf<SimpleModel>()

    private fun setQueryParamSearch(value: String?) {
        queryParamSearch = value
        page = 1
        _listTransaction.clear()
        requestListTransaction()
    }

    /**
     * Throws if the fragment was not created through newInstance, which always stores the id under
     * ARG_ID.
     */
    private fun getContactId(): String =
        requireNotNull(requireArguments().getString(ARG_ID)) { "Argument arg_id is required" }


    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.onResultWithAction {
                when (it) {
                    "updated" -> {
                        resetList()
                    }

                    "deleted" -> {
                        _binding.root.showPopupWarning(
                            getString(
                                R.string.dynamic_warning_item_berhasil_dihapus,
                                getString(R.string.transaksi)
                            )
                        )
                        // The reload starts 500 ms after the deletion warning is shown.
                        lifecycleScope.launch {
                            delay(500L)
                            resetList()
                        }
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryTransactionBinding.inflate(layoutInflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _listTransactionAdapter = ListTransactionAdapter(
            activity as AppActivity,
            true,
            _listTransaction
        ) { trx, i ->
            val trxType = trx.trxType
            // A transaction with no type opens nothing. ASSET_ACTIVE opens the asset as active,
            // while sold or released assets open as inactive.
            if (trxType != null) {
                when (trxType) {
                    "ASSET_ACTIVE" -> showDetailAsset(trx.id, true, i)
                    "ASSET_SELL",
                    "ASSET_RELEASE" -> showDetailAsset(trx.id, false, i)

                    else -> showDetailTransaction(trx.id, trxType, i)
                }
            }
        }

        _binding.layoutFilter.visibility = View.VISIBLE
        _binding.rcHistory.adapter = _listTransactionAdapter
        // The end of the list asks for the next page, while no page is loading and pages remain.
        setupRecyclerViewForPagingData(_binding.rcHistory, _binding.rcHistory.layoutManager!!) {
            if (!_listTransactionAdapter.isProgressVisible() && page < viewModel.totalPage) {
                page++
                requestListTransaction()
            }
        }
        _binding.labelHistory.visibility = View.GONE

        _binding.swipeRefresh.setOnRefreshListener {
            resetList()
            // The spinner stops immediately because the adapter's progress row already shows the
            // loading state.
            _binding.swipeRefresh.isRefreshing = false
        }

        initTabFilterContent()
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.listTransaction.observe(viewLifecycleOwner) {
            if (it != null) {
                // Each emission is appended rather than replacing the list, so every caller that
                // wants a fresh first page clears _listTransaction before requesting it.
                _listTransaction.addAll(it)
                _listTransactionAdapter.notifyDataSetChanged()
                _listTransactionAdapter.setProgressVisible(false)
            }
        }

        viewModel.contactModel.observe(viewLifecycleOwner) {
            if (it != null) {
                _binding.tvName.text = it.name

                _binding.tvCode.visibility = View.GONE
                _binding.rootContactType.visibility = View.VISIBLE

                val contactTypes = mutableListOf<ContactItemModel.Type>()
                // Ids and descriptions are paired by index, and any extra entries in the longer
                // list are ignored. Every id must match a ContactType constant name, or valueOf
                // throws IllegalArgumentException.
                val minSize = minOf(it.typeIds.size, it.typeDesc.size)
                for (i in 0 until minSize) {
                    val typeEnum = ContactType.valueOf(it.typeIds[i])
                    contactTypes.add(
                        ContactItemModel.Type(
                            it.typeDesc[i],
                            typeEnum.getContactTypeColorResource(),
                            typeEnum.getContactTypeBackgroundResource()
                        )
                    )
                }

                // Chips added by an earlier emission are removed first, so repeated contact
                // updates do not stack duplicate chips.
                listViewChip.forEach { viewChip -> _binding.rootContactType.removeView(viewChip) }
                listViewChip.clear()
                contactTypes.forEach { type ->
                    val chip = ViewUtil.createChipSmall(requireActivity(), _binding.rootContactType, false)
                    chip.setChipStrokeColorResource(type.color)
                    chip.setTextColor(ResourceUtil.getColor(appContext, type.color))
                    chip.text = type.name
                    val viewPadding = ViewUtil.createViewPadding(
                        appContext,
                        8.0f,
                    )
                    _binding.rootContactType.apply {
                        addView(chip)
                        addView(viewPadding)
                    }
                    // The chip and its padding are tracked so the next emission can remove them.
                    listViewChip.add(chip)
                    listViewChip.add(viewPadding)
                }
            }
        }
    }

    private fun showDetailAsset(id: String, isActive: Boolean, position: Int) {
        val intent = Intent(requireContext(), AssetDetailActivity::class.java)
        intent.putExtra("_id", id)
        intent.putExtra("status", isActive)
        intent.putExtra("position", position)
        // The position is passed along so the result comes back through activityLauncher.
        activityLauncher.launch(intent)
    }

    internal fun resetList() {
        // setQueryParamSearch below sets page back to 1, so the first page is what actually gets
        // requested.
        page = 0
        queryParamStatus = null
        queryParamSort = null
        queryParamSortType = "DESC"
        queryParamStartDate = null
        queryParamEndDate = null
        queryParamTypes = null

        // This clears the list and fires the request, so every query parameter above must be reset
        // before this call and not after it.
        setQueryParamSearch(null)

        _selectedDateFilter = null
        _selectedTypeFilter = mutableListOf()

        setChipState(_binding.chipFilterStatus, false, getString(R.string.semua_status))
        setChipState(_binding.chipFilterType, false, getString(R.string.tipe_transaksi))
        setChipState(_binding.chipFilterDate, false, getString(R.string.semua_tanggal))
    }

    private fun requestListTransaction() {
        // Without a user token, nothing is requested and the progress row is not shown.
        val token = userToken ?: return
        _listTransactionAdapter.setProgressVisible(true)

        // Cancelling the previous job keeps an older response from appending its rows after a
        // newer request has started.
        jobGetListTrx?.cancel()
        jobGetListTrx = null
        jobGetListTrx = viewModel.getListTransaction(
            token, page, limit,
            queryParamSort,
            queryParamSortType,
            queryParamStartDate,
            queryParamEndDate,
            queryParamStatus,
            queryParamTypes,
            queryParamSearch,
            getContactId()
        )
    }

    private fun showDetailTransaction(id: String, type: String, position: Int) {
        val intent = Intent(
            requireContext(),
            when (type) {
                "PURCHASE" -> PurchaseDetailTransactionActivity::class.java
                "PURCHASE_HYBRID" -> PurchaseDetailTransactionActivity::class.java

                "SALES_HYBRID" -> SalesDetailTransactionActivity::class.java
                "SALES" -> SalesDetailTransactionActivity::class.java

                else -> DetailTransactionActivity::class.java
            }
        )
        intent.putExtra("_id", id)
        intent.putExtra("type", type)
        intent.putExtra("position", position)
        activityLauncher.launch(intent)
        // The slide animation applies to the transition into the detail screen.
        activity?.overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }

    private fun showFilterDateDialog(chip: Chip) {
        // The filter dialogs do nothing while the layout is in multi-select mode.
        if (layoutState == LayoutState.STATE_MULTI_SELECT) {
            return
        }
        hideSoftInputKeyboard()
        val dialogFilterDate = FilterDateDialog(_selectedDateFilter)
        dialogFilterDate.setOnFilterDateListener {
            _selectedDateFilter = it
            // A date range applies only when both ends are set, and any other result clears both
            // dates. With an empty label, the chip shows the two short dates joined by " - ".
            if (it.from != null && it.to != null) {
                queryParamStartDate = FormatterUtil.dateToString(it.from, FormatterUtil.DATE_PATTERN_TO_SERVER())
                queryParamEndDate = FormatterUtil.dateToString(it.to, FormatterUtil.DATE_PATTERN_TO_SERVER())
                setChipState(
                    chip, true, it.label.ifEmpty {
                        FormatterUtil.dateToVeryShortString(it.from) + " - " +
                            FormatterUtil.dateToVeryShortString(it.to)
                    }
                )

            } else {
                queryParamStartDate = null
                queryParamEndDate = null
                setChipState(chip, false, it.label)
            }
            // Changing the date range restarts paging from a cleared list.
            page = 1
            _listTransaction.clear()
            requestListTransaction()
        }
        dialogFilterDate.show(childFragmentManager, "dialog_filter_date_transaction")
    }

    private fun showSortDialog(sortValues: List<SimpleModel>) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) {
            return
        }
        hideSoftInputKeyboard()
        SimpleListDialog(
            getString(R.string.urutkan),
            sortValues
        ) {
            // Each sort id holds the sort field and the sort type separated by a colon.
            val split = it.id?.split(":")
            queryParamSort = split?.get(0)
            queryParamSortType = split?.get(1)
            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }.show(childFragmentManager, "dialog_sort_transaction")
    }

    private fun showFilterStatusDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) {
            return
        }
        hideSoftInputKeyboard()

        SimpleListDialog(
            getString(R.string.pilih_status),
            ConstantValues.LIST_TRANSACTION_STATUS
        ) {
            // A null id means no status filter, and the chip is then shown as unchecked.
            queryParamStatus = it.id
            setChipState(chip, it.id != null, it.value)
            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }.show(childFragmentManager, "dialog_filter_status_transaction")
    }

    private fun showFilterTypeDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) {
            return
        }
        hideSoftInputKeyboard()
        CheckBoxFilterDialog(
            getString(R.string.pilih_tipe_transaksi),
            ConstantValues.LIST_TRANSACTION_PARTNER,
            _selectedTypeFilter
        ) {
            // When at least one type is selected, the label is "", so the chip only changes colour
            // and keeps its text.
            setChipState(
                chip,
                it.isNotEmpty(),
                if (it.isNotEmpty()) "" else getString(R.string.tipe_transaksi)
            )
            _selectedTypeFilter = it.toMutableList()
            queryParamTypes = mutableListOf()
            _selectedTypeFilter.forEach {
                queryParamTypes?.add(it.id)
            }

            // Expense cost filter also covers other costs
            val isHaveExpenseCost =
                queryParamTypes?.find { it == "EXPENSES_COST" }
            if (isHaveExpenseCost != null) {
                queryParamTypes?.add("OTHER_COST")
            } else {
                queryParamTypes?.remove("OTHER_COST")
            }

            _listTransaction.clear()
            page = 1
            requestListTransaction()
        }.show(childFragmentManager, "dialog_filter_type_transaction")
    }

    private fun setChipState(chip: Chip, checked: Boolean, label: String?) {
        // A null or empty label leaves the chip's current text as it is. The type filter relies on
        // this when it passes "" for a non-empty selection.
        if (!label.isNullOrEmpty()) {
            chip.text = label
        }
        chip.isEnabled = true
        if (checked) {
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

    private fun initTabFilterContent() {
        _binding.chipFilterCoa.visibility = View.GONE
        _binding.chipFilterStatus.visibility = View.VISIBLE
        _binding.chipFilterDate.setOnClickListener(onChipClickListener)
        _binding.chipFilterStatus.setOnClickListener(onChipClickListener)
        _binding.chipFilterType.setOnClickListener(onChipClickListener)
        _binding.chipSort.setOnClickListener(onChipClickListener)
    }

    private val onChipClickListener = View.OnClickListener {
        if (it is Chip) {
            when (it.id) {
                R.id.chip_filter_status -> showFilterStatusDialog(it)
                R.id.chip_filter_type -> showFilterTypeDialog(it)
                R.id.chip_sort -> showSortDialog(ConstantValues.LIST_TRANSACTION_SORT)
                R.id.chip_filter_date -> showFilterDateDialog(it)
            }
        }
    }

    fun setFilter(status: SimpleModel? = null, type: List<SimpleModel?>? = null, contactId: String) {
        // A null type clears the type filter, and null entries become null ids in the query.
        queryParamTypes = type?.map { it?.id }?.toMutableList()
        queryParamStatus = status?.id
        queryContactId = contactId

        // Non-null models are appended to the current selection, so the type dialog opens with
        // them checked.
        type?.forEach { simpleModel ->
            simpleModel?.let { _selectedTypeFilter.add(it) }
        }

        setChipState(_binding.chipFilterType, type?.isNotEmpty() == true, getString(R.string.tipe_transaksi))
        setChipState(_binding.chipFilterStatus, status != null, status?.value)

        page = 1
        _listTransaction.clear()

        requestListTransaction()

        isWaiting = false
    }

    override fun onResume() {
        super.onResume()

        _listTransaction.clear()
        // A host sets isWaiting to true to stop onResume from fetching, and setFilter clears it
        // after it has issued its own filtered request. The list is cleared either way, so a
        // skipped fetch leaves it empty until setFilter runs.
        if (!isWaiting) {
            requestListTransaction()
        }
    }
}
