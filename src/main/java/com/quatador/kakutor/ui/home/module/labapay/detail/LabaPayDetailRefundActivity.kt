/*
 * Shows one refund transaction and the payment it returned. onCreate sets the fixed labels,
 * colours and click handlers, then setupViewModel observes viewModel.refundDetail and requests the
 * detail. Each non-null refund it emits is stored in detailRefund, whose setter fills every view
 * from it. The refresh button calls checkStatusRefund instead. Both requests keep the main loading
 * indicator visible until the view-model job finishes.
 */
package com.quatador.kakutor.ui.home.module.labapay.detail

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.quatador.kakutor.R
import com.quatador.kakutor.constants.LabaPayTypeTransaction
import com.quatador.kakutor.model.LabaPayRefund
import com.quatador.kakutor.util.FormatterUtil

import kotlinx.coroutines.launch

class LabaPayDetailRefundActivity: LabaPayDetailContext() {
    /**
     * The setter is private, so views are filled only through this property; assigning null stores
     * null and leaves the views showing the previous refund.
     */
    private var detailRefund: LabaPayRefund? = null
        private set(value) {
            field = value
            value?.let { refund ->
                binding.nominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(refund.amount))
                binding.tvRelationNominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(refund.amount))
                handleDate(refund.date)
                checkStatus(refund.status)
                // A SUCCESS or REJECTED refund hides the action area and the refresh hint. Any
                // other status, including null, shows only the refresh button and the hint.
                if (refund.status == "SUCCESS" || refund.status == "REJECTED") {
                    binding.layoutActionButton.visibility = View.GONE
                    binding.tvDesc.visibility = View.GONE
                } else {
                    binding.layoutActionButton.visibility = View.VISIBLE
                    binding.btnRefresh.visibility = View.VISIBLE
                    binding.btnCancel.visibility = View.GONE
                    binding.btnQris.visibility = View.GONE
                    binding.btnReload.visibility = View.GONE
                    binding.tvDesc.visibility = View.VISIBLE
                }
                binding.tvStatus.text = refund.statusDesc
                binding.tvInvoiceNumber.text = refund.trxRelation?.trxNo
                binding.tvName.text = refund.payerUserId
                binding.layoutRelation.visibility = View.VISIBLE
                binding.tvRelationPaymentMethod.text = refund.trxReception?.method
                // Shift the server timestamp of the related payment into the server offset zone
                val date =  detailRefund?.trxReception?.date?.let {
                    FormatterUtil.stringToCalendar(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }?.let {
                    _soz?.formatFromServer(
                        it.timeInMillis,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                binding.tvRelationTime.text = date?.let { FormatterUtil.dateToFullDateStringWithTimeV2(it) }
                binding.tvRelationNumber.text = refund.trxReception?.trxNo
                binding.tvRelationUserId.text = getString(R.string.dynamic_user_id, refund.trxReception?.payerUserId)
                binding.tvQris.text = getString(R.string.dynamic_no_ref, refund.trxNo)
                binding.tvId.text = refund.trxNo
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.nominal.setTextColor(ContextCompat.getColor(appContext, R.color.red_50))
        binding.lytNominalDisburce.visibility = View.GONE
        binding.tvLabelNominal.text = getString(R.string.nominal_pengembalian_dana)
        binding.tvDesc.visibility = View.GONE
        binding.lytPayMethod.visibility = View.GONE
        binding.toolbar.toolbarAdditionalAction.visibility = View.INVISIBLE
        binding.btnInvoice.setOnClickListener {
            // Opens the related transaction by trxRelation id, which may be null when no refund
            // has loaded yet.
            toDetailTransaction(detailRefund?.trxRelation?.id)
        }
        binding.tvRelationNominal.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.labelRelation.text = getString(R.string.pembayaran_yang_dikembalikan)
        binding.imgRelation.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_laba_pay_payment_success))
        binding.labelName.text = getString(R.string.id_penerima)
        binding.layoutRelation.setOnClickListener {
            activityLauncher.launch(Intent(appContext, LabaPayDetailPaymentActivity::class.java).apply {
                // Opens the received payment's detail as a sales payment, keyed by trxReception
                // id.
                putExtra("_id", detailRefund?.trxReception?.id)
                putExtra("type", LabaPayTypeTransaction.SALES_PAYMENT)
            })
        }
        binding.btnRefresh.setOnClickListener { refreshStatus() }
        binding.tvDesc.text = getString(R.string.message_refresh_status_refund)
        setupViewModel()
    }

    private fun setupViewModel() {
        // Null emissions are skipped, so the last refund stays on screen.
        viewModel.refundDetail.observe(this) { refund ->
            if (refund != null) {
                detailRefund = refund
            }
        }
        // Runs after the observer is registered, so the observer receives the loaded result.
        getDetailRefund()
    }

    /**
     * Returns without showing the loader when the token or id is missing. join() suspends until
     * the request job ends, so the loader hides only after it completes.
     */
    private fun getDetailRefund() = lifecycleScope.launch  {
        val token = (userToken ?: return@launch)
        if (id == null) return@launch
        setMainLoadingVisibility(true)
        viewModel.getDetailRefund(id!!, token).join()
        setMainLoadingVisibility(false)
    }

    /**
     * Uses the same guards and loader handling as getDetailRefund but asks the view model to check
     * the refund status.
     */
    private fun refreshStatus() = lifecycleScope.launch  {
        val token = (userToken ?: return@launch)
        if (id == null) return@launch
        setMainLoadingVisibility(true)
        viewModel.checkStatusRefund(id!!, token).join()
        setMainLoadingVisibility(false)
    }
}
