/*
 * Lists a contact's transaction history on top of RecyclerWithTitleAndFooterAdapterContext, which
 * takes getObjectCount, getLayoutRes and buildViewHolder and hands each position back to
 * onBindView. Each data row shows the invoice number, item, category, amount and date. The amount
 * is shown as a currency string, and the server timestamp is reformatted for display.
 */
package com.quatador.kakutor.adapter.contact

import android.app.Activity
import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.databinding.ItemListContactTransactionHistoryBinding
import com.quatador.kakutor.model.ContactTransactionHistoryModel
import com.quatador.kakutor.util.FormatterUtil

class ContactTransactionHistoryAdapter(
  activity: Activity,
  private val objects: List<ContactTransactionHistoryModel>
) : RecyclerWithTitleAndFooterAdapterContext<ContactTransactionHistoryAdapter.HistoryHolder>(activity) {

  /**
   * This must match the timestamps the server sends, otherwise stringToCalendar returns null and
   * the date text is not set.
   */
  private val datePatternFromServer = "yyyy-MM-dd'T'HH:mm:ss"

  inner class HistoryHolder(itemView: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(itemView, viewType) {
    fun bind(model: ContactTransactionHistoryModel) {
      val binding = ItemListContactTransactionHistoryBinding.bind(itemView)
      binding.invoiceNumber.text = model.invoiceNumber
      binding.itemName.text = model.itemName
      binding.categoryInvoice.text = model.categoryInvoice
      // The value is turned into a grouped number and placed into the dynamic_currency string.
      binding.invoiceValue.text = activity.getString(
        R.string.dynamic_currency,
        FormatterUtil.longToSeparateNumber(model.invoiceValue)
      )
      FormatterUtil.stringToCalendar(model.invoiceDate, datePatternFromServer)?.let {
        // The server time is shown time first and then the date, with " - " between them.
        binding.invoiceDate.text = FormatterUtil.dateToString(it, "HH:mm:ss' - 'dd/MM/yyyy")
      }
    }
  }

  override fun onBindView(holder: HistoryHolder, position: Int) {
    when (getItemViewType(position)) {
      // The offset of one maps adapter position 1 to objects[0], because one row comes before the
      // data.
      0 -> holder.bind(objects[position - 1])
    }
  }

  override fun buildViewHolder(view: View, viewType: Int) = HistoryHolder(view, viewType)

  override fun getObjectCount(): Int = objects.size

  override fun getLayoutRes(): Int = R.layout.item_list_contact_transaction_history
}
