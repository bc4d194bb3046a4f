/*
 * Shows each item of the passed list as a text row and appends one extra row at the end that calls
 * onClickAdd instead of selecting an item. The row count is the list size plus one,
 * getItemViewType marks only the last position as ADD_ITEM, onCreateViewHolder hands that type to
 * the holder, and bind branches on it. onBindViewHolder passes null for that last row because no
 * list item backs it.
 */
package com.quatador.kakutor.adapter.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemSimpleWithDividerBinding
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.ResourceUtil

/**
 * @property ViewType.ADD_ITEM item added by this adapter (eg. Tambah)
 * @property ViewType.OTHER item from passed data
 */
class AddableItemListAdapter(
    context: Context,
    private val objects: List<SimpleModel>,
    private val onItemSelected: (data: SimpleModel) -> Unit,
    private val onClickAdd: () -> Unit,
) : RecyclerView.Adapter<AddableItemListAdapter.AddableItemHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Read each time the add row is bound, so a new value shows only once that row is bound again.
     */
    var addItemDescription = context.getString(R.string.tambah_item)

    /**
     * @param viewType On added layout we use Type 1, on other we dont
     */
    inner class AddableItemHolder(view: View, private val viewType: Int) : RecyclerView.ViewHolder(view) {
        private val _binding = ItemSimpleWithDividerBinding.bind(itemView)

        fun bind(model: SimpleModel?) {
            if (viewType == ViewType.ADD_ITEM) {
                with(_binding) {
                    txtContent.apply {
                        text = "+ $addItemDescription"
                        setTextColor(ResourceUtil.getColor(context, R.color.primary_blue))
                    }
                    containerView.setOnClickListener { onClickAdd() }
                }
                // Keeps the add row from falling through to the item text and selection listener
                // below.
                return
            }

            _binding.txtContent.text = model?.value
            _binding.containerView.setOnClickListener {
                model?.let { model -> onItemSelected(model) }
            }
        }
    }

    object ViewType {
        const val OTHER = 0
        const val ADD_ITEM = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddableItemHolder(
        layoutInflater.inflate(R.layout.item_simple_with_divider, parent, false), viewType
    )

    override fun onBindViewHolder(holder: AddableItemHolder, position: Int) {
        // The add row sits at index objects.size, past the end of the list, so it gets null.
        val item = if (getItemViewType(position) == ViewType.OTHER) objects[position] else null
        holder.bind(item)
    }

    override fun getItemCount() = objects.size + 1

    override fun getItemViewType(position: Int): Int {
        // With three items itemCount is 4 and position 3 is the add row; an empty list yields only
        // that one row, at position 0.
        return if (position == itemCount - 1) ViewType.ADD_ITEM
        else ViewType.OTHER
    }
}
