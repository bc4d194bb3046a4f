/*
 * Base RecyclerView adapter that adds long-press multi-selection on top of a subclass's own rows.
 * A long press in the default state switches layoutState to multi-select and selects that row.
 * Later taps toggle rows, and emptying the set drops back to the default state. Every assignment
 * to layoutState reaches onLayoutChanged, and every selection change reports the new count through
 * onSelectionCounterChange. Subclasses supply the container id and decide what a plain tap does in
 * onSelectItem.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.util.ResourceUtil

abstract class MultiSelectAdapterContext<H : RecyclerView.ViewHolder>(
    private val adapterContext: Context,
    private val isStateChangeable: Boolean = true,
    private val onLayoutChanged: (LayoutState) -> Unit,
    private val onSelectionCounterChange: (selectedCount: Int) -> Unit
) : RecyclerView.Adapter<H>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(adapterContext)

    /**
     * Assigned by the subclass or caller; until then isProgressVisible only stores the flag and
     * changes no view.
     */
    var progressBar: ProgressBar? = null
    var isProgressVisible: Boolean = true
        set(value) {
            field = value
            progressBar?.visibility = if (value) View.VISIBLE else View.GONE
        }

    abstract fun getContainerResourceId() : Int
    /**
     * Holds adapter positions, not items, so each edit is followed by notifyItemChanged or
     * notifyDataSetChanged to redraw the affected rows.
     */
    var selectedPositions = mutableSetOf<Int>()
    var layoutState = LayoutState.STATE_DEFAULT
        set(value) {
            field = value
            // Leaving multi-select with rows still selected clears them and redraws every row so
            // their highlight resets; when the set is already empty, no redraw happens.
            if (field == LayoutState.STATE_DEFAULT && selectedPositions.isNotEmpty()) {
                selectedPositions.clear()
                notifyDataSetChanged()
            }
            onLayoutChanged.invoke(field)
        }

    override fun onBindViewHolder(holder: H, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_SELECTABLE) {
            holder.itemView.setOnLongClickListener {
                if (isStateChangeable) {
                    // When isStateChangeable is false the long press is not consumed and selection
                    // never starts, so taps always go to onSelectItem.
                    onLongClick(it, position)
                } else {
                    false
                }
            }
            holder.itemView.setOnClickListener {
                // Example: with {2} selected, tapping row 2 removes it and redraws that row. The
                // empty set then switches layoutState to default, which calls onLayoutChanged, and
                // finally a count of 0 is reported.
                if (layoutState == LayoutState.STATE_MULTI_SELECT && isStateChangeable) {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }
                    notifyItemChanged(position)
                    if (selectedPositions.isEmpty()) layoutState = LayoutState.STATE_DEFAULT
                    onSelectionCounterChange.invoke(selectedPositions.size)
                } else {
                    onSelectItem(position)
                }
            }
            // Set on every bind because a recycled view keeps the colour of the row it showed
            // before.
            holder.itemView.setBackgroundColor(
                if (selectedPositions.contains(position))
                    ResourceUtil.getColor(adapterContext, R.color.blue_20)
                else
                    ResourceUtil.getColor(adapterContext, R.color.white)
            )
        }
    }

    override fun getItemViewType(position: Int): Int = VIEW_TYPE_SELECTABLE

    private fun onLongClick(v: View, position: Int): Boolean {
        // Only a long press in the default state is consumed; in multi-select it returns false and
        // changes nothing. Assigning layoutState first fires onLayoutChanged before the row is
        // added, so the first count reported is 1.
        val isDefault = layoutState == LayoutState.STATE_DEFAULT
        if (isDefault) {
            layoutState = LayoutState.STATE_MULTI_SELECT
            selectedPositions.add(position)
            onSelectionCounterChange.invoke(selectedPositions.size)
            notifyItemChanged(position)
        }
        return isDefault
    }

    abstract fun onSelectItem(position: Int)

    fun isItemSelected(position: Int): Boolean {
        return selectedPositions.contains(position)
    }

    fun clearSelection() {
        selectedPositions.clear()
        notifyDataSetChanged()
    }

    companion object {
        const val VIEW_TYPE_SELECTABLE = 0
    }
}
