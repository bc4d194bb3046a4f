package com.quatador.kakutor.ui.home.module.labapay.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.LabaPayStatusPayment
import com.quatador.kakutor.dialog.laba_pay.RefundDialog
import com.quatador.kakutor.model.LabaPayTransactionDetail
import com.quatador.kakutor.util.FormatterUtil

/**
 * One LabaPay payment (QRIS reception): amount, fees, payer, method and status. An open payment
 * can have its status refreshed, be cancelled or be reloaded when expired; a successful one can be
 * refunded from the toolbar action. Extras: "_id", "type".
 */
class LabaPayDetailPaymentActivity : LabaPayDetailContext() {
    private var detail: LabaPayTransactionDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvLabelNominal.text = getString(R.string.total)
        binding.nominal.setTextColor(ContextCompat.getColor(appContext, R.color.green_80))
        binding.layoutRek.visibility = View.GONE
        binding.layoutSettlementList.visibility = View.GONE
        binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
        binding.btnQris.visibility = View.GONE
        binding.btnSelectInvoice.visibility = View.GONE
        binding.toolbar.toolbarAdditionalAction.visibility = View.INVISIBLE
        binding.toolbar.toolbarAdditionalAction.setOnClickListener { showRefundDialog() }

        binding.btnInvoice.setOnClickListener { toDetailTransaction(detail?.labaTrxBaseId) }
        binding.btnRefresh.setOnClickListener { runAction { token, id -> viewModel.getPaymentQrisStatus(token, id) { getDetail() } } }
        binding.btnCancel.setOnClickListener { runAction { token, id -> viewModel.cancelQrisPayment(token, id) { changed() } } }
        binding.btnReload.setOnClickListener { runAction { token, id -> viewModel.reloadPaymentQris(token, id) { changed() } } }

        viewModel.transactionDetail.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showDetail(it)
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.root, it.message, AppContext.PopupState.ERROR)
                viewModel.liveError.value = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getDetail()
    }

    private fun showDetail(value: LabaPayTransactionDetail) {
        detail = value
        binding.nominal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.amount))
        binding.tvId.text = value.trxNo
        binding.tvName.text = value.payerUserId
        binding.tvPayMethod.text = value.methodDesc
        binding.tvQris.text = getString(R.string.dynamic_no_ref, value.referenceNo)
        binding.tvInvoiceNumber.text = value.trxRelationNo
        binding.btnInvoice.visibility = if (value.trxRelationNo.isNotEmpty()) View.VISIBLE else View.GONE
        binding.serviceText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.serviceAmount))
        binding.adminText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.adminFeeAmount))
        binding.disburceText.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.amount))
        binding.tvTotal.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.totalReceiptAmount))
        binding.tvStatus.text = if (value.isExpired && value.status == LabaPayStatusPayment.OPEN.name) "Expired" else value.statusDesc
        checkStatus(if (value.isExpired && value.status == LabaPayStatusPayment.OPEN.name) LabaPayStatusPayment.EXPIRED.name else value.status)
        handleDate(value.date)

        val isOpen = value.status == LabaPayStatusPayment.OPEN.name
        binding.layoutActionButton.visibility = if (isOpen) View.VISIBLE else View.GONE
        binding.tvDesc.visibility = if (isOpen) View.VISIBLE else View.GONE
        binding.btnRefresh.visibility = if (isOpen && !value.isExpired) View.VISIBLE else View.GONE
        binding.btnCancel.visibility = if (isOpen) View.VISIBLE else View.GONE
        binding.btnReload.visibility = if (isOpen && value.isExpired) View.VISIBLE else View.GONE
        binding.toolbar.toolbarAdditionalAction.visibility =
            if (value.status == LabaPayStatusPayment.SUCCESS.name && value.trxRefund == null && !value.isSettled) View.VISIBLE else View.INVISIBLE
    }

    private fun showRefundDialog() {
        val value = detail ?: return
        RefundDialog(value.amount, viewModel.pendingBalance.value, viewModel.activeBalance.value) {
            runAction { token, id -> viewModel.requestRefund(token, id) { changed() } }
        }.show(supportFragmentManager, "dialog_refund")
    }

    private fun runAction(action: (String, String) -> Unit) {
        val token = userToken ?: return
        val id = id ?: return
        setMainLoadingVisibility(true)
        action(token, id)
    }

    /**
     * A change made here is reported to the caller as "updated" and the detail is loaded again.
     */
    private fun changed() {
        setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
        getDetail()
    }

    private fun getDetail() {
        val token = userToken ?: return
        val id = id ?: return
        setMainLoadingVisibility(true)
        viewModel.getDetailPaymentLabaPay(token, id)
        viewModel.getBalance(token)
    }
}
