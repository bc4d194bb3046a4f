/*
 * Shows cash and bank accounts in a list, one row per CashBankResponse, with each row's
 * sub-accounts in a nested list. Each bind creates a DisbursementChildCashBankAdapter for the
 * item's subs and passes it the row position, the three state flags and all three listeners, which
 * this adapter does not otherwise use. Tapping a row that has no subs reports the item through
 * childActionListener. Tapping a row that has subs only opens or closes its nested list in the
 * view. Selection is drawn from disburseSelected, so the caller must update the data and rebind
 * for a change to show.
 */
package com.quatador.kakutor.adapter.labapay

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.AdapterDisbursementCashbankBinding
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.SwipeHelper

class DisbursementCashBankAdapter(
    private val data: List<CashBankResponse>,
    private val addState: Boolean = false,
    private val editState: Boolean = false,
    private val openChild: Boolean = false,
    private val childActionListener: (data: CashBankResponse, position: Int, isSub: Boolean, childPosition: Int) -> Unit,
    private val underlayButtonEditClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>,
    private val underlayButtonDeleteClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>
) : RecyclerView.Adapter<DisbursementCashBankAdapter.CashBankViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashBankViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CashBankViewHolder(layoutInflater.inflate(R.layout.adapter_disbursement_cashbank, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The position given here is captured by the click lambdas below, so callbacks report the
     * position the row had when it was last bound.
     */
    override fun onBindViewHolder(holder: CashBankViewHolder, position: Int) {
        holder.setContent(data[position], position)
    }

    inner class CashBankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun setContent(item: CashBankResponse, position: Int) {
            // A new child adapter is built on every bind, so nested rows always show the current
            // item's subs. The parent position lets child callbacks say which row they belong to.
            val adapterChild = DisbursementChildCashBankAdapter(
                position,
                item.subs,
                addState,
                editState,
                openChild,
                childActionListener,
                underlayButtonEditClickListener,
                underlayButtonDeleteClickListener,
            )
            // A LayoutManager can belong to only one RecyclerView, so each bind creates a fresh
            // one for rcChild instead of sharing one.
            val manager = LinearLayoutManager(itemView.context)

            AdapterDisbursementCashbankBinding.bind(itemView).apply {
                this.rcChild.apply {
                    adapter = adapterChild
                }

                // A leaf row gets a white background. A row with subs starts with none, and the
                // click handlers switch it as the list opens or closes.
                if (item.subs.isEmpty()) itemView.background = ContextCompat.getDrawable(itemView.context, R.color.white) else itemView.background = null

                tvTitle.text = item.iconDesc
                tvTitle.visibility = if (item.iconDesc?.isNotEmpty() == true) VISIBLE else GONE

                tvDesc.text = item.value
                tvDesc.visibility = VISIBLE

                imgVerif.visibility = if (item.accountBankNo?.isNotEmpty() == true) VISIBLE else GONE
                // The formatted total is stored in the text even though the view stays hidden.
                tvValue.visibility = GONE
                tvValue.text = itemView.context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(item.total))
                rcChild.layoutManager = manager
                rcChild.adapter = adapterChild

                // Clearing Glide first cancels any load still pending from the item this recycled
                // view showed before, so that image cannot arrive later and replace the grey bank
                // icon.
                if (item.iconThumbnailUrl.isNullOrBlank()) {
                    Glide.with(itemView.context).clear(imgIcon)
                    imgIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_bank_grey))
                    // The placeholder icon gets 10 px padding on each side, while a loaded
                    // thumbnail fills the view with none.
                    imgIcon.setPadding(10, 10, 10, 10)
                } else {
                    Glide.with(itemView.context)
                        .load(item.iconThumbnailUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imgIcon)
                    imgIcon.setPadding(0, 0, 0, 0)
                }

                // Only rows with subs get an arrow. It reads rcChild's visibility as it stands at
                // bind time, which this method does not reset.
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.subs.isEmpty()) null else setDropdownImage(rcChild.visibility == VISIBLE), null)

                if (item.disburseSelected) {
                    btnAdd.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio_button_checked_small))
                } else {
                    btnAdd.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio_button_unchecked_grey))
                }

                // A row with subs swaps the radio button for a count label, so an item with 3 subs
                // shows "3 Rek".
                if (item.subs.isNotEmpty()) {
                    btnAdd.visibility = GONE

                    subsRek.text = "${item.subs.size} Rek"
                    subsRek.visibility = VISIBLE
                } else {
                    btnAdd.visibility = VISIBLE

                    subsRek.text = "${item.subs.size} Rek"
                    subsRek.visibility = GONE
                }

                // Items without sub-accounts are selected; items with sub-accounts expand or collapse the list
                this.btnAdd.setOnClickListener {
                    // A leaf row reports isSub as false and passes its own position as
                    // childPosition too.
                    if (item.subs.isEmpty()) {
                        childActionListener(item, position, false, position)
                    } else {
                        // The open state lives only in the view's visibility, not in the item, and
                        // the arrow and background are updated to match it.
                        this.rcChild.visibility = if (rcChild.visibility == VISIBLE) GONE else VISIBLE
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.subs.isEmpty()) null else setDropdownImage(rcChild.visibility == VISIBLE), null)
                        itemView.background = if (rcChild.visibility == VISIBLE) null else ContextCompat.getDrawable(itemView.context, R.color.white)
                    }
                }

                // Tapping anywhere on the row does the same as tapping btnAdd.
                this@CashBankViewHolder.itemView.setOnClickListener {
                    if (item.subs.isEmpty()) {
                        childActionListener(item, position, false, position)
                    } else {
                        rcChild.visibility = if (rcChild.visibility == VISIBLE) GONE else VISIBLE
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.subs.isEmpty()) null else setDropdownImage(rcChild.visibility == VISIBLE), null)
                        itemView.background = if (rcChild.visibility == VISIBLE) null else ContextCompat.getDrawable(itemView.context, R.color.white)
                    }
                }
            }
        }

        /**
         * Returns the up arrow when the nested list is visible and the down arrow otherwise. It
         * may be null because ContextCompat.getDrawable is nullable.
         */
        private fun setDropdownImage(isVisible: Boolean): Drawable? {
            return if (isVisible) ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_solid_up)
            else ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_solid_down)
        }
    }
}
