/*
 * Fetches the disbursement named by the "_id" extra on create and on pull-to-refresh, and fills
 * the success layout from disbursDetail. The date is parsed with the server pattern, its millis
 * are shifted through ServerOffsetZone, and the result is parsed again and formatted for display.
 * If any step yields null, the date text is left empty.
 */
package com.quatador.kakutor.ui.home.module.labapay

import android.os.Bundle
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityTransactionSuccessBinding
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailViewModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

/**
 * Shown after a withdrawal was sent: its amount, time, number, destination account and status.
 * Extra: "_id" (the disbursement).
 */
class DisburseSuccessActivity : AppActivity() {
    private lateinit var binding: ActivityTransactionSuccessBinding
    private val viewModel: LabaPayDetailViewModel by viewModelsFactory { LabaPayDetailViewModel(appContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built once from the stored server offset and reused for every emission.
        val soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
        // Matches timestamps with milliseconds and a literal Z; it is used both to read the server
        // value and to reparse the shifted one.
        val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        binding.tvLabel.text = "Penarikan Berhasil Diajukan"
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            getDetail()
        }

        viewModel.disbursDetail.observe(this) {
            if (it == null) return@observe
            setMainLoadingVisibility(false)
            binding.nominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it.amount))
            binding.tvId.text = it.trxNo
            binding.tvName.text = it.bankAccountNo + " - " + it.bankAccountOwner
            binding.tvPayMethod.text = it.bankName
            binding.tvStatus.text = it.statusDesc
            binding.tvDate.text = FormatterUtil.stringToCalendar(it.date, pattern)
                ?.let { date -> FormatterUtil.stringToCalendar(soz.formatFromServer(date.timeInMillis, pattern), pattern) }
                ?.let { date -> FormatterUtil.dateToFullDateStringWithTimeV2(date) }
        }
        // Any error hides the loading view and shows the message; the fields keep their last
        // values.
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
            }
        }
        getDetail()
    }

    private fun getDetail() {
        val token = userToken ?: return
        // Without a token or an "_id" extra nothing is requested, and the loading view is not
        // shown.
        val id = intent.getStringExtra("_id") ?: return
        setMainLoadingVisibility(true)
        viewModel.getDetailDisbursementLabaPay(token, id)
    }
}
