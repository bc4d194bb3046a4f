/*
 * Renders a tree of cash and bank entries as nested RecyclerViews. Each row binds one
 * CashBankResponse and builds a new ChildCashBankAdapter over that item's subs for its inner list,
 * passing the same flags and callbacks down so every level behaves alike. The constructor flags
 * are fixed per adapter and pick the mode: addState hides totals and swipe actions, editState
 * turns the add button into an edit button, and otherwise rows with children expand or collapse on
 * tap while leaf taps go to listener. Outside add mode each inner list also gets a swipe helper
 * and a drag helper.
 */
package com.quatador.kakutor.adapter.cash_bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.databinding.ItemListCashBankChildBinding
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ItemMoveCallback
import com.quatador.kakutor.util.SwipeHelper

/**
 * listener receives the tapped leaf in browse mode, or the row whose add or edit button was
 * pressed in add or edit mode.
 */
class ChildCashBankAdapter(
    private val data: List<CashBankResponse>,
    private val addState: Boolean = false,
    private val editState: Boolean = false,
    private val openChild: Boolean = false,
    private val listener: (CashBankResponse) -> Unit,
    val underlayButtonEditClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>,
    val underlayButtonDeleteClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>
) : RecyclerView.Adapter<ChildCashBankAdapter.ChildCashBankViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildCashBankViewHolder {
        return ChildCashBankViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_cash_bank_child, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ChildCashBankViewHolder, position: Int) {
        holder.setContent(data[position])
    }

    inner class ChildCashBankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both helpers are kept on the holder so a recycled holder can detach the ones from its
         * previous bind before attaching new ones; otherwise repeated binds would stack touch
         * helpers on the same rcChild.
         */
        private var moveTouchHelper: ItemTouchHelper? = null
        private var swipeTouchHelper: ItemTouchHelper? = null
        fun setContent(item: CashBankResponse) {
            // A new adapter is built on every bind, so the whole subtree below this row is rebuilt
            // each time; a row with empty subs gets an inner adapter with zero items.
            val adapter = ChildCashBankAdapter(
                item.subs,
                addState,
                editState,
                openChild,
                listener,
                underlayButtonEditClickListener,
                underlayButtonDeleteClickListener
            )
            val binding = ItemListCashBankChildBinding.bind(itemView)
            if (!addState) {
                // The swipe helper works on this row's inner list and its subs, so the Delete and
                // Edit buttons act on child entries, not on this row.
                val helper = ItemTouchHelper(object : SwipeHelper<CashBankResponse>(binding.rcChild, item.subs) {
                        override fun instantiateUnderlayButton(data: CashBankResponse
                            ): MutableList<UnderlayButton<CashBankResponse>> {
                            val underlayButtons =
                                ArrayList<UnderlayButton<CashBankResponse>>()
                            val delete = UnderlayButton(
                                itemView.context,
                                "Delete",
                                R.drawable.ic_trash_red,
                                12f,
                                R.color.red_10,
                                underlayButtonDeleteClickListener
                            )

                            val edit = UnderlayButton(
                                itemView.context,
                                "Edit",
                                R.drawable.ic_edit_cirle_blue,
                                12f,
                                R.color.blue_20,
                                underlayButtonEditClickListener
                            )
                            // Buttons are added Delete first, then Edit; both hand the swiped
                            // CashBankResponse to the click listeners passed into the constructor.
                            underlayButtons.add(delete)
                            underlayButtons.add(edit)

                            return underlayButtons
                        }

                        override fun isSwipeable(position: Int): Boolean {
                            // Only children that have no subs of their own can be swiped; a child
                            // holding 3 further entries returns false and shows no buttons.
                            return item.subs[position].subs.isEmpty()
                        }

                    })
                // The old helpers are detached before the new ones attach, so at most one move and
                // one swipe helper serve rcChild at a time.
                swipeTouchHelper?.attachToRecyclerView(null)
                moveTouchHelper?.attachToRecyclerView(null)
                moveTouchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
                moveTouchHelper?.attachToRecyclerView(binding.rcChild)
                helper.attachToRecyclerView(binding.rcChild)
                swipeTouchHelper = helper
            }
            // The inner adapter is set in every mode, including add mode, where no touch helpers
            // are attached.
            binding.rcChild.adapter = adapter

            binding.tvDesc.text = item.value
            binding.tvValueDesc.text =
                itemView.context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(item.total))
            binding.tvValueDesc.visibility = if (!addState) View.VISIBLE else View.GONE
            binding.tvValue.text =
                itemView.context.getString(R.string.dynamic_total_kantong, item.subs.size)
            // Example: addState with level 4 shows the button and level 3 hides it; editState
            // shows it at every level.
            binding.btnAdd.visibility = if ((addState && item.level == 4L) || editState) View.VISIBLE else View.GONE
            // Since editState is fixed per adapter, every holder of one adapter takes the same
            // branch, so the swapped icon is never mixed with the default one in a list.
            if(editState) {
                binding.btnAdd.setImageDrawable(ContextCompat
                    .getDrawable(itemView.context, R.drawable.ic_edit_circle_large))
                binding.btnAdd.background = null
            }
            // Leaf rows show their total in blue at 12sp, and group rows in the primary text color
            // at 11sp.
            binding.tvValueDesc.setTextColor(
                if (item.subs.isEmpty())
                    ContextCompat.getColor(itemView.context, R.color.blue_100)
                else
                    ContextCompat.getColor(itemView.context, R.color.text_primary)
            )
            binding.tvValueDesc.textSize = if (item.subs.isEmpty()) 12f else 11f

            // Example: openChild true with 2 subs shows the list and hides layoutValue and
            // tvValue; openChild true with no subs shows an empty list, keeps layoutValue and
            // hides tvValue.
            binding.rcChild.visibility = if (openChild) View.VISIBLE else View.GONE
            binding.layoutValue.visibility =
                if (binding.rcChild.visibility == View.VISIBLE && item.subs.isNotEmpty())
                    View.GONE
                else
                    View.VISIBLE

            binding.tvValue.visibility = if (binding.rcChild.visibility == View.VISIBLE || item.subs.isEmpty()) View.GONE else View.VISIBLE
            binding.imgDpd.visibility = if (item.subs.isNotEmpty() && !addState) View.VISIBLE else View.GONE

            // Clearing any pending Glide request first keeps a recycled view from later receiving
            // the image of the row it showed before.
            Glide.with(itemView.context).clear(binding.imgIcon)
            // Rows deeper than level 4 get a plain enter icon, with no title and no rounded
            // background.
            if (item.level > 4) {
                binding.imgIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_enter
                    )
                )
                binding.tvTitle.visibility = View.GONE
                binding.imgIcon.background = null
                binding.imgIcon.setPadding(8, 8, 8, 8)
            } else {
                binding.imgIcon.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_grey20_rounded_8dp
                )
                if (!item.iconThumbnailUrl.isNullOrBlank()) {
                    Glide.with(itemView.context)
                        .load(item.iconThumbnailUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.imgIcon)
                    binding.imgIcon.setPadding(0,0,0,0)
                } else {
                    // Only type "KAS" gets the cash icon; any other type, including null, gets the
                    // bank icon.
                    val icon = if (item.type == "KAS") R.drawable.ic_cash_grey
                    else R.drawable.ic_bank_grey
                    binding.imgIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon))
                    binding.imgIcon.setPadding(10, 10, 10, 10)
                }
                // The title text is shown only beside a remote thumbnail, not beside a local
                // fallback icon.
                binding.tvTitle.visibility = if (!item.iconThumbnailUrl.isNullOrBlank()) View.VISIBLE else View.GONE
                binding.tvTitle.text = item.iconDesc
            }

            // The arrow matches the starting list visibility set from openChild.
            binding.imgDpd.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    if (binding.rcChild.visibility == View.VISIBLE) R.drawable.ic_arrow_solid_up
                    else R.drawable.ic_arrow_solid_down
                )
            )

            // In add or edit mode these two lines override the values computed above: the summary
            // shows whenever the item has subs, whatever openChild says. No tap handler is set on
            // layoutContent in these modes.
            if (addState || editState) {
                binding.btnAdd.setOnClickListener{
                    listener(item)
                }
                binding.tvValue.visibility = if (item.subs.isNotEmpty()) View.VISIBLE else View.GONE
                binding.layoutValue.visibility = if (item.subs.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                if (item.subs.isNotEmpty()) {
                    // The toggle changes only the views, not the data, so any later rebind resets
                    // the row to the openChild state. The arrow, layoutValue and tvValue are
                    // updated together so they stay in line with the list.
                    binding.layoutContent.setOnClickListener {
                        binding.rcChild.visibility = if (binding.rcChild.visibility == View.VISIBLE) View.GONE
                        else View.VISIBLE
                        binding.imgDpd.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                if (binding.rcChild.visibility == View.VISIBLE) R.drawable.ic_arrow_solid_up
                                else R.drawable.ic_arrow_solid_down
                            )
                        )
                        binding.layoutValue.visibility = if (binding.rcChild.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        binding.tvValue.visibility = if (binding.rcChild.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                } else {
                    // Leaf rows have nothing to expand, so a tap reports the item to listener.
                    binding.layoutContent.setOnClickListener {
                        listener(item)
                    }
                }
            }
        }
    }

    /**
     * The move contract callbacks are empty here, so a drag does not change data.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onRowSelected(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
    }

    override fun onRowClear(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?) {
    }
}
