package com.quatador.kakutor.ui.home.module.labapay.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.LabaPayStatusPayment
import com.quatador.kakutor.databinding.ActivityLabaPayDetailTransactionBinding
import com.quatador.kakutor.ui.home.transaction.detail.SalesDetailTransactionActivity
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

/**
 * Base of the LabaPay detail screens (payment, disbursement, settlement, refund): the shared
 * layout, view model, the "_id" extra and the status/date rendering they share.
 */
abstract class LabaPayDetailContext : AppActivity() {
    lateinit var binding: ActivityLabaPayDetailTransactionBinding
    val viewModel: LabaPayDetailViewModel by viewModelsFactory { LabaPayDetailViewModel(appContext) }

    var _soz: ServerOffsetZone? = null
    var id: String? = null

    /**
     * A child screen's result is passed on to whoever opened this one.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK, result.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabaPayDetailTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _soz = ServerOffsetZone(spManager.serverOffsetTimeZone)
        id = intent.getStringExtra("_id")

        binding.toolbar.pageTitle.text = getString(R.string.detail_transaksi)
        binding.toolbar.pageTitle.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.toolbar.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Colours the status label: open and requested orange, rejected, failed and canceled red,
     * expired grey, the rest green.
     */
    fun checkStatus(status: String) {
        val (background, color) = when (LabaPayStatusPayment.values().firstOrNull { it.name == status }) {
            LabaPayStatusPayment.OPEN, LabaPayStatusPayment.REQUESTED, LabaPayStatusPayment.IN_PROGRESS ->
                R.drawable.bg_invoice_status_unpaid to R.color.orange_80
            LabaPayStatusPayment.REJECTED, LabaPayStatusPayment.FAILED, LabaPayStatusPayment.CANCELED ->
                R.drawable.bg_invoice_status_overdue to R.color.red_80
            LabaPayStatusPayment.EXPIRED -> R.drawable.bg_grey20_rounded_8dp to R.color.grey_100
            else -> R.drawable.bg_invoice_status_paid to R.color.green_80
        }
        binding.tvStatus.background = ContextCompat.getDrawable(appContext, background)
        binding.tvStatus.setTextColor(ContextCompat.getColor(appContext, color))
    }

    /**
     * Shows a server timestamp in the company's time zone; an unreadable date leaves tvDate as it
     * was.
     */
    fun handleDate(date: String) {
        val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        FormatterUtil.stringToCalendar(date, pattern)
            ?.let { _soz?.formatFromServer(it.timeInMillis, pattern) }
            ?.let { FormatterUtil.stringToCalendar(it, pattern) }
            ?.let { binding.tvDate.text = FormatterUtil.dateToFullDateStringWithTimeV2(it) }
    }

    /**
     * Opens the sale a LabaPay transaction belongs to; nothing happens without its id.
     */
    fun toDetailTransaction(id: String?) {
        id ?: return
        activityLauncher.launch(Intent(appContext, SalesDetailTransactionActivity::class.java)
            .putExtra("_id", id)
            .putExtra("type", "SALES"))
    }
}
