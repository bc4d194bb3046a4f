/*
 * Adapter for cash-in invoices, built on AppInvoiceAdapterContext, which receives the list and the
 * callbacks. It names the row layout and fills each row of view type 0 with the invoice number,
 * status, formatted total, optional customer name and date. The coaPrefix text is shown next to
 * the status.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.View

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.model.InvoiceModel
import com.quatador.kakutor.util.FormatterUtil

class RecyclerCashInInvoiceAdapter(
    context: Context,
    objects: List<InvoiceModel>,
    private val coaPrefix: String = "",
    onLayoutStateChanged: (LayoutState) -> Unit,
    onItemCountChanged: (count: Int) -> Unit,
    onItemDetailSelected: (InvoiceModel) -> Unit,
) : AppInvoiceAdapterContext(
    context,
    objects,
    onLayoutStateChanged = onLayoutStateChanged,
    onItemCountChanged = onItemCountChanged,
    onItemDetailSelected = onItemDetailSelected
) {
    override val layoutRes: Int
        get() = R.layout.item_recycler_invoice_cash_in

    override fun onBindView(
        holder: InvoiceHolder,
        position: Int
    ) {
        if (getItemViewType(position) == 0) {
            val tvDescription = holder.itemView.findViewById<AppTextView>(R.id.text_description)
            val tvCustomer = holder.itemView.findViewById<AppTextView>(R.id.text_customer)
            val tvDate = holder.itemView.findViewById<AppTextView>(R.id.text_date)
            val tvAccount = holder.itemView.findViewById<AppTextView>(R.id.text_account)
            val tvInvoiceValue = holder.itemView.findViewById<AppTextView>(R.id.text_invoice_value)
            val tvAccountPrefix = holder.itemView.findViewById<AppTextView>(R.id.text_account_prefix)

            //set value
            val invoice = objects[position - 1]
            tvDescription.text = invoice.invoiceNo
            tvAccountPrefix.text = coaPrefix
            tvAccount.text = invoice.statusDesc
            // The total goes through the separator formatter and is then placed into the
            // dynamic_currency string resource.
            tvInvoiceValue.text = context.getString(
                R.string.dynamic_currency,
                FormatterUtil.longToSeparateNumber(invoice.total)
            )

            // A null or blank name hides the customer line instead of showing an empty label.
            if (!invoice.customerName.isNullOrBlank()) {
                tvCustomer.text = invoice.customerName
                tvCustomer.visibility = View.VISIBLE
            } else tvCustomer.visibility = View.GONE

            // The date is parsed as year-month-day. A null date, or one that does not parse,
            // leaves the date text as it was.
            invoice.invoiceDate?.also { dateStr ->
                val cal = FormatterUtil.stringToCalendar(dateStr, "yyyy-MM-dd")
                cal?.also { tvDate.text = FormatterUtil.dateToShortString(it) }
            }
        }
    }
}
