/*
 * LabaPay transaction list, paged 25 at a time. Every filter change, pull-to-refresh, return from
 * a detail screen and onCreate go through resetList, which restarts at page 1, while scrolling
 * near the end requests the next page. The observer replaces the list on page 1 and appends on
 * later pages, and an error steps page back so the same page is retried. isLoading keeps the
 * scroll listener from sending a second request while one is in flight.
 */
package com.quatador.kakutor.ui.home.module.labapay

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.labapay.LabaPayTransactionAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.LabaPayTypeTransaction
import com.quatador.kakutor.databinding.ActivityLabapayListBinding
import com.quatador.kakutor.dialog.FilterDateDialog
import com.quatador.kakutor.dialog.SimpleListDialog
import com.quatador.kakutor.model.DatePickerModel
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailDisbursementActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailPaymentActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailRefundActivity
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailSettlementActivity
import com.quatador.kakutor.util.FormatterUtil

/**
 * Every LabaPay transaction, newest first, page by page, filtered by type, method and date. A row
 * opens the detail screen of its type.
 */
class LabaPayListActivity : AppActivity() {
    private lateinit var binding: ActivityLabapayListBinding
    private val viewModel: LabaPayViewModel by viewModelsFactory { LabaPayViewModel(appContext) }

    private val listTransaction = mutableListOf<LabaPayTransaction>()
    private lateinit var adapterTransaction: LabaPayTransactionAdapter

    private var page = 1
    /**
     * True from requestList until a page or an error arrives.
     */
    private var isLoading = false
    /**
     * Each filter is null until a choice is made in its dialog; the date fields return to null
     * when the chosen range lacks either end.
     */
    private var queryType: String? = null
    private var queryMethod: String? = null
    private var queryStartDate: String? = null
    private var queryEndDate: String? = null
    /**
     * Handed back to the date dialog so it opens on the previous choice.
     */
    private var selectedDate: DatePickerModel? = null

    /**
     * Any result, including a cancelled one, reloads from page 1 so changes made in the detail
     * screen appear.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resetList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabapayListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.pageTitle.text = "Semua Transaksi"
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        adapterTransaction = LabaPayTransactionAdapter(this, listTransaction, true, true) { openDetail(it) }
        val layoutManager = LinearLayoutManager(appContext)
        binding.listTransaction.layoutManager = layoutManager
        binding.listTransaction.adapter = adapterTransaction
        setupRecyclerViewForPagingData(binding.listTransaction, layoutManager) {
            // With page 2 and totalPageList 5 this requests page 3; at page 5 it stops.
            if (!isLoading && page < viewModel.totalPageList) {
                page++
                requestList()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            resetList()
        }

        binding.chipFilterType.setOnClickListener {
            SimpleListDialog("Tipe Transaksi", ConstantValues.LIST_LABA_PAY_TYPE_TRANSACTION) {
                queryType = it.id
                // The request uses the item's id; the chip shows its display value.
                binding.chipFilterType.text = it.value
                resetList()
            }.show(supportFragmentManager, "dialog_filter_type")
        }
        binding.chipFilterMethod.setOnClickListener {
            SimpleListDialog("Metode Pembayaran", ConstantValues.LIST_LABA_PAY_METHOD_TRANSACTION) {
                queryMethod = it.id
                binding.chipFilterMethod.text = it.value
                resetList()
            }.show(supportFragmentManager, "dialog_filter_method")
        }
        binding.chipFilterDate.setOnClickListener {
            FilterDateDialog(selectedDate).apply {
                setOnFilterDateListener {
                    selectedDate = it
                    val from = it.from
                    val to = it.to
                    if (from != null && to != null) {
                        // A range is applied only when both ends are set; otherwise both query
                        // dates are cleared and the chip shows the label as given.
                        queryStartDate = FormatterUtil.dateToString(from, FormatterUtil.DATE_PATTERN_TO_SERVER())
                        queryEndDate = FormatterUtil.dateToString(to, FormatterUtil.DATE_PATTERN_TO_SERVER())
                        // An empty label falls back to the two dates in very short form, joined by
                        // " - ".
                        binding.chipFilterDate.text = it.label.ifEmpty {
                            FormatterUtil.dateToVeryShortString(from) + " - " + FormatterUtil.dateToVeryShortString(to)
                        }
                    } else {
                        queryStartDate = null
                        queryEndDate = null
                        binding.chipFilterDate.text = it.label
                    }
                    resetList()
                }
            }.show(supportFragmentManager, "dialog_filter_date")
        }

        viewModel.listTransaction.observe(this) {
            if (it != null) {
                isLoading = false
                adapterTransaction.progressVisible = false
                // Page 1 replaces the rows, so a reset with stricter filters drops the old ones.
                if (page == 1) listTransaction.clear()
                listTransaction.addAll(it)
                adapterTransaction.notifyDataSetChanged()
                // The empty text reflects the combined list after each page, not only the latest
                // page.
                binding.tvEmpty.visibility = if (listTransaction.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                isLoading = false
                // Undoes the increment from the scroll listener so the next scroll retries the
                // failed page; page 1 stays at 1.
                if (page > 1) page--
                adapterTransaction.progressVisible = false
                showPopupWarning(binding.coordinator, it.message, AppContext.PopupState.ERROR)
            }
        }
        resetList()
    }

    private fun resetList() {
        page = 1
        requestList()
    }

    private fun requestList() {
        val token = userToken ?: return
        isLoading = true
        adapterTransaction.progressVisible = true
        // Positional arguments: start and end date, type, method, sort field null, sort type
        // "DESC", page size 25, then the page.
        viewModel.getListTransaction(token, queryStartDate, queryEndDate, queryType, queryMethod, null, "DESC", 25, page)
    }

    private fun openDetail(transaction: LabaPayTransaction) {
        // The type string is matched to an enum constant by name; an unknown or null type opens
        // the payment detail.
        val cls = when (LabaPayTypeTransaction.values().firstOrNull { it.name == transaction.type }) {
            LabaPayTypeTransaction.REFUND -> LabaPayDetailRefundActivity::class.java
            LabaPayTypeTransaction.DISBURSEMENT -> LabaPayDetailDisbursementActivity::class.java
            LabaPayTypeTransaction.SETTLEMENT -> LabaPayDetailSettlementActivity::class.java
            else -> LabaPayDetailPaymentActivity::class.java
        }
        // Both the id and the raw type string go to the detail screen.
        activityLauncher.launch(Intent(appContext, cls).putExtra("_id", transaction.id).putExtra("type", transaction.type))
    }
}
