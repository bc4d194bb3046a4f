/*
 * Shows one LabaPay settlement on the shared detail layout: onCreate hides rows that do not apply,
 * restyles labels and attaches a payment-list adapter, and onResume asks the view model for the
 * detail again each time the screen returns. The settlementDetail observer fills the amounts, date
 * and counts, and refills the list that the adapter draws. The toggle button switches that list
 * between every entry of viewModel.listSettlement and its first five. The download button fetches
 * the settlement as an xlsx file with the user's bearer token.
 */
package com.quatador.kakutor.ui.home.module.labapay.detail

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.labapay.LabaPaySettlementTransactionAdapter
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.LabaPayService
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.util.FormatterUtil
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LabaPayDetailSettlementActivity : LabaPayDetailContext() {
    /**
     * Backing list for the payment adapter; both the toggle and the observer clear and refill it
     * in place, then call notifyDataSetChanged.
     */
    private val _listPayTransaction = mutableListOf<LabaPayTransaction>()
    private var isShowAllListPayment = false
    private lateinit var adapterTransaction: LabaPaySettlementTransactionAdapter

    /**
     * Also sets the button's label and its up or down arrow to match the new state.
     */
    private fun setShowAllListPayment(value: Boolean) {
        isShowAllListPayment = value
        binding.btnShowHideList.text = when (isShowAllListPayment) {
            true -> getString(R.string.sembunyikan_semua_pembayaran)
            else -> getString(R.string.lihat_semua_pembayaran)
        }
        binding.btnShowHideList.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                appContext, when (isShowAllListPayment) {
                    true -> R.drawable.ic_arrow_up_blue_100
                    else -> R.drawable.ic_arrow_down_blue_100
                }
            ),
            null,
        )
        // With 12 settlements, the expanded state lists all 12 and the collapsed state lists
        // entries 0 to 4.
        _listPayTransaction.apply {
            clear()
            addAll(
                when (isShowAllListPayment) {
                    true -> viewModel.listSettlement
                    else -> viewModel.listSettlement.subList(0, 5)
                }
            )
        }
        adapterTransaction.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The layout is shared with other LabaPay details, so rows unrelated to a settlement are
        // hidden or gone here.
        binding.toolbar.toolbarAdditionalAction.visibility = View.INVISIBLE
        binding.tvLabelNominal.text = getString(R.string.labapay_aktif)
        binding.nominal.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.layoutRek.visibility = View.GONE
        binding.lytName.visibility = View.GONE
        binding.lytPayMethod.visibility = View.GONE
        binding.lytStatus.visibility = View.GONE
        binding.layoutInvoice.visibility = View.GONE
        binding.admin.visibility = View.GONE

        // Only the settlement screen shows the payment list, with the description restyled as a
        // centred, full-width green banner.
        binding.layoutSettlementList.visibility = View.VISIBLE
        binding.tvDesc.background = ContextCompat.getDrawable(appContext, R.drawable.bg_green_1_rounded)
        binding.tvDesc.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.tvDesc.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        binding.tvDesc.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.tvDesc.text = getString(R.string.message_labapay_settlement_detail)
        binding.tvLabelId.text = getString(R.string.no_transaksi)
        binding.labelNomDisburce.text = getString(R.string.transaksi_pembayaran)
        binding.labelTotal.text = getString(R.string.total_settlement)

        // The adapter is created before setupViewModel, because the observer calls
        // notifyDataSetChanged on it.
        adapterTransaction = LabaPaySettlementTransactionAdapter(this, _listPayTransaction)
        binding.rcListPayment.adapter = adapterTransaction

        binding.btnDownload.setOnClickListener {
            downloadSettlement()
        }

        binding.btnShowHideList.setOnClickListener {
            setShowAllListPayment(!isShowAllListPayment)
        }
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.settlementDetail.observe(this) { data ->
            data?.let { settlement ->
                binding.serviceText.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(settlement.serviceAmount)
                )
                binding.nominal.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(settlement.totalAmount)
                )
                binding.tvId.text = settlement.trxNo
                // Parses the date with the UTC pattern, passes its millis to
                // _soz?.formatFromServer, parses that result again and formats it for display. If
                // the first parse or _soz gives null, tvDate keeps its old text. If only the
                // second parse fails, tvDate is set to null.
                FormatterUtil.stringToCalendar(
                    settlement.date,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.let { calendar ->
                    _soz?.formatFromServer(
                        calendar.timeInMillis,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }?.let {
                    binding.tvDate.text = FormatterUtil.stringToCalendar(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )?.let { serverCalendar ->
                        FormatterUtil.dateToFullDateStringWithTimeV2(serverCalendar)
                    }
                }
                binding.tvTotal.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(
                        settlement.totalReceiptAmount
                    )
                )
                binding.disburceText.text = getString(
                    R.string.dynamic_count_transaction,
                    settlement.trxCount
                )
                // Wraps the count in parentheses, so a trxCount of 7 shows as "(7)".
                binding.tvCountPayment.text = "(" + settlement.trxCount + ")"

                // Each new detail replaces the list: all payments while expanded, else its items
                // (the first five).
                _listPayTransaction.apply {
                    clear()
                    addAll(if (isShowAllListPayment) viewModel.listSettlement else settlement.items)
                }
                adapterTransaction.notifyDataSetChanged()
                // A list of exactly five hides the toggle button, and a list of six shows it.
                binding.btnShowHideList.visibility = if (viewModel.listSettlement.size > 5) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Ends silently when there is no token or no "_id" extra. Since onResume calls this, the
     * detail is reloaded every time the screen returns.
     */
    private fun getDetailSettlement() {
        val token = userToken ?: return
        val id = intent.getStringExtra("_id") ?: return
        viewModel.getDetailSettlementLabaPay(token, id)
    }

    fun generateLink(id: String): String {
        // For an id of abc this gives the LabaPayService base URL followed by
        // "/laba-pay/settlement/abc/download".
        return AppRetrofit.getBaseUrl(LabaPayService::class.java) + "/laba-pay/settlement/${id}/download"
    }

    private fun downloadSettlement() {
        val token = userToken ?: return
        val id = intent.getStringExtra("_id") ?: return
        // Below Android 11, writing the file needs the storage permission. If it is missing, it is
        // requested and this call ends without downloading.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (!checkAppPermission(permission)) {
                requestAppPermissions(arrayOf(permission))
                return
            }
        }
        lifecycleScope.launch {
            coroutineScope {
                // The loading indicator is hidden only in the completion lambda passed to
                // downloadFile.
                setMainLoadingVisibility(true)
                ApiFile.downloadFile(
                    applicationContext,
                    url = generateLink(id),
                    headers = mapOf(
                        Pair("Authorization", "Bearer $token"),
                        Pair("Source", "MOBILE")
                    ),
                    outputFileName = "Settlement-${viewModel.settlementDetail.value?.trxNo}.xlsx",
                ) {
                    binding.root.showPopupWarning(getString(R.string.settlement_berhasil_diunduh))
                    setMainLoadingVisibility(false)
                }
            }
        }
    }

    /**
     * The detail is requested here rather than in onCreate, so it refreshes after the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        getDetailSettlement()
    }
}
