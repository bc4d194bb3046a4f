/*
 * Shows a bottom sheet warning that something cannot be edited or deleted because the listed
 * return invoices are tied to it. On view creation it picks the edit or delete wording from
 * warningType and fills the subtitle. It then sets the invoice count, whose setter rewrites the
 * total text, and binds the invoice list. Tapping an item passes its id to onItemClick and then
 * closes the sheet.
 */
package com.quatador.kakutor.dialog.sales

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.sales.InvoiceRelatedGoodsReturnDialogAdapter
import com.quatador.kakutor.databinding.DialogInvoiceGoodsReturnWarningBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.response.SalesInvoiceResponse
import com.quatador.kakutor.util.FormatterUtil

class GoodsReturnIntegratedInvoiceDialog(private val warningType : Int = WARNING_DELETE,
                                         private val invoices : List<SalesInvoiceResponse.ReturnInvoice>,
                                         private val onItemClick : (invoiceId : String) -> Unit) : BottomSheetDialogContext(true) {

    companion object {
        const val WARNING_DELETE = 0
        const val WARNING_EDIT = 1
    }

    private lateinit var binding : DialogInvoiceGoodsReturnWarningBinding
    /**
     * The setter writes into binding, so this may only be assigned after onCreateView has inflated
     * it; the count is formatted through FormatterUtil.longToSeparateNumber before it goes into
     * the string resource.
     */
    private var totalInvoiceRelated = 0
        set(value) {
            field = value
            val text = getString(R.string.dynamic_total_sum_invoice_related_return_dialog, FormatterUtil.longToSeparateNumber(totalInvoiceRelated.toLong()))
            Log.i("FUCKING_DEMO", "FUCKING_TEXT: $text")
            binding.tvIntegratedInvoice.setStyledText(text)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInvoiceGoodsReturnWarningBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            pageTitle.text = getString(R.string.pemberitahuan)
            toolbarAdditionalAction.visibility = View.GONE
        }

        // Any warningType other than WARNING_EDIT, including values outside the two constants,
        // falls back to the delete wording.
        val warningTextFirstPart = getString(when(warningType) {
            WARNING_EDIT -> R.string.belum_dapat_diedit
            else -> R.string.belum_dapat_dihapus
        })

        val text = getString(R.string.dynamic_subtitle_invoice_related_return_dialog, warningTextFirstPart.lowercase())
        Log.i("FUCKING_DEMO", "FUCKING_TEXT: $text")
        binding.tvSubtitle.setStyledText(text)
        // Assigned here, after binding exists, so the setter can update tvIntegratedInvoice; an
        // empty invoices list shows a total of 0.
        totalInvoiceRelated = invoices.size
        binding.recyclerList.adapter = InvoiceRelatedGoodsReturnDialogAdapter(requireContext(), invoices) { invoiceId ->
            onItemClick.invoke(invoiceId)
            // The caller's callback runs first, then the sheet closes.
            dismissAllowingStateLoss()
        }
    }
}
