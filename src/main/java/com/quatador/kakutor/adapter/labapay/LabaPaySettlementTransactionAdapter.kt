/*
 * Fills each LabaPayTransaction into a settlement list row showing its number, amount, payment
 * method and date with time. The base class gets the count, layout and holders from the adapter,
 * and onBindView passes the entry at each index to the holder's setContent. Each holder builds its
 * own ServerOffsetZone once, from the activity's stored server offset, and reuses it for every
 * transaction bound to it later. The date string is parsed, shifted through that zone, parsed
 * again and formatted, and a null from any step leaves the time text blank.
 */
package com.quatador.kakutor.adapter.labapay

import android.view.View
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemListLabapaySettlementTransactionBinding
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

class LabaPaySettlementTransactionAdapter(
    val context: AppActivity,
    private val transactions: List<LabaPayTransaction>
) : RecyclerWithTitleAndFooterAdapterContext<LabaPaySettlementTransactionAdapter.LabaPayTransactionVH>(
    context,
    false,
    false
) {
    override fun buildViewHolder(view: View, viewType: Int): LabaPayTransactionVH {
        return LabaPayTransactionVH(view, viewType)
    }

    override fun getObjectCount(): Int {
        return transactions.size
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_labapay_settlement_transaction
    }

    override fun onBindView(holder: LabaPayTransactionVH, position: Int) {
        holder.setContent(transactions[position])
    }

    inner class LabaPayTransactionVH(view: View, viewType: Int) :
        RecyclerWithTitleFooterViewHolder(
            view,
            viewType
        ) {
        /**
         * Set once in init, so the zone reflects the offset stored when the holder was created,
         * not when it is bound.
         */
        private var _soz: ServerOffsetZone?

        init {
            _soz =
                ServerOffsetZone(context.spManager.serverOffsetTimeZone)
        }

        fun setContent(transaction: LabaPayTransaction) {
            val binding = ItemListLabapaySettlementTransactionBinding.bind(
                itemView
            )
            // Here the title shows the transaction number, not a type description.
            binding.tvTitle.text = transaction.trxNo
            binding.tvNominal.text = itemView.context.getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(
                    transaction.amount
                )
            )
            binding.tvPaymentMethod.text = transaction.methodDesc
            // Shift the transaction time into the server's offset zone before showing it
            val calendar = FormatterUtil.stringToCalendar(transaction.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val timestamp =
                if (calendar != null) _soz?.formatFromServer(
                    calendar.timeInMillis,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                ) else null
            // Parsing the formatted string again turns the shifted value back into a Calendar that
            // the full-date formatter accepts.
            val cal =
                if (timestamp != null) FormatterUtil.stringToCalendar(timestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") else null
            // A null from either parse or from the zone gives null text, which the TextView shows
            // as empty.
            binding.tvTime.text =
                if (cal != null) FormatterUtil.dateToFullDateStringWithTimeV2(cal) else null
        }
    }
}
