/*
 * Hosts a paged, filterable invoice list whose fetching, adding, deleting and drop-list handling
 * are left to subclasses through abstract methods. The fragment keeps the list query as mutable
 * fields (page, sort, status, date range, search, types), and every filter dialog, pull-to-refresh
 * and returning activity resets the page to 1 before calling requestListInvoice. Scrolling to the
 * bottom raises the page number and fetches again until totalPage is reached. The layoutState
 * setter switches between default and multi-select modes, greying out and disabling the filter
 * chips and reporting each change to the listener.
 */
package com.quatador.kakutor.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.AppInvoiceAdapterContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.databinding.FragmentCostListInvoiceBinding
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.http.api.ApiCoa
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AppChildInvoiceFragment(
    val categoryOfInvoice: String,
    val layoutStateChangeListener: LayoutStateChangeListener
) : AppFragment() {

    /**
     * Assigned in onCreateView, so any member that touches it, including the adapter and
     * layoutState setters, must not run before the view exists.
     */
    lateinit var viewBinding: FragmentCostListInvoiceBinding
    lateinit var recyclerLayoutManager: LinearLayoutManager

    /**
     * The last date choice, handed back to the next FilterDateDialog so it opens with the previous
     * selection.
     */
    private var _selectedDateFilter: DatePickerModel? = null

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it is started. A RESULT_OK result shows a confirmation for the "created"
     * or "deleted" action extra and always reloads from page 1; other result codes change nothing.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("action")?.let { action ->
                when (action) {
                    "created" -> showPopupWarning(viewBinding.coordinatorLayout, getString(R.string.warning_data_berhasil_ditambahkan))
                    "deleted" -> showPopupWarning(viewBinding.coordinatorLayout, getString(R.string.warning_data_berhasil_dihapus))
                    else -> {}
                }
            }
            queryParamPageNumber = 1
            requestListInvoice()
        }
    }

    // Query Params
    var queryParamPageSize: Int = 25
    /**
     * One-based; reset to 1 by every filter, sort, refresh or activity result so a changed query
     * starts from the first page.
     */
    var queryParamPageNumber: Int = 1

    /**
     * Filled by showSortDialog with the part of the chosen id before the colon; queryParamSortType
     * holds the part after it.
     */
    var queryParamSort: String? = null
    var queryParamSortType: String? = null
    /**
     * Null means no status filter; set only by the status dialog.
     */
    private var queryParamStatus: String? = null

    /**
     * Both dates are stored as yyyy-MM-dd strings and are set or cleared together by the date
     * dialog.
     */
    var queryParamStartDate: String? = null
    var queryParamEndDate: String? = null
    var queryParamSearch: String? = null

    /**
     * A non-empty list marks the type chip as active when multi-select ends.
     */
    val queryInvoiceTypes: MutableList<SimpleModel> = mutableListOf()

    var totalInvoice: Long = 0
    /**
     * Compared with queryParamPageNumber to stop infinite scroll; while it stays 0, scrolling
     * never asks for page 2.
     */
    var totalPage: Int = 0

    var recyclerInvoiceAdapter: AppInvoiceAdapterContext? = null
        set(value) {
            // Setting the field also attaches the adapter to the RecyclerView, so replacing the
            // adapter is enough to show new data.
            field = value
            viewBinding.recyclerInvoice.adapter = field
        }

    var layoutState: LayoutState = LayoutState.STATE_DEFAULT
        set(value) {
            field = value
            // The adapter is never given STATE_MULTI_SELECT through this setter; it keeps the
            // previous state in that case.
            if (value != LayoutState.STATE_MULTI_SELECT) {
                recyclerInvoiceAdapter?.layoutState = value
            }

            setLayoutStateChip(value == LayoutState.STATE_MULTI_SELECT)
            // The listener is told of every assignment, even when the value has not changed.
            layoutStateChangeListener.onStateChanged(value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCostListInvoiceBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.fabAddInvoice.setOnClickListener { redirectToAddInvoice() }
        viewBinding.swipeRefresh.apply {
            setColorSchemeResources(R.color.blue_80)
            setOnRefreshListener {
                // The spinner is hidden at once; the list's own loading state takes over.
                isRefreshing = false
                // Pull-to-refresh is ignored in multi-select so the selection is not lost under a
                // reload.
                if (layoutState == LayoutState.STATE_DEFAULT) {
                    queryParamPageNumber = 1
                    requestListInvoice()
                }
            }
        }

        initTabFilterContent()
        initRecyclerView()
        requestListInvoice()
    }

    private fun initTabFilterContent() {
        viewBinding.chipFilterDate.setOnClickListener(onChipClickListener)
        viewBinding.chipFilterType.setOnClickListener(onChipClickListener)
        viewBinding.chipSort.setOnClickListener(onChipClickListener)
    }


    private fun initRecyclerView() {
        recyclerLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.recyclerInvoice.layoutManager = recyclerLayoutManager
        viewBinding.recyclerInvoice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = recyclerLayoutManager.childCount
                val totalItemCount = recyclerLayoutManager.itemCount
                val firstVisibleItemPosition = recyclerLayoutManager.findFirstVisibleItemPosition()

                // Load the next page once the end of the list is reached
                recyclerInvoiceAdapter?.let { adapter ->
                    if (!adapter.isProgressVisible && firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                        // Only advances when more pages remain, e.g. page 3 of totalPage 3 stops
                        // here.
                        if (queryParamPageNumber < totalPage) {
                            queryParamPageNumber++
                            adapter.isProgressVisible = true
                            requestListInvoice()
                        }
                    }
                }
            }
        })
    }

    fun requestDropList(codes: Array<String>) {
        // With no token the method returns without showing the loader or making any request.
        val token = userToken ?: return
        setMainLoadingVisibility(true)

        ApiCoa.getDropListLeafOnly(token, codes).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The subclass parses the body only when isResponseValid accepts the response; the
                // loader is hidden either way.
                if (isResponseValid(response)) handleDropListResponse(response.body(), codes)
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e(TAG, "Getting drop list in CoA", t)

                // The retry snackbar is shown only while the fragment is resumed; its action calls
                // this method again with the same codes.
                if (isResumed) {
                    showSnackBar(
                        viewBinding.coordinatorLayout,
                        getString(R.string.error_connection_failed_and_try_again),
                        getString(R.string.suggest_to_try_again)
                    ) {
                        requestDropList(codes)
                    }
                }
            }
        })
    }

    /**
     * Dispatches clicks by view id and ignores views that are not a Chip.
     */
    private val onChipClickListener = View.OnClickListener { v ->
        if (v is Chip) {
            when (v.id) {
                R.id.chip_filter_date -> showFilterDateDialog(v)
                R.id.chip_filter_status -> showFilterStatusDialog(v)

                R.id.fab_add_invoice -> redirectToAddInvoice()
            }
        }
    }

    private fun showFilterDateDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        // The dialog tag includes the category so fragments for different categories use separate
        // tags.
        FilterDateDialog(_selectedDateFilter).apply {
            setOnFilterDateListener { model ->
                _selectedDateFilter = model

                // A range counts only when both ends are set; otherwise both query dates are
                // cleared and the chip is shown as inactive.
                if (model.from != null && model.to != null) {
                    queryParamStartDate = FormatterUtil.dateToString(model.from, "yyyy-MM-dd")
                    queryParamEndDate = FormatterUtil.dateToString(model.to, "yyyy-MM-dd")

                    // A preset label wins; an empty label falls back to a "from - to" short date
                    // range.
                    val strFilter = model.label.ifEmpty {
                        FormatterUtil.dateToVeryShortString(model.from) + " - " + FormatterUtil.dateToVeryShortString(model.to)
                    }
                    setChipState(chip, true, strFilter)

                } else {
                    queryParamStartDate = null
                    queryParamEndDate = null

                    setChipState(chip, false, model.label)
                }

                queryParamPageNumber = 1
                requestListInvoice()
            }
        }.show(childFragmentManager, "dialog_filter_date_$categoryOfInvoice")
    }

    fun showSortDialog(chip: Chip, sortValues: List<SimpleModel>) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        SimpleListDialog(getString(R.string.urutkan), sortValues) {
            // Ids are read as "field:type", e.g. "date:desc" gives sort "date" and type "desc"; a
            // null id sets both to null, yet the chip is still marked active.
            val sort = it.id?.split(":")
            queryParamSort = sort?.let { it[0] }
            queryParamSortType = sort?.let { it[1] }
            setChipState(chip, true, it.value)

            queryParamPageNumber = 1
            requestListInvoice()
        }.show(childFragmentManager, "dialog_sort_$categoryOfInvoice")
    }

    private fun showFilterStatusDialog(chip: Chip) {
        if (layoutState == LayoutState.STATE_MULTI_SELECT) return

        SimpleListDialog(getString(R.string.pilih_status), ConstantValues.LIST_INVOICE_STATUS) {
            queryParamStatus = it.id
            // A choice with a null id clears the status filter and shows the chip as inactive,
            // keeping the choice's text.
            setChipState(chip, it.id != null, it.value)

            queryParamPageNumber = 1
            requestListInvoice()
        }.show(childFragmentManager, "dialog_filter_status_$categoryOfInvoice")
    }

    abstract fun redirectToAddInvoice()
    abstract fun requestListInvoice()
    abstract fun deleteSelectedItems(onDeleted: (Boolean) -> Unit)
    /**
     * Called only from requestDropList after a valid response; receives the same codes that were
     * requested.
     */
    abstract fun handleDropListResponse(responseBody: ResponseBody?, codes: Array<String>)

    fun listToArray(list: List<SimpleModel>): Array<String> {
        val arrayList: ArrayList<String> = arrayListOf()
        // Entries with a null id are skipped, so [a, null, c] gives an array of two ids.
        list.forEach { arrayList.add(it.id ?: return@forEach) }
        return arrayList.toTypedArray()
    }

    private fun setLayoutStateChip(isMultiSelect: Boolean) {
        val bgColor = ResourceUtil.getColor(
            requireContext(),
            if (isMultiSelect) R.color.grey_80 else R.color.white
        )
        // Header turns grey in multi-select and white otherwise.
        viewBinding.layoutTabHeader.setBackgroundColor(bgColor)

        if (isMultiSelect) {
            setChipStateDisable(viewBinding.chipFilterDate)
            setChipStateDisable(viewBinding.chipSort)
            setChipStateDisable(viewBinding.chipFilterType)

        } else {
            // No label is passed here, so chips keep their current text and only their active look
            // is recomputed from the query fields.
            val validFilterDate = !queryParamStartDate.isNullOrEmpty()
            setChipState(viewBinding.chipFilterDate, validFilterDate)

            val validSort = !queryParamSort.isNullOrEmpty()
            setChipState(viewBinding.chipSort, validSort)

            val validFilterType = queryInvoiceTypes.isNotEmpty()
            setChipState(viewBinding.chipFilterType, validFilterType)

        }
    }

    fun setChipState(chip: Chip, valid: Boolean, strLabel: String? = null) {
        // A null or empty label leaves the existing chip text unchanged.
        if (!strLabel.isNullOrEmpty()) chip.text = strLabel
        // Re-enabling here undoes setChipStateDisable whenever a chip is restyled.
        chip.isEnabled = true

        if (valid) {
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

    /**
     * Used only in multi-select; the chip stays disabled until setChipState runs for it again.
     */
    private fun setChipStateDisable(chip: Chip) {
        chip.setChipBackgroundColorResource(R.color.grey_80)
        chip.setChipStrokeColorResource(R.color.white)
        chip.setTextColor(ResourceUtil.getColor(requireContext(), R.color.grey_60))
        chip.setChipIconTintResource(R.color.grey_60)
        chip.isEnabled = false
    }
}
