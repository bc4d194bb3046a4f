/*
 * Shows one easy-mode transaction as an invoice screen and lets the user download or share its
 * PDF. The `transaction` to show must be assigned before the view is created. `onViewCreated` then
 * fills every field from it once, using fallback text where data is missing. The print and share
 * buttons both go through `downloadInvoice`, which builds the same server URL from the `type`
 * argument and the transaction id. Printing hands that URL to `ApiFile`. Sharing downloads the
 * file through `DownloadDialog`, whose callback passes the saved path to `actionShare`.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzInvoiceProductAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.databinding.TemplateEasyTransactionDetailBinding
import com.quatador.kakutor.dialog.DownloadDialog
import com.quatador.kakutor.http.AppRetrofit
import com.quatador.kakutor.http.api.ApiFile
import com.quatador.kakutor.http.service.EasyTransactionService
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.io.File

class EasySectionInvoice : AppFragment(), View.OnClickListener {
    private var _soz: ServerOffsetZone? = null

    private lateinit var _lisProductCartAdapter: EzInvoiceProductAdapter

    private lateinit var binding: TemplateEasyTransactionDetailBinding

    /**
     * Read from the arguments on every access; `requireArguments` throws unless the fragment was
     * created with an arguments bundle, as `newInstance` does.
     */
    private val type get() = requireArguments().getString(ARG_TYPE)

    private val withActionButton get() = requireArguments().getBoolean(ARG_ACTION_BUTTON)

    /**
     * Not kept in the arguments bundle, so it is present only when the caller sets it directly;
     * when it is null, the fields below show their fallbacks or null text.
     */
    var transaction: EasyTransaction? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TemplateEasyTransactionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serverOffsetTimeZone = spManager.serverOffsetTimeZone
        _soz = ServerOffsetZone(serverOffsetTimeZone)

        binding.btnInvoicePrint.setOnClickListener(this)
        binding.btnInvoiceShare.setOnClickListener(this)

        // The adapter is created only when there are items, so `_lisProductCartAdapter` stays
        // uninitialized otherwise and must not be read in that case.
        if (!transaction?.items.isNullOrEmpty()) {
            _lisProductCartAdapter = EzInvoiceProductAdapter(transaction!!.items!!, false)
            binding.listProductCart.adapter = _lisProductCartAdapter
        }

        binding.divider1.visibility = if (!transaction?.items.isNullOrEmpty()) View.VISIBLE else View.GONE

        binding.tvInvoiceValue.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()))
        binding.tvTotalInvoice.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()))
        binding.tvTotalPaid.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.totalPaid?.toDouble() ?: 0.0))
        // Remaining amount is total minus paid, with a missing paid value counted as zero; for
        // example, total 150000 and paid 50000 gives 100000. A null total passes null to the
        // formatter.
        binding.tvTotalRemaining.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(transaction?.total?.toDouble()?.minus((transaction?.totalPaid?.toDouble() ?: 0.0))))

        binding.tvInvoiceNumber.text = transaction?.trxNo
        // Parses the server timestamp, reformats it through `_soz` using the stored offset, parses
        // the result again and shortens it; any null step leaves the text null.
        binding.tvInvoiceDate.text = transaction?.date
            ?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            ?.let {
                _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            ?.let { FormatterUtil.dateToShortString(it) }

        binding.tvContactName.text = transaction?.contactName ?: "Anonim"
        // Numbers without a "+62" or leading "0" get the "+62" prefix
        binding.tvContactPhone.text =
            if (!transaction?.contactPhone.isNullOrEmpty()) {
                // Worked cases: "+628123" and "08123" are kept as they are, while "8123" becomes
                // "+628123".
                val firstCharPhone = transaction?.contactPhone?.take(3)
                if (firstCharPhone != "+62") {
                    if (transaction?.contactPhone!!.first() == '0') {
                        transaction?.contactPhone
                    } else "+62${transaction?.contactPhone}"
                } else {
                    transaction?.contactPhone
                }
            } else {
                "Tidak ada kontak"
            }

        binding.tvNote.text = if (!transaction?.note.isNullOrEmpty()) transaction?.note else "-"

        // Only the exact status "PAID" counts as paid; this one check drives the label,
        // background, text colour and the due-date row below.
        binding.tvInvoiceStatus.text = if (transaction?.status == "PAID") "Lunas" else "Belum Lunas"
        binding.tvInvoiceStatus.background = if (transaction?.status == "PAID") {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_paid)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_invoice_status_unpaid)
        }
        binding.tvInvoiceStatus.setTextColor(if (transaction?.status == "PAID") resources.getColor(R.color.green_80, null) else resources.getColor(R.color.orange_80, null))

        // The due date arrives as date-only text, so it is parsed with "yyyy-MM-dd" before going
        // through the same server-offset reformatting as the invoice date.
        binding.tvDueDate.text = transaction?.dueDate
            ?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd") }
            ?.let {
                _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            ?.let { FormatterUtil.dateToShortString(it) }

        binding.layoutDueDate.visibility = if (transaction?.status != "PAID") View.VISIBLE else View.GONE

        binding.layoutBtnAction.visibility = if (withActionButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The action strings passed here select the branch inside `downloadInvoice`.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_invoice_print -> downloadInvoice("DOWNLOAD_FILE")
            R.id.btn_invoice_share -> downloadInvoice("SHARE_FILE")
        }
    }

    private fun downloadInvoice(actionFile: String) {
        // Without a user token, neither button does anything.
        val token = userToken ?: return

        // "SALES" and "MOBILE_CASH_IN" map to the "sales" path; any other type, including null,
        // maps to "purchase". For example, a sales transaction with id 42 resolves to base +
        // "/sales/hybrid/42/download".
        val transactionType = if (type == "SALES" || type == "MOBILE_CASH_IN") "sales" else "purchase"

        when (actionFile) {
            "DOWNLOAD_FILE" -> {
                // Below Android 11, writing the PDF needs storage permission; when it is missing,
                // the permission is requested and the download stops, so the user has to tap again
                // after granting it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestAppPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        return
                    }
                }

                ApiFile.downloadFile(
                    context = appContext,
                    url = AppRetrofit.getBaseUrl(EasyTransactionService::class.java) + "/$transactionType/hybrid/${transaction?.id}/download",
                    headers = mapOf("Authorization" to "Bearer $token"),
                    outputFileName = "${transaction?.trxNo}.pdf"
                )
            }
            else -> {
                // The keyboard is hidden before the download dialog opens; once the dialog
                // finishes, it calls back with the saved file path for sharing.
                hideSoftInputKeyboard()
                DownloadDialog(
                    link = AppRetrofit.getBaseUrl(EasyTransactionService::class.java) + "/$transactionType/hybrid/${transaction?.id}/download",
                    authorization = token,
                    outputFileName = "${transaction?.trxNo}.pdf"
                ) { filepath -> actionShare(filepath) }.show(childFragmentManager, "dialog_download")
            }
        }
    }

    /**
     * Converts the downloaded file to a URI through `FileUtil` and offers it to other apps as a
     * PDF via a chooser.
     */
    private fun actionShare(filepath: String) {
        val file = File(filepath)
        val uri = FileUtil.getUriFromFile(appContext, file)

        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/pdf"
        share.putExtra(Intent.EXTRA_STREAM, uri)

        startActivity(Intent.createChooser(share, "Kirim ke.."))
    }

    companion object {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_ACTION_BUTTON = "arg_action_button"

        /**
         * Only the type and button flag go into the arguments; the caller still has to assign
         * `transaction` on the returned fragment.
         */
        fun newInstance(type: String? = null, withActionButton: Boolean = false): EasySectionInvoice {
            return EasySectionInvoice().apply {
                arguments = bundleOf(
                    ARG_TYPE to type,
                    ARG_ACTION_BUTTON to withActionButton
                )
            }
        }
    }
}
