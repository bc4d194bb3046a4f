/*
 * Fills each LabaPayQrisQueue entry into a list row, picking the icon, the visible buttons and the
 * time text from the entry's status and expired flag, and sending button taps to the
 * ActionQrisQueueListener. The base class gets the count, layout and holders from the adapter and
 * calls onBindView for each position, which passes the entry at that index to the holder's
 * setContent. For an open, unexpired entry, setContent parses expiredDate, runs its milliseconds
 * through a ServerOffsetZone built from the activity's stored server offset, then parses the
 * result again to show only the hour and minute. The adapter-level _soz is the one piece of shared
 * state, and each such bind replaces it.
 */
package com.quatador.kakutor.adapter.labapay

import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.ActionQrisQueueListener
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemListLabapayTransactionBinding
import com.quatador.kakutor.model.LabaPayQrisQueue
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar

class LabaPayQrisQueueAdapter(
    val context: AppActivity,
    private val transactions: List<LabaPayQrisQueue>,
    private val listener: ActionQrisQueueListener
) : RecyclerWithTitleAndFooterAdapterContext<LabaPayQrisQueueAdapter.LabaPayQrisQueueAdapterVh>(
    context,
    false
) {
    /**
     * Holds the zone made by the most recent bind of an open, unexpired row; it stays null until
     * such a row is bound, and inner holders write it through the outer instance.
     */
    var _soz: ServerOffsetZone? = null

    override fun buildViewHolder(
        view: View,
        viewType: Int
    ): LabaPayQrisQueueAdapterVh {
        return LabaPayQrisQueueAdapterVh(view, viewType)
    }

    /**
     * Counts only the entries in the list, so every index the base class passes to onBindView must
     * fall in 0 until this count.
     */
    override fun getObjectCount(): Int {
        return transactions.size
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_labapay_transaction
    }

    override fun onBindView(
        holder: LabaPayQrisQueueAdapterVh,
        position: Int
    ) {
        // The position is used directly as an index into transactions, with no offset for any
        // title or footer rows.
        holder.setContent(transactions[position], listener)
    }

    inner class LabaPayQrisQueueAdapterVh(
        view: View,
        viewType: Int
    ) : RecyclerWithTitleFooterViewHolder(view, viewType) {
        fun setContent(
            transaction: LabaPayQrisQueue,
            listener: ActionQrisQueueListener
        ) {
            // A fresh binding is made from itemView on each bind instead of being kept in the
            // holder.
            val binding = ItemListLabapayTransactionBinding.bind(itemView)
            // The first else belongs to the expired check and the final else-if to the status
            // check. OPEN splits into expired and waiting, CANCELED is handled on its own, and any
            // other status hides the icon and buttons and clears the time text.
            if (transaction.status == "OPEN") if (transaction.expired) {
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_laba_pay_payment_expired
                    )
                )
                // Every branch sets the visibility of all five views, so a recycled row never
                // keeps buttons shown for its earlier status; hidden buttons may still hold old
                // click listeners, but they are gone from the layout.
                binding.imgIcon.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                binding.btnRefresh.visibility = View.GONE
                binding.btnReload.visibility = View.VISIBLE
                binding.btnQris.visibility = View.GONE
                binding.tvTime.text = "Expired"
                // Reload sends the id together with the amount converted to Double, while cancel
                // sends only the id.
                binding.btnReload.setOnClickListener { listener.onReload(transaction.id, transaction.amount.toDouble()) }
                binding.btnCancel.setOnClickListener { listener.onCancel(transaction.id) }
            } else {
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_laba_pay_payment_waiting
                    )
                )
                binding.imgIcon.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.GONE
                binding.btnRefresh.visibility = View.VISIBLE
                binding.btnReload.visibility = View.GONE
                binding.btnQris.visibility = View.VISIBLE
                // Shift the expiry time into the server's offset zone before showing it
                _soz =
                    ServerOffsetZone(context.spManager.serverOffsetTimeZone)
                // The result is nullable, and a null here makes both time and timeFiltered null in
                // turn.
                val dateTime: Calendar? = FormatterUtil.stringToCalendar(
                    transaction.expiredDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
                val time: String? =
                    if (dateTime != null) _soz?.formatFromServer(
                        dateTime.timeInMillis,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    ) else null
                val timeFiltered =
                    if (time != null) FormatterUtil.stringToCalendar(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") else null
                // Only the hour and minute of the shifted value are shown, so the date part of the
                // expiry is dropped.
                binding.tvTime.text = "Berlaku hingga pukul " +
                        FormatterUtil.dateToString(timeFiltered!!, "HH:mm")
                // Refresh and show both pass only the entry id to the listener.
                binding.btnRefresh.setOnClickListener { listener.onRefresh(transaction.id) }
                binding.btnQris.setOnClickListener { listener.onShow(transaction.id) }
            } else if (transaction.status == "CANCELED") {
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (!transaction.expired) R.drawable.ic_laba_pay_payment_cancel else R.drawable.ic_laba_pay_payment_expired
                    )
                )
                binding.imgIcon.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                binding.btnRefresh.visibility = View.GONE
                binding.btnReload.visibility = View.VISIBLE
                binding.btnQris.visibility = View.GONE
                binding.tvTime.text =
                    if (!transaction.expired) "Canceled" else "Expired"
                binding.btnReload.setOnClickListener {
                    listener.onReload(
                        transaction.id,
                        transaction.amount.toDouble()
                    )
                }
                binding.btnCancel.setOnClickListener { listener.onCancel(transaction.id) }
            } else {
                // Rows with any other status keep only the text fields below, with every action
                // hidden.
                binding.imgIcon.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                binding.btnRefresh.visibility = View.GONE
                binding.btnReload.visibility = View.GONE
                binding.btnQris.visibility = View.GONE
                binding.tvTime.text = ""
            }
            // These fields are filled after the status branches, so every row shows them whatever
            // its status.
            binding.tvTitle.text = transaction.trxTypeDesc
            binding.tvNoTrx.text = transaction.trxNo
            // The amount is formatted with separators first and then placed into the
            // dynamic_currency string resource.
            binding.tvNominal.text = itemView.context.getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(transaction.amount)
            )
            binding.tvPaymentMethod.text = transaction.method
        }
    }
}
