/*
 * Shows a received payment once its detail loads. onCreate wires the views and observers, then
 * getDetail asks LabaPayDetailViewModel for the payment named by the "_id" extra. The answer comes
 * back through transactionDetail, which fills the fields, or through liveError, which shows a
 * warning, and both hide the loading overlay that getDetail turned on. Both ways out, system back
 * and the back button, go through one callback that sets RESULT_OK before finishing.
 */
package com.quatador.kakutor.ui.home.module.labapay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityTransactionSuccessBinding
import com.quatador.kakutor.ui.home.module.labapay.detail.LabaPayDetailViewModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

/**
 * Shown when a QRIS payment has arrived: the received payment's amount, time, number, payer and
 * method. Extras: "_id" (the payment) and "type". Leaving returns "created".
 */
class PaymentSuccessActivity : AppActivity() {
    private lateinit var binding: ActivityTransactionSuccessBinding
    private val viewModel: LabaPayDetailViewModel by viewModelsFactory { LabaPayDetailViewModel(appContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Holds the company's server offset from shared preferences, used below to move the
        // payment time into that zone.
        val soz = ServerOffsetZone(spManager.serverOffsetTimeZone)

        binding.tvLabel.text = "Pembayaran Berhasil"
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Because this callback is enabled and handles back itself, the default finish never runs,
        // and the "created" result is always set before the screen closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "created"))
                finish()
            }
        })
        // The pull spinner is hidden at once; the main loading overlay shown by getDetail stands
        // in for it until a result or error arrives.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            getDetail()
        }

        viewModel.transactionDetail.observe(this) {
            if (it == null) return@observe
            setMainLoadingVisibility(false)
            binding.nominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it.amount))
            binding.tvId.text = it.trxNo
            binding.tvName.text = it.payerUserId
            binding.tvPayMethod.text = it.methodDesc
            binding.tvQris.text = it.referenceNo
            binding.tvStatus.text = it.statusDesc
            // Same steps as LabaPayDetailContext.handleDate: parse the server string, reformat its
            // instant through the offset zone with the same pattern, parse that again, and format
            // it for display. If any step yields null, the text is set to null and shows empty.
            binding.tvDate.text = FormatterUtil.stringToCalendar(it.date, PATTERN)
                ?.let { date -> FormatterUtil.stringToCalendar(soz.formatFromServer(date.timeInMillis, PATTERN), PATTERN) }
                ?.let { date -> FormatterUtil.dateToFullDateStringWithTimeV2(date) }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
            }
        }
        getDetail()
    }

    private fun getDetail() {
        // Without a token or an id nothing is requested, and the loading overlay is left as it
        // was.
        val token = userToken ?: return
        val id = intent.getStringExtra("_id") ?: return
        setMainLoadingVisibility(true)
        viewModel.getDetailPaymentLabaPay(token, id)
    }

    companion object {
        /**
         * An ISO-style timestamp with milliseconds and a quoted, literal Z, used both to read the
         * server date and to write it back after the offset.
         */
        private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
