/*
 * Binds a list of transaction history entries into RecyclerView rows that show a date header, the
 * time, a status change, a title built from the entry type and history number, an invoice number
 * and an optional note. onCreateViewHolder inflates the row layout, and onBindViewHolder passes
 * each entry and its predecessor to the holder's setContent, which does all the formatting. The
 * predecessor is used only to decide whether the date header is hidden. Each date is parsed,
 * shifted through a ServerOffsetZone built from the activity's stored offset, and parsed again
 * before display. The option button forwards the entry's refId and a source tag to the listener.
 */
package com.quatador.kakutor.adapter.transaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.ActionTransactionHistoryListener
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemHistoryTransactionBinding
import com.quatador.kakutor.model.response.TransactionHistoryResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ItemMoveCallback
import com.quatador.kakutor.util.ServerOffsetZone
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar

/**
 * Rows are read straight from listTransactionHistory by position, so the list order sets both the
 * display order and which entry counts as a row's predecessor.
 */
class TransactionHistoryAdapter(
    private val context: AppActivity,
    private val listTransactionHistory: List<TransactionHistoryResponse>,
    private val listener: ActionTransactionHistoryListener
) : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHistoryVH>(),
    ItemMoveCallback.ItemTouchHelperContract {
    inner class TransactionHistoryVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Rebuilt on every setContent call, so it uses whatever offset is stored at bind time.
         */
        var _soz: ServerOffsetZone? = null

        /**
         * itemBefore is null only for the first row, so that row always keeps its date header.
         */
        fun setContent(item: TransactionHistoryResponse, itemBefore: TransactionHistoryResponse?) {
            val binding = ItemHistoryTransactionBinding.bind(itemView)
            val format: NumberFormat = DecimalFormat("00")

            _soz = ServerOffsetZone(context.spManager.serverOffsetTimeZone)

            // reset views that may have been hidden on a recycled holder
            binding.tvDate.visibility = View.VISIBLE
            // The else branch on item.status.from hides these two, so without this a reused holder
            // would keep them hidden for an entry that has a known previous status.
            binding.tvStatusBefore.visibility = View.VISIBLE
            binding.imgArrow.visibility = View.VISIBLE

            var currentDate: Calendar? = null

            // current date
            val cdStr = FormatterUtil.stringToCalendar(item.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                // The timestamp is formatted through the offset zone into the same pattern, then
                // parsed back below, so currentDate holds the shifted wall-clock values used for
                // the header and the time.
                _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            cdStr?.let {
                currentDate = FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

            // item before date
            itemBefore?.let {
                val ibStr = FormatterUtil.stringToCalendar(it.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                    _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }

                var itemBeforeDate: Calendar? = null
                ibStr?.let {
                    itemBeforeDate = FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }

                // The two dates are compared as full date strings after the same shift, so two
                // entries at 09:00 and 17:30 on the same day give equal strings and only the
                // earlier row shows the header.
                if (FormatterUtil.dateToFullDateString(itemBeforeDate!!) == FormatterUtil.dateToFullDateString(currentDate!!)) {
                    binding.tvDate.visibility = View.GONE
                }
            }

            // Only "PAID" gets the paid style; every other target status, including unknown
            // values, gets the unpaid style.
            when (item.status.to) {
                "PAID" -> {
                    binding.tvStatus.text = "Lunas"
                    binding.tvStatus.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_invoice_status_paid)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_80))
                }

                else -> {
                    binding.tvStatus.text = "Belum Lunas"
                    binding.tvStatus.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_invoice_status_unpaid)
                    binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange_80))
                }
            }

            // UNPAID and PART_PAID share one label and style. Any other previous status hides both
            // the previous label and the arrow, so only the current status shows.
            when (item.status.from) {
                "UNPAID" -> {
                    binding.tvStatusBefore.text = "Belum Lunas"
                    binding.tvStatusBefore.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_invoice_status_unpaid)
                    binding.tvStatusBefore.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.orange_80
                        )
                    )
                }

                "PART_PAID" -> {
                    binding.tvStatusBefore.text = "Belum Lunas"
                    binding.tvStatusBefore.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_invoice_status_unpaid)
                    binding.tvStatusBefore.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.orange_80
                        )
                    )
                }

                "PAID" -> {
                    binding.tvStatusBefore.text = "Lunas"
                    binding.tvStatusBefore.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_invoice_status_paid)
                    binding.tvStatusBefore.setTextColor(ContextCompat.getColor(context, R.color.green_80))
                }

                else -> {
                    binding.tvStatusBefore.visibility = View.GONE
                    binding.imgArrow.visibility = View.GONE
                }
            }

            binding.tvDate.text = FormatterUtil.dateToFullDateString(currentDate!!)
            var trxNo = ""

            // With no history number trxNo stays empty, and the title then ends in a single
            // trailing space.
            if (item.historyTrxNo != null) trxNo = "#${item.historyTrxNo}"

            var title = when (item.type) {
                "CREATE_INVOICE" -> "Penjualan dibuat"
                "EDIT_INVOICE" -> "Penjualan diubah"
                "CREATE_LABA_PAY_RECEPTION_REFUND" -> "Pengembalian Pembayaran"
                "CREATE_PAYMENT" -> "Pembayaran"
                "EDIT_PAYMENT" -> "Pembayaran diubah"
                "DELETE_PAYMENT" -> "Pembayaran $trxNo dihapus"
                else -> ""
            }

            // DELETE_PAYMENT already places the number inside its title, and every other type
            // appends it. For example, CREATE_PAYMENT with historyTrxNo 12 gives "Pembayaran #12",
            // and an unknown type gives " #12".
            if (item.type != "DELETE_PAYMENT") {
                title += " $trxNo"
            }

            binding.tvTitle.text = title
            // A non-empty labapay trxNo from detailCreatePayment wins. Otherwise item.trxNo is
            // used, with the literal text "null" shown as an empty string.
            val invNo = item.detailCreatePayment?.let {
                it.labapay.trxNo.ifEmpty { null }
            } ?: if (item.trxNo == "null") "" else item.trxNo
            binding.tvInvoiceNumber.text = invNo
            // The "00" pattern pads both fields, so 9:05 shows as "09:05".
            binding.tvTime.text =
                "${format.format(currentDate!!.get(Calendar.HOUR_OF_DAY))}:${
                    format.format(currentDate!!.get(Calendar.MINUTE))
                }"

            // A null description becomes "null", which gives one piece and falls to the else
            // branch. Only the piece after the first ": " is tested, so "a: 5: b" shows "a: " plus
            // the formatted 5, and ": b" is dropped.
            val noteSplitted = item.description.toString().split(": ")

            if (noteSplitted.isNotEmpty() && noteSplitted.size > 1 && noteSplitted[1].isNum()) {
                binding.tvNote.text = "${noteSplitted[0]}: ${
                    context.getString(
                        R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                            noteSplitted[1].toDouble()
                        )
                    )
                }"
            } else {
                binding.tvNote.text = item.description
            }

            // When an edited total exists, it replaces the note built above with the old and new
            // amounts joined by " > ".
            if (item.detailEditPayment?.totalPaid != null) {
                binding.tvNote.text = "Transaksi: ${
                    context.getString(
                        R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                            item.detailEditPayment.totalPaid.oldValue
                        )
                    )
                } > ${
                    context.getString(
                        R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(
                            item.detailEditPayment.totalPaid.newValue
                        )
                    )
                }"
            }

            // The && binds tighter than ||, so the note shows when the description is non-empty
            // and not the literal "null", or whenever an edited total is present.
            binding.tvNote.visibility =
                if (item.description?.isNotEmpty() == true && item.description != "null" || item.detailEditPayment?.totalPaid != null) View.VISIBLE else View.GONE

            // INVISIBLE keeps the top line's space on the first row, while GONE removes the bottom
            // line on the last row. Both use the position at bind time.
            binding.lineTop.visibility = if (adapterPosition == 0) View.INVISIBLE else View.VISIBLE
            binding.lineBottom.visibility =
                if (adapterPosition == itemCount - 1) View.GONE else View.VISIBLE
            binding.btnOption.visibility = if (item.actionAble) View.VISIBLE else View.GONE

            // The second argument is "labapay" only when detailCreatePayment is present; otherwise
            // it is an empty string.
            binding.btnOption.setOnClickListener {
                listener.onClick(item.refId, if (item.detailCreatePayment == null) "" else "labapay")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHistoryVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_transaction, parent, false)
        return TransactionHistoryVH(v)
    }

    override fun getItemCount(): Int {
        return listTransactionHistory.size
    }

    override fun onBindViewHolder(holder: TransactionHistoryVH, position: Int) {
        // Passing the previous entry lets the holder compare dates with its neighbour without
        // keeping its own list.
        holder.setContent(
            listTransactionHistory[position],
            if (position > 0) listTransactionHistory[position - 1] else null)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        TODO("Not yet implemented")
    }

    override fun onRowSelected(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
        TODO("Not yet implemented")
    }

    override fun onRowClear(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
        TODO("Not yet implemented")
    }

    /**
     * Surrounding spaces are trimmed before parsing, so " 150000" counts as a number, and "1.500"
     * parses as 1.5.
     */
    fun String.isNum(): Boolean {
        return trim().toDoubleOrNull() != null
    }
}
