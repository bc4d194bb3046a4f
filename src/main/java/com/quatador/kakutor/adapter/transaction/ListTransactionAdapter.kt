/*
 * Binds a list of EasyTransaction records into RecyclerView rows. Each row shows a date header, an
 * amount, a type label, a payment status and an optional connect partner. onBindView compares each
 * row's date with the previous row's date, after shifting both through a ServerOffsetZone built
 * once from the activity's stored server offset, and passes the resulting header flag to the inner
 * holder. The holder rewrites its views on each call, choosing the income or outcome layout and
 * amount from trxType and the badge colours from the status strings. Taps go to the constructor's
 * clickListener, except on OPENING_BALANCE rows.
 */
package com.quatador.kakutor.adapter.transaction

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.TransactionConnectStatus
import com.quatador.kakutor.databinding.ItemListTransactionBinding
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar

/**
 * withStatus decides whether txtStatus is shown, but the transfer types hide it regardless.
 * objects is only read by position and never changed here. clickListener receives the tapped
 * record together with its adapter position.
 */
class ListTransactionAdapter(
    activity: AppActivity,
    private val withStatus: Boolean,
    private val objects: List<EasyTransaction>,
    private val clickListener: (model: EasyTransaction, position: Int) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<ListTransactionAdapter.ListDayTransactionHolder>(activity) {

    override fun getLayoutRes(): Int =
        R.layout.item_list_transaction
    override fun getObjectCount(): Int {
        return objects.size-1
    }

    /**
     * Nullable and assigned only in init. While it is null, every shifted date below becomes null,
     * so txtDate is empty and only the first row gets a header, because null pairs compare equal.
     */
    private var offsetZone: ServerOffsetZone? = null

    init {
        // Reads the offset from the activity's spManager once, at construction. A later change to
        // that stored value reaches only adapters built afterwards.
        offsetZone = ServerOffsetZone(activity.spManager.serverOffsetTimeZone)
    }

    // The last row uses the footer view type
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1) 2 else 0



    /**
     * The date header shows on the first row and on any row whose date, after the server offset
     * shift, differs from the row before it. For example, consecutive rows on 5 May and 5 May share
     * a header, while rows on 5 May and 6 May, or on 5 May and 5 April, do not.
     */
    override fun onBindView(holder: ListDayTransactionHolder, position: Int) {
        val transaction = objects[position]
        var newDate = true
        if (position > 0) {
            // Each date makes a round trip: it is parsed from the server string, its millis go to
            // formatFromServer with the same pattern, and the returned string is parsed again
            // below so its calendar fields can be read.
            val currentDate = FormatterUtil.stringToCalendar(transaction.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                offsetZone?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }
            val prevDate =  FormatterUtil.stringToCalendar(objects[position - 1].date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                offsetZone?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            // A date that can't be resolved gives null; the row is still bound
            val currentDay = currentDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }?.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }

            val prevDay = prevDate?.let { FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }?.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }

            // Comparing (year, day-of-year) pairs keeps the same day number in different years
            // apart, so (Y, 125) against (Y+1, 125) still gets a header. If both pairs are null
            // they are equal and no header shows; if only one is null, a header shows.
            newDate = currentDay != prevDay
        }
        // The listener is handed over as is; the holder reads the position only when a tap
        // happens.
        holder.setContent(transaction, newDate, clickListener)

    }

    /**
     * viewType goes to the base holder together with the view.
     */
    override fun buildViewHolder(view: View, viewType: Int): ListDayTransactionHolder =
        ListDayTransactionHolder(view, viewType)

    /**
     * Declared inner so setContent can read the adapter's withStatus and offsetZone.
     */
    inner class ListDayTransactionHolder(itemView: View, viewType: Int) :
        RecyclerWithTitleFooterViewHolder(itemView, viewType) {

        fun setContent(
            transaction: EasyTransaction,
            isNewDate: Boolean,
            clickListener: (model: EasyTransaction, position: Int) -> Unit
        ) {
            with(ItemListTransactionBinding.bind(itemView)) {
                val dateCreated = FormatterUtil.stringToCalendar(transaction.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // This must run before the trxType switch. The transfer branches hide txtStatus
                // afterwards, so those rows have no status badge even when withStatus is true.
                txtStatus.visibility = if (withStatus) View.VISIBLE else View.GONE
                // Uses the same shift as onBindView and ends in a short date string. A null at any
                // step leaves txtDate with null text.
                val date = dateCreated?.let { offsetZone?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    ?.let { it1 -> FormatterUtil.stringToCalendar(it1, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }?.let { it2 -> FormatterUtil.dateToShortString(it2) } }
                txtDate.text = date
                txtDate.visibility = if (isNewDate) View.VISIBLE else View.GONE

                // When connect is null the whole block is hidden, and its inner views keep
                // whatever a previous row wrote into them.
                layoutConnect.visibility =
                    if (transaction.connect != null) View.VISIBLE else View.GONE
                transaction.connect?.let { connect ->
                    tvConnectName.text = connect.name
                    tvConnectCode.text = connect.trxNo
                    tvConnectStatus.text = connect.statusDesc

                    // The thumbnail is cropped to fill and then cut into a circle. The partner
                    // icon shows while it loads.
                    Glide.with(itemView.context)
                        .load(connect.imageThumbnailUrl)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), CircleCrop())
                        )
                        .placeholder(R.drawable.ic_partner)
                        .into(imgConnect)

                    // valueOf needs connect.status to match an enum constant name exactly,
                    // including case. Each listed status sets a matching text colour and badge
                    // background.
                    when (TransactionConnectStatus.valueOf(connect.status)) {
                        TransactionConnectStatus.ACCEPT -> {
                            tvConnectStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_50))
                            tvConnectStatus.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_connect_status_accept
                                )
                        }
                        TransactionConnectStatus.REQUEST -> {
                            tvConnectStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_50))
                            tvConnectStatus.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_connect_status_open
                                )
                        }
                        TransactionConnectStatus.REFUSE -> {
                            tvConnectStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_50))
                            tvConnectStatus.background =
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.bg_connect_status_refuse
                                )
                        }
                    }
                }

                // There is no else branch. Unlisted types keep the visibility and labels the
                // recycled view last had.
                when (transaction.trxType) {
                    "SALES", "PAYMENT_UPDATE", "OPENING_BALANCE", "OTHER_INCOME" -> {
                        // Income types show only the income block, labelled with the income
                        // string. layoutDetail is hidden because only the transfer branches fill
                        // tvFromDesc and tvToDesc.
                        layoutOutcome.visibility = View.GONE
                        layoutIncome.visibility = View.VISIBLE
                        labelIncome.text = itemView.context.getString(R.string.home_pemasukan)
                        layoutDetail.visibility = View.GONE

                    }
                    "PURCHASE", "OTHER_COST", "EXPENSES_COST", "PURCHASE_HYBRID",
                    "SALES_HYBRID", "REPAYMENT_UPDATE" -> {
                        // Outcome types mirror the income branch and show only the outcome block.
                        layoutIncome.visibility = View.GONE
                        layoutOutcome.visibility = View.VISIBLE
                        labelOutcome.text = itemView.context.getString(R.string.home_pengeluaran)
                        layoutDetail.visibility = View.GONE
                    }
                    "ASSET_SELL", "ASSET_RELEASE" -> {
                        layoutOutcome.visibility = View.GONE
                        layoutIncome.visibility = View.VISIBLE
                        // Asset sales use the income side but the neutral nominal label instead of
                        // the income label.
                        labelIncome.text = itemView.context.getString(R.string.nominal)
                        layoutDetail.visibility = View.GONE
                    }

                    "ASSET_ACTIVE" -> {
                        // ASSET_ACTIVE is the only asset type on the outcome side, which matches
                        // its place in the outcome amount list below.
                        layoutOutcome.visibility = View.VISIBLE
                        layoutIncome.visibility = View.GONE
                        labelOutcome.text = itemView.context.getString(R.string.nominal)
                        layoutDetail.visibility = View.GONE
                    }

                    "DISBURSEMENT" -> {
                        layoutOutcome.visibility = View.GONE
                        layoutIncome.visibility = View.VISIBLE
                        // These settings are identical to the first income branch.
                        labelIncome.text = itemView.context.getString(R.string.home_pemasukan)
                        layoutDetail.visibility = View.GONE
                    }

                    "SEND_BALANCE" -> {
                        layoutOutcome.visibility = View.VISIBLE
                        layoutIncome.visibility = View.GONE
                        labelOutcome.text = itemView.context.getString(R.string.nominal)
                        // Only this branch and the next one show the from/to detail. detail may be
                        // null, and then both texts are set to null.
                        layoutDetail.visibility = View.VISIBLE
                        tvFromDesc.text = transaction.detail?.fromDesc
                        tvToDesc.text = transaction.detail?.toDesc
                        txtStatus.visibility = View.GONE
                    }

                    "BALANCE_TRANSFER", "RECEIVE_BALANCE" -> {
                        // Gets the same detail block and hidden status as SEND_BALANCE, but on the
                        // income side.
                        layoutOutcome.visibility = View.GONE
                        layoutIncome.visibility = View.VISIBLE
                        labelIncome.text = itemView.context.getString(R.string.nominal)
                        layoutDetail.visibility = View.VISIBLE
                        tvFromDesc.text = transaction.detail?.fromDesc
                        tvToDesc.text = transaction.detail?.toDesc
                        txtStatus.visibility = View.GONE
                    }
                }
                txtCategoryName.text = transaction.trxTypeDesc
                // Only one of the income and outcome amounts carries the total; the other is
                // formatted as 0.0. Here DISBURSEMENT counts as income, matching the layout switch
                // above.
                txtIncome.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(
                        when (transaction.trxType) {
                            "DISBURSEMENT",
                            "SALES", "PAYMENT_UPDATE", "ASSET_SELL", "ASSET_RELEASE", "OPENING_BALANCE",
                            "BALANCE_TRANSFER", "RECEIVE_BALANCE", "OTHER_INCOME" -> transaction.total.toDouble()
                            else -> 0.0
                        }
                    )
                )
                // This list mirrors the outcome layouts above. For example, a SEND_BALANCE record
                // with total 50000 puts 50000 in txtOutcome and 0.0 in txtIncome. A type in
                // neither list shows 0.0 in both.
                txtOutcome.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(
                        when (transaction.trxType) {
                            "PURCHASE", "OTHER_COST", "EXPENSES_COST", "ASSET_ACTIVE",
                            "SEND_BALANCE", "PURCHASE_HYBRID", "SALES_HYBRID", "REPAYMENT_UPDATE" -> transaction.total.toDouble()
                            else -> 0.0
                        }
                    )
                )

                txtNote.text = transaction.note
                // For any status other than PAID or UNPAID, the when below runs after this line
                // and replaces this text.
                txtStatus.text = transaction.statusDesc
                txtCodeTrx.text = transaction.trxNo

                // Only PAID gets the green badge. Every other status, listed or not, gets the
                // unpaid badge and orange text.
                when (transaction.status) {
                    "PAID" -> {
                        txtStatus.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_invoice_status_paid
                        )
                        txtStatus.setTextColor(itemView.context.getColor(R.color.green_80))
                    }
                    "UNPAID" -> {
                        txtStatus.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_invoice_status_unpaid
                        )
                        txtStatus.setTextColor(itemView.context.getColor(R.color.orange_80))
                    }
                    else -> {
                        txtStatus.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_invoice_status_unpaid
                        )
                        txtStatus.setTextColor(itemView.context.getColor(R.color.orange_80))
                        // This fixed text replaces statusDesc for every status other than PAID and
                        // UNPAID.
                        txtStatus.text = "Belum Lunas"
                    }
                }

                // Taps on OPENING_BALANCE rows are consumed and do nothing. Other rows pass
                // adapterPosition as read at tap time, so the position reflects any moves since
                // binding, and it is -1 (NO_POSITION) if the holder is no longer attached to the
                // adapter.
                viewTransition.setOnClickListener {
                    if (transaction.trxType == "OPENING_BALANCE")
                    else {
                        clickListener(
                        transaction,
                        adapterPosition
                        )
                    }

                }

            }

        }
    }
}
