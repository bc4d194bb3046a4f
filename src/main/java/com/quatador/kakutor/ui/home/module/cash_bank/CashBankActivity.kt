/*
 * Shows the user's cash and bank pockets as a list, with the current total balance and a weekly or
 * monthly line chart of that balance. getDataCashBank and getRangeTotalCashBank send requests
 * through CashBankViewModel, and the LiveData observers set up in setupViewModel write the answers
 * into the views. listCashBank is the one list the adapter reads. selectedTab decides both which
 * range is requested and how the chart is drawn. Child screens start through activityLauncher, and
 * onResume rebuilds the adapter and reloads everything, so changes made in a child screen show up
 * when the user comes back.
 */
package com.quatador.kakutor.ui.home.module.cash_bank

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.tabs.TabLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.cash_bank.CashBankAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityCashBankBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.model.ChartModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankActivity
import com.quatador.kakutor.ui.home.module.cash_bank.add.AddCashBankListActivity
import com.quatador.kakutor.ui.home.module.cash_bank.detail.DetailListTransactionActivity
import com.quatador.kakutor.ui.home.module.cash_bank.transfer.TransferActivity
import com.quatador.kakutor.util.ChartUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ResourceUtil
import com.quatador.kakutor.util.SwipeHelper
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class CashBankActivity : AppActivity() {

    lateinit var binding: ActivityCashBankBinding
    val viewModel by viewModelsFactory { CashBankViewModel(appContext) }

    private lateinit var adapterCashBank: CashBankAdapter
    private val listCashBank: MutableList<CashBankResponse> = mutableListOf()
    /**
     * The result callback switches on the action string that onResultWithAction passes in.
     * "created" shows a success popup and reloads the list, the total and the chart range.
     * "updated" only shows a popup, because the reload already happens in onResume when this
     * screen returns to the front.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onResultWithAction(result) {
            when (it) {
                "created" -> {
                    showPopupWarning(binding.coordinatorLayout,getString(R.string.dynamic_success_saved, getString(R.string.transfer_saldo)), AppContext.PopupState.SUCCESS)
                    // The calls are wrapped in lifecycleScope so that the work is tied to this
                    // activity and is dropped if the activity is destroyed.
                    lifecycleScope.launch {
                        getDataCashBank()
                        getRangeTotalCashBank()
                    }
                }

                "updated" -> {
                    showPopupWarning(binding.coordinatorLayout,  getString(R.string.dynamic_success_saved, getString(R.string.kantong)), AppContext.PopupState.SUCCESS)
                }
            }
        }
    }
    /**
     * Holds either "WEEKLY" or "MONTHLY". It is sent as the range type in getRangeTotalCashBank
     * and is compared as a literal string when the chart is shaped.
     */
    private var selectedTab = "WEEKLY"

    /**
     * Changing the range fetches the range total again straight away; the chart is redrawn only
     * when listDataChart emits the new points.
     */
    internal fun setSelectedTab(value: String) {
        selectedTab = value
        getRangeTotalCashBank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashBankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddCoa.setOnClickListener {
            // When the account is suspended, the payment dialog opens instead of the add screen.
            // The edit button and the swipe actions below use the same check.
            if(get_isSuspend()){
                showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else{
                activityLauncher.launch(Intent(appContext, AddCashBankListActivity::class.java))
            }
        }

        binding.toolbar.btnBack.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_cancel_white))
        binding.toolbar.toolbarAdditionalAction.setOnClickListener {
            if(get_isSuspend()){
                showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            }else{
                // Opens the same list screen as the add button, but with editState set to true.
                activityLauncher.launch(
                    Intent(appContext, AddCashBankListActivity::class.java)
                        .putExtra("editState", true)
                )
            }
        }
        binding.toolbar.toolbarAdditionalAction.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_cicle_edit))
        binding.toolbar.toolbarAdditionalAction.setColorFilter(ContextCompat.getColor(appContext, R.color.white))

        binding.toolbar.pageTitle.text = getString(R.string.kas_bank)
        // The label is built with the date at the moment the screen is created, and it is not
        // refreshed later.
        binding.labelValue.text = getString(R.string.dynamic_total_label_cash_bank,FormatterUtil.dateToFullDateString(Calendar.getInstance()))

        binding.fabTransfer.setOnClickListener {
            // When access is denied, the message names either the suspension or the licence limit,
            // using the licence capacity turned into a whole number.
            if (isAccessGranted()){
                activityLauncher.launch(Intent(appContext, TransferActivity::class.java))
            }else{
                val limitInfo = getLimitLicence()?.capacity?.toInt()
                val errorMessage = if (get_isSuspend()) getString(R.string.error_account_suspended) else getString(R.string.dynamic_limit_error,
                    limitInfo.toString(), getString(R.string.transaksi).lowercase(Locale.ROOT))
                showDialogPaymentLabaSaku(errorMessage)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            getDataCashBank()
            getRangeTotalCashBank()
            // The spinner is turned off at once rather than when the responses arrive.
            binding.swipeRefresh.isRefreshing = false
        }
        // createTab runs before the observers exist and already sends the weekly range request.
        // LiveData holds on to the latest value, so the observer registered next still gets that
        // answer.
        createTab()
        setupViewModel()
    }

    private fun setupViewModel() {

        viewModel.run {
            // A negative total shows 0 as the balance and moves the size of the deficit into
            // tvModal. For example, a total of -150000 shows 0 in the main figure and 150000 in
            // the modal text.
            totalCashBank.observe(this@CashBankActivity) {total ->
                if (total != null) {
                    binding.tvValue.text = getString(
                        R.string.dynamic_currency,
                        FormatterUtil.longToSeparateNumber(if (total < 0) 0 else total)
                    )
                    binding.tvModal.visibility = if (total < 0) View.VISIBLE else View.GONE
                    if(total < 0){
                        binding.tvModal.text = getString(R.string.dynamic_modal_keluar,
                            getString(R.string.dynamic_currency,
                                FormatterUtil.longToSeparateNumber(abs(total))))
                    }
                }
            }

            listDataChart.observe(this@CashBankActivity) {chartData ->
                if (chartData != null) {
                    // Each point uses its index as x and its amount as y. The ChartModel rides
                    // along as the entry data so that the x-axis formatter can read its label.
                    val entries = chartData.mapIndexed {index, chart ->
                        BarEntry(index.toFloat(), chart.amount.toFloat(), chart)
                    }.toMutableList()

                    binding.chartDepreciation.clear()
                    binding.chartDepreciation.invalidate()

                    var isSunday = false

                    if(selectedTab == "WEEKLY"){
                        // Extra point dated next week's Sunday, carrying the last amount
                        val chartCopy = chartData.last().copy()
                        // Moves to the Sunday of the current calendar week and then one week
                        // forward. Which Sunday that is follows the device locale's first day of
                        // the week.
                        val dummy = Calendar.getInstance()
                        dummy.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                        dummy.set(Calendar.WEEK_OF_YEAR, dummy.get(Calendar.WEEK_OF_YEAR) + 1)

                        chartCopy.label = FormatterUtil.dateToShortString(dummy)
                        chartCopy.label = FormatterUtil.dateToDayMonthString(dummy)

                        // On a Sunday no extra point is added, and isSunday tells setChartValue to
                        // draw every entry in the main line. On a Wednesday with 7 points, an
                        // eighth entry is added at x = 7.
                        if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
                            entries.add(BarEntry(chartData.size.toFloat(), chartData.last().amount.toFloat(), chartCopy))
                        }else{
                            isSunday = true
                        }
                    }

                    setChartValue(entries, isSunday)
                }
            }

            // The adapter keeps a reference to this same list, so it is cleared and refilled in
            // place instead of being replaced.
            listCashBank.observe(this@CashBankActivity) {list ->
                if (list != null){
                    this@CashBankActivity.listCashBank.clear()
                    this@CashBankActivity.listCashBank.addAll(list)
                    adapterCashBank.notifyDataSetChanged()
                }
            }

            liveError.observe(this@CashBankActivity) {error ->
                if (error != null) {
                    showPopupWarning( binding.coordinatorLayout,error.message, AppContext.PopupState.ERROR)
                    // The error is reset after it is shown so that it is not shown again. The null
                    // it emits is skipped by the null check above.
                    viewModel.liveError.value = null
                }
            }
        }

        getDataCashBank()
        // Both licence calls get empty callbacks, so nothing on this screen reacts when they
        // finish.
        getStatusLicense {  }
        getLimitLicense( listOf("TRX"),{})
    }

    /**
     * Without a token nothing is requested and nothing is reported. With a token, the list and the
     * total are requested as two separate calls.
     */
    internal fun getDataCashBank(){
        val token = userToken ?: return
        viewModel.getCashBank(token)
        viewModel.getTotal(token)
    }

    /**
     * Sends the selected range type and today's date in the server's date pattern. If the
     * formatter returns null, an empty string is sent.
     */
    private fun getRangeTotalCashBank(){
        val token = userToken ?: return
        viewModel.getTotalRange(
            token,
            selectedTab,
            FormatterUtil.dateToString(Calendar.getInstance(), FormatterUtil.DATE_PATTERN_TO_SERVER()) ?: ""
        )
    }

    /**
     * The tab listener is attached only after both tabs are added, and the explicit setSelectedTab
     * call sends the first request exactly once. Tabs are matched by identity against these two
     * local objects, and reselecting a tab does nothing.
     */
    private fun createTab(){
        val tabWeek = binding.tabType.newTab()
        tabWeek.text = getString(R.string.mingguan)

        val tabMonth = binding.tabType.newTab()
        tabMonth.text = getString(R.string.bulanan)

        binding.tabType.addTab(tabWeek)
        binding.tabType.addTab(tabMonth)

        setSelectedTab("WEEKLY")

        binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab) {
                    tabWeek -> setSelectedTab("WEEKLY")
                    tabMonth -> setSelectedTab("MONTHLY")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Builds one or two line sets from the entries and sets up the chart's axes, marker and data
     * in one pass.
     */
    private fun setChartValue(entries: List<BarEntry>, isSunday : Boolean = false) {

        val dataSets: MutableList<ILineDataSet> = ArrayList()

        // In WEEKLY mode, except on a Sunday, the last entry is left out of the main line. It is
        // the appended extra point, and the grey set below draws it instead.
        val dataSet = LineDataSet(if (selectedTab == "WEEKLY" && !isSunday) entries.subList(0, entries.size - 1) else entries, "")
        dataSet.isHighlightEnabled = true
        dataSet.valueFormatter = ChartUtil.LargeValueLabelFormatter()
        dataSet.lineWidth = 5f
        dataSet.setDrawHighlightIndicators(true)
        dataSet.highLightColor = ResourceUtil.getColor(appContext, R.color.blue_50)
        dataSet.enableDashedHighlightLine(10f, 10f, 0f)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircleHole(false)
        dataSets.add(dataSet)

        if (selectedTab == "WEEKLY" && !isSunday) {
            // This set holds a single point, with a line width of 0 and no circles, so no dot is
            // drawn for it. Highlighting stays on, so tapping that spot can still show the marker.
            val dataSetWeek = LineDataSet(listOf(entries.last()), "")
            dataSetWeek.isHighlightEnabled = true
            dataSetWeek.valueFormatter = ChartUtil.LargeValueLabelFormatter()
            dataSetWeek.lineWidth = 0f
            dataSetWeek.setDrawHighlightIndicators(false)
            dataSetWeek.highLightColor = ContextCompat.getColor(appContext, R.color.grey_80)
            dataSetWeek.color = ContextCompat.getColor(appContext, R.color.grey_50)
            dataSetWeek.setDrawValues(false)
            dataSetWeek.setDrawCircleHole(false)
            dataSetWeek.setDrawCircles(false)
            dataSets.add(dataSetWeek)
        }

        val chartData = LineData(dataSets)
        chartData.isHighlightEnabled = true
        binding.chartDepreciation.apply {
            legend.isEnabled = false
            description = null
            isHighlightPerTapEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            // The marker is bound to this chart and shows the tapped value using the large-value
            // formatter.
            val mv = ChartUtil.XYMarkerView(appContext, ChartUtil.LargeValueLabelFormatter(),
                R.layout.custom_marker_view_blue)
            mv.setChartView(this)
            marker = mv
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawZeroLine(false)
                setDrawZeroLine(false)
                setDrawLabels(false)
                gridColor = ResourceUtil.getColor(appContext, R.color.grey_20)
                zeroLineColor = ResourceUtil.getColor(appContext, R.color.grey_50)
                textSize = 9f
                textColor = ResourceUtil.getColor(appContext, R.color.grey_80)
                valueFormatter = ChartUtil.LargeValueLabelFormatter()
            }

            axisRight.apply {
                setDrawAxisLine(false)
                setDrawLabels(true)
                setDrawGridLines(false)
                setDrawZeroLine(false)
                gridColor = ResourceUtil.getColor(appContext, R.color.grey_20)
                zeroLineColor = ResourceUtil.getColor(appContext, R.color.grey_50)
                textSize = 9f
                textColor = ResourceUtil.getColor(appContext, R.color.grey_80)
                valueFormatter = ChartUtil.LargeValueLabelFormatter()
            }

            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.BOTTOM
                textSize = 9f
                textColor = ResourceUtil.getColor(appContext, R.color.grey_80)
                // Forces one label per entry, the extra weekly point included. The formatter casts
                // each entry's data to ChartModel, which holds because every entry is built with a
                // ChartModel attached.
                setLabelCount(entries.size, true)
                valueFormatter = ChartUtil.DataLabelCashBankFormatter(entries.map { it.data as ChartModel })
            }

            setNoDataTextColor(ContextCompat.getColor(appContext, R.color.blue_50))

            data = chartData
            invalidate()
        }
    }

    /**
     * Deletes by id. The callback given to deleteCashBank reloads the list, the total and the
     * chart range, so the list and the balances reflect the deletion.
     */
    internal fun requestDeleteCashBank(data: CashBankResponse){
        val token = userToken ?: return

        viewModel.deleteCashBank(token, data.id) {
            lifecycleScope.launch {
                getDataCashBank()
                getRangeTotalCashBank()
            }
        }
    }

    /**
     * Builds a new adapter over the shared listCashBank on every call. Tapping a row opens its
     * transactions, and swiping a row offers edit or delete. After binding, the list is emptied
     * and fetched again, so old rows are not shown once the new adapter is in place.
     */
    internal fun setupList() {
        adapterCashBank = CashBankAdapter(
            listCashBank,
            false,
            childActionListener = {
                activityLauncher.launch(
                    Intent(appContext, DetailListTransactionActivity::class.java)
                        .putExtra("_id", it.key)
                        .putExtra("name", it.value)
                        .putExtra("type", it.type)
                        .putExtra("editable", it.editable))
            },
            underlayButtonEditClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse> {
                override fun onClick(data: CashBankResponse) {
                    if(get_isSuspend()){
                        showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    }else{
                        activityLauncher.launch(Intent(appContext, AddCashBankActivity::class.java)
                            .putExtra("_id", data.key)
                            .putExtra("type", data.type)
                            .putExtra("icon", data.iconThumbnailUrl)
                        )
                    }
                }
            },
            underlayButtonDeleteClickListener = object : SwipeHelper.UnderlayButtonClickListener<CashBankResponse> {
                override fun onClick(data: CashBankResponse) {
                    if(get_isSuspend()){
                        showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    }else{
                        // Delete goes through a confirmation dialog; only the positive action
                        // calls requestDeleteCashBank.
                        DecisionDialogV2(
                            title = "Hapus Kantong?",
                            positiveText = "Hapus",
                            messageText = "Yakin untuk menghapus kantong ini?",
                            type = DecisionDialogV2.Companion.DecisionType.ERROR,
                            listener = object : DecisionDialogListener {
                                override fun onAction() {
                                    requestDeleteCashBank(data)
                                }

                                override fun onCancel() {
                                    /* no op */
                                }
                            },
                        ).show(supportFragmentManager, "dialog_decision")
                    }
                }
            })
        binding.rcListCoa.adapter = adapterCashBank
        listCashBank.clear()
        adapterCashBank.notifyDataSetChanged()
        getDataCashBank()
    }

    /**
     * Runs on first display and every time the user comes back from a child screen. Each run
     * rebuilds the adapter and refetches the list, the total and the range for the current tab.
     */
    override fun onResume() {
        super.onResume()
        setupList()
        getRangeTotalCashBank()
    }
}
