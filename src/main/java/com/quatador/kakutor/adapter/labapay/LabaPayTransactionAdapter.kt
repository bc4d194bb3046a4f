/*
 * Renders payment transactions as clickable list rows in a recycler adapter that inherits title,
 * footer and loading handling from its base class. Binding flows from onBindView to setContent,
 * which picks the row's icon, status pill and amount colour from the expiry flag and the status.
 * For successful rows it hands off to setViewTransaction, which decides by transaction type. The
 * row also shows the amount, number, titles and a server-offset-adjusted date, and a tap passes
 * the whole item to onClickItem.
 */
package com.quatador.kakutor.adapter.labapay

import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.LabaPayStatusPayment
import com.quatador.kakutor.constants.LabaPayTypeTransaction
import com.quatador.kakutor.databinding.ItemListLabapayTransactionBinding
import com.quatador.kakutor.model.LabaPayTransaction
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone

/**
 * Rows are read straight from transactions by position. isTransactionList only swaps the icons
 * used for expired and OPEN rows, and withLoading is passed unchanged to the base adapter.
 */
class LabaPayTransactionAdapter(
    val context: AppActivity,
    private val transactions: List<LabaPayTransaction>,
    withLoading: Boolean = true,
    private val isTransactionList: Boolean = false,
    val onClickItem: (LabaPayTransaction) -> Unit
): RecyclerWithTitleAndFooterAdapterContext<LabaPayTransactionAdapter.LabaPayTransactionVH>(
    context, false, withLoading
) {

    override fun getLayoutRes(): Int = R.layout.item_list_labapay_transaction
    override fun buildViewHolder(view: View, viewType: Int): LabaPayTransactionVH = LabaPayTransactionVH(view, viewType)

    inner class LabaPayTransactionVH(itemView: View, viewType: Int): RecyclerWithTitleFooterViewHolder(itemView, viewType) {
        // Built once per view holder from the offset zone saved in the activity's spManager, and
        // reused on every rebind of that holder.
        private var _soz: ServerOffsetZone? = ServerOffsetZone(context.spManager.serverOffsetTimeZone)

        // Runs on every bind of a recycled holder, so each branch sets the icon, pill background
        // and text colours itself, and status visibility is reset to VISIBLE; otherwise a row
        // would keep styles left over from a previous transaction.
        fun setContent(value: LabaPayTransaction) {
            val binding = ItemListLabapayTransactionBinding.bind(itemView)
            binding.root.setOnClickListener { onClickItem(value) }
            binding.status.visibility = View.VISIBLE

            // A null isExpired counts as not expired. Cancelled rows keep the cancelled style even
            // when expired: isExpired=true with status "OPEN" shows grey "Expired", while with
            // status "CANCELED" it falls through to the red cancelled branch.
            if (value.paymentReception.isExpired == true && value.status != LabaPayStatusPayment.CANCELED.name) {
                binding.status.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey20_rounded_8dp)
                binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_100))
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        if (isTransactionList) R.drawable.ic_laba_pay_exp_list
                        else R.drawable.ic_laba_pay_payment_expired
                    )
                )
                binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                // The fixed label replaces statusDesc, which is shown in every other case.
                binding.status.text = "Expired"
            } else {
                binding.status.text = value.statusDesc
                // valueOf throws IllegalArgumentException when the status string is not exactly
                // the name of a LabaPayStatusPayment constant, so an unexpected status from the
                // server stops the bind.
                when (LabaPayStatusPayment.valueOf(value.status)) {
                    LabaPayStatusPayment.OPEN -> {
                        binding.imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                if (isTransactionList) R.drawable.ic_laba_pay_transaction_open
                                else R.drawable.ic_laba_pay_payment_waiting
                            )
                        )
                        binding.status.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_unpaid)
                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_80))
                        binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_80))

                    }

                    // Unlike OPEN, REQUESTED uses the same icon whether or not isTransactionList
                    // is set.
                    LabaPayStatusPayment.REQUESTED -> {
                        binding.imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_laba_pay_transaction_open
                            )
                        )
                        binding.status.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_unpaid)
                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_80))
                        binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_80))
                    }

                    LabaPayStatusPayment.REJECTED -> {
                        binding.imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_laba_pay_dispute
                            )
                        )
                        binding.status.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_overdue)

                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                        binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                    }

                    // The pill is made green here, then setViewTransaction chooses the icon and
                    // amount colour by type; for refunds it turns the pill red again.
                    LabaPayStatusPayment.SUCCESS -> {
                        binding.status.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_paid)

                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                        setViewTransaction(value, binding)
                    }

                    LabaPayStatusPayment.CANCELED -> {
                        binding.imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_laba_pay_dispute
                            )
                        )
                        binding.status.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_overdue)
                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                        binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                    }

                    else -> {
                        // Any other status constant gets the success icon and a green pill, while
                        // the amount keeps whatever colour the view already had.
                        binding.imgIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_laba_pay_payment_success
                            ))
                        binding.status.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_paid)
                        binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                    }
                }
            }

            // The select button is shown only for transactions flagged as connectable.
            binding.btnSelectInvoice.visibility = if (value.isConnectable) View.VISIBLE else View.GONE

            binding.tvNoTrx.text = value.trxNo
            // The amount is formatted with digit separators and inserted into the dynamic_currency
            // string resource.
            binding.tvNominal.text = itemView.context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(value.amount))
            binding.tvTitle.text = value.typeDesc
            binding.tvPaymentMethod.text = value.methodDesc

            // Adjust the transaction date by the server offset zone before displaying it
            val date = FormatterUtil.stringToCalendar(value.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.timeInMillis?.let { _soz?.formatFromServer(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
            // The date takes a round trip: the ISO string is parsed to millis, formatFromServer
            // returns a string in the same pattern, and that string is parsed again for display.
            // If any step yields null, including a null _soz, the time text is cleared instead of
            // showing a stale date.
            val final = if (date != null) FormatterUtil.stringToCalendar(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") else null
            binding.tvTime.text = if (final != null) FormatterUtil.dateToFullDateStringWithTimeV2(final) else null

            // All four action buttons are hidden for every row this adapter binds, whatever the
            // status.
            binding.btnCancel.visibility = View.GONE
            binding.btnQris.visibility = View.GONE
            binding.btnRefresh.visibility = View.GONE
            binding.btnReload.visibility = View.GONE
        }

        // Called only from the SUCCESS branch, after that branch has set the pill to green.
        private fun setViewTransaction(value: LabaPayTransaction, binding: ItemListLabapayTransactionBinding) {
            // Like the status lookup, valueOf throws when type does not name a
            // LabaPayTypeTransaction constant.
            when (LabaPayTypeTransaction.valueOf(value.type)) {
                // A refund is money going back out, so the amount, the icon and the pill are all
                // switched to the red style, overriding the green pill set by the caller.
                LabaPayTypeTransaction.REFUND -> {
                    binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))

                    binding.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_laba_pay_refund
                        )
                    )

                    binding.status.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_invoice_status_overdue)
                    binding.status.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_80))
                }
                // Disbursement and settlement change only the amount colour and the icon, so the
                // caller's green pill stays.
                LabaPayTypeTransaction.DISBURSEMENT -> {
                    binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_80))
                    binding.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_laba_pay_disbursment
                        )
                    )
                }
                LabaPayTypeTransaction.SETTLEMENT -> {
                    binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                    binding.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_laba_pay_settlement
                        )
                    )
                }
                else -> {
                    // Other types look like a plain successful payment: success icon and a green
                    // amount.
                    binding.imgIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_laba_pay_payment_success
                        )
                    )
                    binding.tvNominal.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_80))
                }
            }
        }
    }

    /**
     * The position is used directly as the index into transactions.
     */
    override fun onBindView(holder: LabaPayTransactionVH, position: Int) {
        holder.setContent(transactions[position])
    }

    /**
     * The item count comes from the list size, and is passed to the base adapter, which adds its
     * own title, footer or loading rows.
     */
    override fun getObjectCount(): Int = transactions.size
}
