/*
 * Lists debt and receivable transactions under day headers, and a row shows its date header only
 * when its day differs from the row above. Every date is read in a fixed pattern, shifted through
 * a ServerOffsetZone built once from the stored server offset, and read again to get the shifted
 * calendar. onBindView decides on the header by comparing neighbouring items.
 * TrxViewHolder.setContent fills the row's texts, the type icon and the detail button.
 */
package com.quatador.kakutor.adapter.debs_receivable

import android.view.View
import androidx.core.content.ContextCompat
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.constants.DebtType
import com.quatador.kakutor.databinding.ItemListDebsReceivablesTrxBinding
import com.quatador.kakutor.model.response.DebsReceivableTrxModel
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ServerOffsetZone
import java.util.Calendar
import java.util.Locale

class DebsReceivableTrxAdapter(
    activity: AppActivity,
    private val debsReceivableTrx: List<DebsReceivableTrxModel>,
    private val onDetailClickListener: (DebsReceivableTrxModel) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<DebsReceivableTrxAdapter.TrxViewHolder>(
    activity = activity,
    withTitle = false,
    withFooter = false
) {
    /**
     * Built once per adapter from the offset saved in preferences, and every date that is shown or
     * compared goes through it.
     */
    private var _soz: ServerOffsetZone? = ServerOffsetZone(activity.spManager.serverOffsetTimeZone)

    override fun buildViewHolder(view: View, viewType: Int): TrxViewHolder = TrxViewHolder(view, viewType)

    override fun getObjectCount(): Int = debsReceivableTrx.size

    override fun onBindView(holder: TrxViewHolder, position: Int) {
        // Position 0 always gets a header, so the first row of the list is always dated.
        holder.setContent(
            debsReceivableTrx[position],
            // The date header is shown only when the day differs from the previous item
            if (position > 0) {
                // Each date is parsed and shifted through the server offset, then formatted back
                // in the same pattern. The result is parsed again below to read its year and day.
                val currDateTxt = FormatterUtil.stringToCalendar(
                    debsReceivableTrx[position].date,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.timeInMillis?.let {
                    _soz?.formatFromServer(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }

                val prevDateTxt = FormatterUtil.stringToCalendar(
                    debsReceivableTrx[position - 1].date,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.timeInMillis?.let {
                    _soz?.formatFromServer(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }

                // If either date is missing or unparsable, its value is null and setContent is
                // still called for this position.
                val currDate = currDateTxt?.let {
                    FormatterUtil.stringToCalendar(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }?.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }
                val prevDate = prevDateTxt?.let {
                    FormatterUtil.stringToCalendar(
                        it,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    )
                }?.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }

                // Two null pairs are equal, so when both dates fail to parse no header is shown.
                // When only one of them fails, the header is shown.
                currDate != prevDate
            } else true
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_debs_receivables_trx
    }

    inner class TrxViewHolder(itemView: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(itemView, viewType) {
        fun setContent(trx: DebsReceivableTrxModel, withDate: Boolean) {
            itemView.apply {
                val binding = ItemListDebsReceivablesTrxBinding.bind(this)
                // Visibility is set on every bind, because a recycled row may come from a position
                // with a different header state.
                binding.tvDate.visibility = if (withDate) View.VISIBLE else View.GONE

                binding.tvLabel.text = trx.trxTypeDesc
                binding.tvNoTrx.text = trx.trxNo

                // If any step of this chain yields null, tvDate and tvValueDate are not set and
                // keep the text they had before.
                FormatterUtil.stringToCalendar(
                    trx.date,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.let {
                    _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }?.let {
                    FormatterUtil.stringToCalendar(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }?.let {
                    // The same shifted calendar feeds both the short header text and the
                    // dd/MM/yyyy value.
                    binding.tvDate.text = FormatterUtil.dateToShortString(it)
                    binding.tvValueDate.text = FormatterUtil.dateToString(it, "dd/MM/yyyy", Locale.GERMANY)
                }

                // The due date uses the date-only pattern yyyy-MM-dd but otherwise goes through
                // the same parse, shift and reparse chain.
                FormatterUtil.stringToCalendar(
                    trx.dueDate,
                    "yyyy-MM-dd"
                )?.let {
                    _soz?.formatFromServer(it.timeInMillis, "yyyy-MM-dd")
                }?.let {
                    FormatterUtil.stringToCalendar(it, "yyyy-MM-dd")
                }?.let {
                    binding.tvValueDueDate.text = FormatterUtil.dateToString(it, "dd/MM/yyyy", Locale.GERMANY)
                }

                binding.tvValueDebs.text = resources.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(trx.totalAmount)
                )

                binding.tvRestAmount.text = resources.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(trx.restAmount)
                )

                // trx.type must match a DebtType constant name exactly, case included. valueOf
                // throws IllegalArgumentException for any other string.
                val debtType = DebtType.valueOf(trx.type)
                // Payable rows get the debt icon and receivable rows get the receivable icon.
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, when(debtType) {
                        DebtType.PAYABLE -> R.drawable.ic_debs

                        DebtType.RECEIVABLE -> R.drawable.ic_receivables
                    })
                )

                // Only the detail button reports the transaction, and no click listener is set on
                // the row itself here.
                binding.btnDetailTrx.setOnClickListener {
                    onDetailClickListener(trx)
                }

            }
        }
    }
}
