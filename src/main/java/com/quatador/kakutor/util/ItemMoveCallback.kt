/*
 * Forwards ItemTouchHelper drag events to an ItemTouchHelperContract. Each step of a vertical drag
 * reports both adapter positions to onRowMoved, picking a row up reports it to onRowSelected, and
 * letting it go reports it to onRowClear. The class keeps no state and changes no data; moving the
 * items is up to whoever implements onRowMoved.
 */
package com.quatador.kakutor.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter

/**
 * Drag to reorder after a long press; swiping is left to SwipeHelper. Rows that are not
 * TemplateMainListHolder reach onRowSelected/onRowClear as null.
 */
class ItemMoveCallback(private val adapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?)
        fun onRowClear(myViewHolder: TemplateMainListAdapter.TemplateMainListHolder?)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Rows may be dragged up or down only. Swipe flags of 0 agree with isItemViewSwipeEnabled
     * returning false.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true accepts each step, so the next step is reported from the new position.
        adapter.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The end of a drag also arrives here, as IDLE with a null holder. That case is skipped
        // and reported through clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onRowSelected(viewHolder as? TemplateMainListAdapter.TemplateMainListHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after super has reset the row's drawing state.
        adapter.onRowClear(viewHolder as? TemplateMainListAdapter.TemplateMainListHolder)
    }
}
