/*
 * Shows a tree of cash and bank entries, where each row holds its own nested RecyclerView built
 * from the item's `subs` using this same adapter class. `setContent` decides the visibility of the
 * total, the sub-count, the arrow and the radio icon from the `addState`, `editState` and
 * `openChild` flags and from whether `subs` is empty. In add or edit mode, tapping a row sends it
 * to `listener` as (item, position, true, positionParent). Otherwise, rows with children expand or
 * collapse locally, and childless rows send themselves to `listener`.
 */
package com.quatador.kakutor.adapter.labapay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.databinding.AdapterDisbursementChildCashbankBinding
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ItemMoveCallback
import com.quatador.kakutor.util.SwipeHelper
import kotlin.Unit

/**
 * `positionParent` is the index of the owning row in the enclosing list, and every click from this
 * list reports it. `getItemCount` reads the size of `data` directly.
 */
class DisbursementChildCashBankAdapter(
    private val positionParent: Int,
    private val data: List<CashBankResponse>,
    private val addState: Boolean = false,
    private val editState: Boolean = false,
    private val openChild: Boolean = false,
    private val listener: (CashBankResponse, Int, Boolean, Int) -> Unit,
    private val underlayButtonEditClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>,
    private val underlayButtonDeleteClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>,
) :
    RecyclerView.Adapter<DisbursementChildCashBankAdapter.ChildCashBankViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {
    inner class ChildCashBankViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun setContent(item: CashBankResponse, position: Int) {
            view.apply {
                // A new binding is made from `itemView` on every bind, so nothing is cached on the
                // holder.
                AdapterDisbursementChildCashbankBinding.bind(itemView).apply {
                    // A fresh child adapter is built on each bind, so the nesting is as deep as
                    // the `subs` chain. The child gets this row's `position` as its
                    // `positionParent`, so a click at any depth reports only the index within its
                    // immediate parent. Passing `openChild` down makes every level start out
                    // equally expanded or collapsed.
                    rcChild.setAdapter(
                        DisbursementChildCashBankAdapter(
                            positionParent = position,
                            data = item.subs,
                            addState = addState,
                            editState = editState,
                            listener = listener,
                            underlayButtonEditClickListener = underlayButtonDeleteClickListener,
                            underlayButtonDeleteClickListener = underlayButtonEditClickListener,
                            openChild = openChild,
                        )
                    )
                    tvDesc.text = item.value
                    tvValueDesc.text =
                        itemView.context.getString(
                            R.string.dynamic_currency,
                            FormatterUtil.longToSeparateNumber(item.total),
                        )
                    // The formatted total is hidden in add mode.
                    tvValueDesc.isVisible = !addState
                    tvValue.text = itemView.context.getString(R.string.dynamic_total_kantong, item.subs.size)
                    btnAdd.isVisible = true
                    // An item with no `subs` gets blue 12sp total text, and one with children gets
                    // primary-coloured 11sp text.
                    if (item.subs.isEmpty()) {
                        tvValueDesc.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_100))
                        tvValueDesc.textSize = 12f
                    } else {
                        tvValueDesc.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary))
                        tvValueDesc.textSize = 11f
                    }
                    rcChild.isVisible = openChild
                    // For example, with `openChild` true and three subs, `layoutValue` and
                    // `tvValue` are both hidden. With `openChild` false and three subs, both are
                    // shown. With no subs, `layoutValue` shows and `tvValue` stays hidden.
                    layoutValue.isVisible = !(rcChild.isVisible && item.subs.isNotEmpty())
                    tvValue.isVisible = !rcChild.isVisible && item.subs.isNotEmpty()
                    // The arrow only appears when there are children to expand and the row is not
                    // in add mode.
                    imgDpd.isVisible = (item.subs.isNotEmpty() && !addState)
                    if (item.disburseSelected) {
                        btnAdd.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio_button_checked_small))
                    } else {
                        btnAdd.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_radio_button_unchecked_grey
                            )
                        )
                    }

                    // Clearing first stops a Glide load still pending for the recycled row from
                    // landing on this icon after it is rebound.
                    Glide.with(itemView.context).clear(imgIcon)
                    // Rows deeper than level 4 show the enter icon with no background or title,
                    // instead of a cash/bank icon.
                    if (item.level > 4L) {
                        imgIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_enter))
                        tvTitle.isVisible = false
                        imgIcon.background = null
                        imgIcon.setPadding(8, 8, 8, 8)
                    } else {
                        imgIcon.background =
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey20_rounded_8dp)
                        // When there is no thumbnail, the type picks the fallback: "KAS" gives the
                        // cash icon and anything else gives the bank icon. These padding values
                        // are raw pixels, not dp.
                        if (item.iconThumbnailUrl.isNullOrBlank()) {
                            imgIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    if (item.type == "KAS") R.drawable.ic_cash_grey else R.drawable.ic_bank_grey,
                                )
                            )
                            imgIcon.setPadding(10, 10, 10, 10)
                        } else {
                            Glide.with(itemView.context)
                                .load(item.iconThumbnailUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(imgIcon)
                            imgIcon.setPadding(0, 0, 0, 0)
                        }
                        // The icon description title is only shown next to a loaded thumbnail.
                        tvTitle.isVisible = !(item.iconThumbnailUrl.isNullOrBlank())
                        tvTitle.text = item.iconDesc
                    }

                    // The arrow's initial direction matches the starting visibility of the nested
                    // list.
                    imgDpd.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            if (rcChild.isVisible) R.drawable.ic_arrow_solid_up else R.drawable.ic_arrow_solid_down
                        )
                    )
                    // In add or edit mode, the whole row selects the item, and the visibility set
                    // above is overridden: `tvValue` and `layoutValue` both show exactly when
                    // `subs` is non-empty, whatever `openChild` is.
                    if (addState || editState) {
                        itemView.setOnClickListener {
                            listener.invoke(item, position, true, positionParent)
                        }
                        tvValue.isVisible = item.subs.isNotEmpty()
                        layoutValue.isVisible = item.subs.isNotEmpty()
                    } else {
                        // The expanded state lives only in the views, so a rebind resets it to
                        // `openChild`.
                        if (item.subs.isNotEmpty()) {
                            // Expands or collapses the nested list
                            layoutContent.setOnClickListener {
                                rcChild.isVisible = !rcChild.isVisible
                                imgDpd.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        itemView.context,
                                        if (rcChild.isVisible) R.drawable.ic_arrow_solid_up else R.drawable.ic_arrow_solid_down
                                    )
                                )
                                // While the nested list is open, its own rows carry the detail, so
                                // the summary total and count are hidden.
                                layoutValue.isVisible = !rcChild.isVisible
                                tvValue.isVisible = !rcChild.isVisible
                            }
                        } else {
                            // Leaf rows have nothing to expand, so a tap reports the item instead.
                            layoutContent.setOnClickListener {
                                listener.invoke(item, position, true, positionParent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The inflated row is not attached to `parent` here, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildCashBankViewHolder {
        return ChildCashBankViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_disbursement_child_cashbank, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ChildCashBankViewHolder, position: Int) {
        // The bind-time `position` is captured in the click lambdas, and `setContent` also uses it
        // as the child adapter's `positionParent`.
        holder.setContent(data[position], position)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onRowSelected(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
    }

    override fun onRowClear(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
    }
}
