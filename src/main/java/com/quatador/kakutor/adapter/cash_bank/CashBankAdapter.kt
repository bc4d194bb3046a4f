/*
 * Shows a list of cash and bank entries, each row holding a nested child list built with
 * ChildCashBankAdapter over the entry's subs. onBindViewHolder passes each entry to the view
 * holder's setContent, which builds a new child adapter and, unless addState is set, attaches
 * swipe and drag helpers to the child list. It then fills in the title, leaf count, total and
 * icon. Tapping an entry with no subs reports it to childActionListener, while tapping one with
 * subs expands or collapses its child list. The flags and listeners reach every child adapter
 * unchanged.
 */
package com.quatador.kakutor.adapter.cash_bank

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListCashBankBinding
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.IconUtil
import com.quatador.kakutor.util.ItemMoveCallback
import com.quatador.kakutor.util.SwipeHelper

class CashBankAdapter(
    private val data: List<CashBankResponse>,
    private val addState: Boolean = false,
    private val editState: Boolean = false,
    private val openChild: Boolean = false,
    private val childActionListener: (CashBankResponse) -> Unit,
    private val underlayButtonEditClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>,
    private val underlayButtonDeleteClickListener: SwipeHelper.UnderlayButtonClickListener<CashBankResponse>
) : RecyclerView.Adapter<CashBankAdapter.CashBankViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashBankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_cash_bank, parent, false)
        return CashBankViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CashBankViewHolder, position: Int) {
        val dataCurrent = data[position]
        holder.setContent(dataCurrent)
    }

    /**
     * Holders are recycled, so this state outlives a single bind and must be reset each time
     * setContent runs.
     */
    inner class CashBankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The helpers of the previous bind, taken off rcChild before this bind attaches its own
        private val touchHelpers = mutableListOf<ItemTouchHelper>()

        fun setContent(
            item: CashBankResponse
        ) {
            // A new child adapter is made on every bind, so the nested list always shows the subs
            // of the entry now bound, not those of a recycled one.
            val adapter = ChildCashBankAdapter(
                item.subs,
                addState,
                editState,
                openChild,
                childActionListener,
                underlayButtonEditClickListener,
                underlayButtonDeleteClickListener
            )
            val manager = LinearLayoutManager(itemView.context)
            val binding = ItemListCashBankBinding.bind(itemView)
            // Swipe and drag on child rows are only enabled outside of add mode
            if (!addState) {
                // The helper receives the child list and the same subs the child adapter shows, so
                // swipe positions line up with child rows.
                val swipeHelper = ItemTouchHelper(object: SwipeHelper<CashBankResponse>(binding.rcChild, item.subs) {
                    // Both underlay buttons forward to the edit and delete listeners the outer
                    // adapter was given.
                    override fun instantiateUnderlayButton(data: CashBankResponse): MutableList<SwipeHelper.UnderlayButton<CashBankResponse>> {
                        val underlayButtonDelete = SwipeHelper.UnderlayButton(itemView.context,
                            "Delete", R.drawable.ic_trash_red, 12f, R.color.red_10, underlayButtonDeleteClickListener)
                        val underlayButtonEdit = SwipeHelper.UnderlayButton(itemView.context,
                            "Edit", R.drawable.ic_edit_cirle_blue, 12f, R.color.blue_20, underlayButtonEditClickListener)
                        return listOf(underlayButtonDelete, underlayButtonEdit).toMutableList()
                    }

                    // Only leaf children can be swiped. With three subs, positions 0 to 2 are
                    // checked for empty subs, and position 3 or higher returns false.
                    override fun isSwipeable(position: Int): Boolean {
                        return if (position < item.subs.size) {
                            item.subs[position].subs.isEmpty()
                        }else{
                            false
                        }
                    }
                })
                val itemMoveCallback = ItemTouchHelper(ItemMoveCallback(adapter))
                // onEach returns the same list, so clear runs only after every old helper is
                // detached. Without this, a recycled row would stack extra helpers on rcChild that
                // all react to the same gesture.
                touchHelpers.onEach { it.attachToRecyclerView(null) }.clear()
                itemMoveCallback.attachToRecyclerView(binding.rcChild)
                swipeHelper.attachToRecyclerView(binding.rcChild)
                touchHelpers += listOf(itemMoveCallback, swipeHelper)
            }
            binding.rcChild.adapter = adapter
            // A leaf entry gets a white background. An entry with subs starts with none, and the
            // click handler switches it later.
            if (item.subs.isEmpty()){
                itemView.background = ContextCompat.getDrawable(itemView.context, R.color.white)
            }else{
                itemView.background = null
            }
            binding.apply {
                tvTitle.text = item.value
                // The leaf count fills the dynamic_total_kantong string and is shown only when the
                // entry has subs.
                tvDesc.text = itemView.context.getString(R.string.dynamic_total_kantong, item.qtyLeaf)
                tvDesc.visibility = if (item.subs.isNotEmpty()) View.VISIBLE else View.GONE
                tvValue.visibility = if (addState) View.GONE else View.VISIBLE
                // The total is formatted with separators by FormatterUtil before it goes into the
                // currency string.
                tvValue.text = itemView.context.getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(item.total))
                rcChild.layoutManager = manager
                rcChild.adapter = adapter
                imgIcon.setImageDrawable(IconUtil.getIconWithId(itemView.context, item.type))
                // The arrow follows rcChild's current visibility, which setContent never resets,
                // so a recycled row keeps its earlier expanded or collapsed state. The arrow
                // points up when the list is visible and down when it is hidden.
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.subs.isEmpty()) null else setDropdownImage(rcChild.visibility == View.VISIBLE), null)
            }
            itemView.setOnClickListener {
                if (item.subs.isEmpty()){
                    childActionListener.invoke(item)
                }else{
                    binding.apply {
                        // The visibility flips first, so the two lines below read the new state.
                        rcChild.visibility = if (rcChild.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, if (item.subs.isEmpty()) null else setDropdownImage(rcChild.visibility == View.VISIBLE), null)
                        // An expanded entry drops its background, and a collapsed one goes back to
                        // white.
                        itemView.background = if (rcChild.visibility == View.VISIBLE) null else ContextCompat.getDrawable(itemView.context, R.color.white)
                    }
                }
            }
        }

        /**
         * Returns the up arrow when the child list is visible and the down arrow otherwise.
         */
        private fun setDropdownImage(isVisible: Boolean): Drawable? = ContextCompat.getDrawable(itemView.context,if (isVisible) R.drawable.ic_arrow_solid_up else R.drawable.ic_arrow_solid_down)
    }
}
