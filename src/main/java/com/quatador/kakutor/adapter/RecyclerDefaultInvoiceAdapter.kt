/*
 * Binds invoice rows on top of AppInvoiceAdapterContext, passing false and the layout-state,
 * item-count and detail callbacks to that base class. Only rows whose view type is 0 are filled
 * here. Each such row reads the invoice one slot earlier in objects and writes its number,
 * customer, remaining due days, category, status and formatted total. It then lets setStatus
 * restyle the status text when a status is present.
 */
package com.quatador.kakutor.adapter

import android.content.Context

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.model.InvoiceModel
import com.quatador.kakutor.util.FormatterUtil

class RecyclerDefaultInvoiceAdapter(
    context: Context,
    objects: List<InvoiceModel>,
    onLayoutStateChanged: (LayoutState) -> Unit,
    onItemCountChanged: (Int) -> Unit,
    onItemDetailSelected: (InvoiceModel) -> Unit
) : AppInvoiceAdapterContext(context, objects, false, onLayoutStateChanged, onItemCountChanged, onItemDetailSelected) {

    override val layoutRes: Int
        get() = R.layout.item_recycler_invoice

    override fun onBindView(holder: InvoiceHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val txtInvoiceNo = holder.itemView.findViewById<AppTextView>(R.id.txt_invoice_no)
            val txtCustomerName = holder.itemView.findViewById<AppTextView>(R.id.txt_customer_name)
            val txtDueDate = holder.itemView.findViewById<AppTextView>(R.id.txt_due_date)
            val txtCategory = holder.itemView.findViewById<AppTextView>(R.id.text_category)
            val txtStatus = holder.itemView.findViewById<AppTextView>(R.id.txt_status)
            val txtInvoiceValue = holder.itemView.findViewById<AppTextView>(R.id.txt_invoice_value)

            // Adapter positions run one ahead of list indexes, so the row at position 3 shows
            // objects[2].
            val data = objects[position - 1]

            txtInvoiceNo.text = data.invoiceNo
            txtCustomerName.text = data.customerName

            val remainingDue = getDueDateByDay(data.dueDate)

            // When getDueDateByDay returns null, the due-date text is set to null rather than
            // formatted.
            txtDueDate.text = remainingDue?.let { context.getString(R.string.dynamic_sisa_jatuh_tempo, it) }
            txtCategory.text = data.categoryName
            txtStatus.text = data.statusDesc
            txtInvoiceValue.text = context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(data.total))

            data.status?.let { status ->
                setStatus(txtStatus, status)
            }
        }
    }
}
