/*
 * Lists the return invoices linked to a sales invoice, one row per invoice, and reports the id of
 * the invoice whose number is tapped. Each row is inflated from one layout, bound through view
 * binding and titled with a counter that starts at 1.
 */
package com.quatador.kakutor.adapter.sales

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListInvoiceRelatedGoodsReturnBinding
import com.quatador.kakutor.model.response.SalesInvoiceResponse

class InvoiceRelatedGoodsReturnDialogAdapter(private val context: Context, private val objects: List<SalesInvoiceResponse.ReturnInvoice>,
                                             private val onSelectedInvoice: (String) -> Unit) : RecyclerView.Adapter<InvoiceRelatedGoodsReturnDialogAdapter.InvoiceHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return InvoiceHolder(inflater.inflate(R.layout.item_list_invoice_related_goods_return, parent, false))
    }

    override fun onBindViewHolder(holder: InvoiceHolder, position: Int) {
        // The counter is position + 1, so the first row is titled 1; the callback passes the
        // invoice id unchanged to onSelectedInvoice.
        holder.setContentView(objects[position], position + 1) {
            onSelectedInvoice(it)
        }
    }

    override fun getItemCount(): Int = objects.size

    inner class InvoiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setContentView(model: SalesInvoiceResponse.ReturnInvoice, counter: Int, onClick: (String) -> Unit) {
            with(ItemListInvoiceRelatedGoodsReturnBinding.bind(itemView)) {
                tvTitle.text = context.getString(R.string.dynamic_counter_invoice_retur_barang, counter)
                tvInvoiceNumber.text = model.invoiceNo
                // Only the invoice number text is clickable, not the whole row.
                tvInvoiceNumber.setOnClickListener {
                    onClick.invoke(model.id)
                }
            }
        }
    }
}
