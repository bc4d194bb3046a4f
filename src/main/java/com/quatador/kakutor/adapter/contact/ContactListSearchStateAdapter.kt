/*
 * Shows contacts in a RecyclerView with a trailing progress row, in a simpler form than
 * ContactListAdapter, with no photo, verified icon or selection colouring. View type 2 is the last
 * position and gets the progress layout, while type 0 rows are bound from objects. Unlike
 * ContactListAdapter, onBindViewHolder does not call the base class's binding, and rows are
 * inflated with a LayoutInflater built from the constructor's context. A tap on a contact row is
 * forwarded to the onSelectItem callback.
 */
package com.quatador.kakutor.adapter.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.MultiSelectAdapterContext
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.databinding.ItemListContactItemBinding
import com.quatador.kakutor.databinding.ItemListLastWithProgressBarBinding
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.util.ResourceUtil

class ContactListSearchStateAdapter(
  private val context: Context,
  private val objects: MutableList<ContactItemModel>,
  onLayoutChanged: (LayoutState) -> (Unit),
  onSelectionCounterChange: (counter: Int) -> (Unit),
  private val onSelectItem: (model: ContactItemModel) -> (Unit)
) : MultiSelectAdapterContext<ContactListSearchStateAdapter.ContactHolder>(
  context,
  onLayoutChanged = onLayoutChanged,
  onSelectionCounterChange = onSelectionCounterChange
) {
  inner class ContactHolder(itemView: View, private val viewType: Int) : RecyclerView.ViewHolder(itemView) {
    /**
     * Only type 0 holders are filled. The company name stays visible here, unlike in
     * ContactListAdapter.
     */
    fun bindDefault(model: ContactItemModel) {
      if (viewType == 0) {
        val binding = ItemListContactItemBinding.bind(itemView)
        binding.personName.text = model.name
        binding.companyName.text = model.company

        // Clearing the chips first keeps a recycled row from showing the types of the contact it
        // held before.
        binding.chipGroup.removeAllViews()
        model.types?.forEach {
          binding.chipGroup.addView(
            createChipType(it.name, it.color, binding.chipGroup)
          )
        }
      }
    }

    fun getProgressView(): ProgressBar? {
      return if (viewType == 2) {
        ItemListLastWithProgressBarBinding.bind(itemView).progressCircular
      } else null
    }

    /**
     * A single colour resource sets both the stroke and the text, and the background is left as
     * the layout defines it.
     */
    private fun createChipType(text: String, color: Int, root: ViewGroup): Chip {
      return (
        LayoutInflater.from(context).inflate(R.layout.view_chip_small, root, false) as? Chip
        )?.apply {
        setChipStrokeColorResource(color)
        setTextColor(ResourceUtil.getColor(context, color))
        setText(text)
        // Turning off click, focus and check makes the chips display-only, so a touch on a chip
        // does not act on the chip itself.
        isClickable = false
        isFocusable = false
        isCheckable = false
      }!!
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
    val layout = when(viewType) {
      2 -> R.layout.item_list_last_with_progress_bar
      else -> R.layout.item_list_contact_item
    }
    val itemView = LayoutInflater.from(context).inflate(layout, parent, false)
    return ContactHolder(itemView, viewType)
  }

  /**
   * No super call here, so whatever the base class does while binding is skipped for this adapter.
   */
  override fun onBindViewHolder(holder: ContactHolder, position: Int) {
    when (getItemViewType(position)) {
      0 -> holder.bindDefault(objects[position])
      2 -> progressBar = holder.getProgressView()
    }
  }

  override fun getItemCount(): Int {
    // The extra slot is the progress row, so an empty list still shows one row.
    return objects.size + 1
  }

  override fun getItemViewType(position: Int): Int {
    return if (position == itemCount - 1) {
      2
    } else {
      return super.getItemViewType(position)
    }
  }

  override fun getContainerResourceId(): Int = R.id.container_view

  /**
   * Taps on the progress row are ignored, and a contact row passes its model to the constructor
   * callback of the same name.
   */
  override fun onSelectItem(position: Int) {
    if (getItemViewType(position) == 0) {
      onSelectItem(objects[position])
    }
  }
}
