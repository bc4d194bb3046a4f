/*
 * Shows the detail screen of one balance transfer, built on the layout and view model of
 * DetailTransactionActivity. onCreate hides the sections that do not apply, wires both edit
 * buttons, observes viewModel.transferBalance and then calls actionGetDetail to fetch the transfer
 * named by the "_id" extra. Each non-null emission is assigned to transfer, whose setter fills the
 * views through setViewTransfer. Deleting goes through viewModel.deleteTransfer and closes the
 * screen with a "deleted" result.
 */
package com.quatador.kakutor.ui.home.transaction.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerInvoiceDetailAttachmentAdapter
import com.quatador.kakutor.model.response.TransferBalance
import com.quatador.kakutor.ui.home.module.cash_bank.transfer.TransferActivity
import com.quatador.kakutor.util.FormatterUtil

class TransferDetailActivity : DetailTransactionActivity() {
    /**
     * The setter runs on every assignment, and a null value only clears the field, leaving the
     * views as they were. The "type" extra is re-read only while isEditedSuccess is false, so
     * after a successful edit the current typeTransaction is kept.
     */
    private var transfer: TransferBalance? = null
        set(value) {
            field = value
            value?.let {
                _binding.layoutInvoice.visibility = View.VISIBLE
                nominal = value.total.toDouble()
                if (!isEditedSuccess) {
                    typeTransaction = intent.getStringExtra("type")
                }
                setViewTransfer()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding.ezSummaryTransaction.imgIcon.setColorFilter(resources.getColor(R.color.blue_100, null))
        _binding.ezSummaryTransaction.layoutBalanceTransfer.visibility = View.VISIBLE
        _binding.layoutBottomAction.layoutBottomAction.visibility = View.GONE
        _binding.layoutBottomLabapay.layoutBottomAction.visibility = View.GONE

        _binding.btnEdit.setOnClickListener { actionEditTransferBalance() }
        _binding.btnEditBottom.setOnClickListener { actionEditTransferBalance() }
        // Null emissions are ignored. Assigning transfer before hiding the loading indicator means
        // the views are already filled when it disappears.
        viewModel.transferBalance.observe(this) {
            it?.let {
                transfer = it
                setMainLoadingVisibility(false)
            }
        }

        actionGetDetail()
    }

    private fun actionEditTransferBalance() {
        // A suspended account gets a dialog instead of the edit screen.
        if (_isSuspend) {
            showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
            return
        }

        // If the transfer has not loaded yet, the "_id" extra is null.
        activityLauncher.launch(Intent(appContext, TransferActivity::class.java).putExtra("_id", transfer?.id))
    }

    private fun setViewTransfer() {
        _binding.apply {
            // This method is only called from the transfer setter with a non-null value, which is
            // why the !! accesses here hold.
            ezSummaryTransaction.tvTotalBill.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transfer!!.total.toDouble()))
            ezSummaryTransaction.tvLabelSummary.text = getString(R.string.nominal_transfer)
            ezSummaryTransaction.imgIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_transfer))

            layoutBottomAction.layoutBottomAction.visibility = View.GONE

            ezSummaryTransaction.layoutSummaryModal.visibility = View.GONE
            ezSummaryTransaction.layoutKeuntungan.visibility = View.GONE

            btnEditPayment.visibility = View.GONE

            // A null or empty note is shown as "-".
            ezOtherInformationTransaction.tvNote.setTextValue(if (!transfer?.note.isNullOrEmpty()) transfer!!.note else "-")
            ezOtherInformationTransaction.tvContact.visibility = View.GONE
            ezOtherInformationTransaction.tvPaymentMethod.visibility = View.GONE
            ezOtherInformationTransaction.tvTypeTransaction.visibility = View.GONE

            ezOtherInformationTransaction.layoutAttachment.visibility = if (transfer!!.attachments!!.isNotEmpty()) View.VISIBLE else View.GONE

            // The date is parsed as a plain day. If parsing fails, if _soz is null or if any later
            // step returns null, the date row receives null.
            val date = FormatterUtil.stringToCalendar(transfer!!.date, "yyyy-MM-dd")
            ezOtherInformationTransaction.tvDateTransaction.visibility = View.VISIBLE
            // Shift the date by the server offset before showing it
            ezOtherInformationTransaction.tvDateTransaction.setTextValue(date?.let {
                // The day is formatted as an ISO timestamp, parsed back, and then reduced to the
                // short date text.
                _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.let { it1 -> FormatterUtil.stringToCalendar(it1, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
                    ?.let { it2 -> FormatterUtil.dateToShortString(it2) }
            })

            ezSummaryTransaction.billSummaryLayout.visibility = View.GONE

            ezSummaryTransaction.tvFromBalance.text = transfer!!.fromDesc
            ezSummaryTransaction.tvToBalance.text = transfer!!.toDesc

            ezOtherInformationTransaction.tvEvidenceNo.visibility = View.VISIBLE
            ezOtherInformationTransaction.tvAdminFee.visibility = View.VISIBLE

            ezOtherInformationTransaction.tvAdminFee.setTextValue(getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(transfer!!.adminCost)))
            ezOtherInformationTransaction.tvEvidenceNo.setTextValue(transfer!!.evidenceNo)

            divider1.visibility = View.GONE
            divider2.visibility = View.GONE

            layoutInvoice.visibility = View.GONE
            // When the list is empty, the count label shows zero. Otherwise the count label is
            // hidden and the list itself carries the files.
            if (transfer?.attachments?.isEmpty() == true) {
                ezOtherInformationTransaction.tvTotalAttachment.text = getString(R.string.dynamic_total_berkas, 0)
            } else {
                ezOtherInformationTransaction.tvTotalAttachment.visibility = View.GONE
            }

            // If attachments is null, the return leaves this method before an adapter is set.
            // Tapping an item hands it to downloadAttachment.
            ezOtherInformationTransaction.rcAttachment.adapter =
                RecyclerInvoiceDetailAttachmentAdapter(
                    appContext, transfer?.attachments ?: return, R.layout.item_recycler_invoice_attachment
                ) {
                    downloadAttachment(it)
                }
        }
    }

    /**
     * This does nothing when there is no user token or no loaded transfer id. The id parameter is
     * not used; the id of the loaded transfer is sent instead.
     */
    override fun requestDelete(id: String, isConnect: Boolean) {
        val token = userToken

        token?.let {
            viewModel.deleteTransfer(it, transfer?.id ?: return) {
                finishTransfer()
            }
        }
    }

    private fun finishTransfer() {
        // If the caller passed no position, -1 is returned, so the caller can tell that no list
        // row is known.
        val position = intent.getIntExtra("position", -1)

        val resultIntent = Intent().apply {
            putExtra("action", "deleted")
            putExtra("position", position)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The id argument is only forwarded to super, and the transfer fetched is the one named by the
     * "_id" extra. The loading indicator is shown only when both a token and that extra are
     * present.
     */
    override fun actionGetDetail(id: String?) {
        super.actionGetDetail(id)
        val token = userToken
        token?.let {
            val transferId = intent.getStringExtra("_id")
            transferId?.let { ti ->
                setMainLoadingVisibility(true)
                viewModel.getTransferById(token, ti)
            }
        }
    }
}
