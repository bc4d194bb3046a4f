/*
 * Shows a contact list in a RecyclerView with a single progress row always appended after the
 * contacts, on top of the multi-select behaviour of MultiSelectAdapterContext. Row kinds are told
 * apart by view type: 2 is the trailing progress row and 0 gets a full contact binding.
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder dispatches to
 * ContactHolder.bindDefault or stores the progress bar in the inherited progressBar property. Taps
 * on contact rows reach onClickItem through onSelectItem, and getSelectedItemsId turns the
 * inherited selectedPositions into contact ids.
 */
package com.quatador.kakutor.adapter.contact

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.MultiSelectAdapterContext
import com.quatador.kakutor.constants.LayoutState
import com.quatador.kakutor.databinding.ItemListContactItemBinding
import com.quatador.kakutor.databinding.ItemListLastWithProgressBarBinding
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.ContactItemModel
import com.quatador.kakutor.util.ResourceUtil

class ContactListAdapter(
  context: Context,
  private val objects: MutableList<ContactItemModel>,
  isStateChangeable: Boolean = true,
  onLayoutChanged: (LayoutState) -> (Unit),
  onSelectionCounterChange: (counter: Int) -> (Unit),
  private val onClickItem: (item: ContactItemModel) -> (Unit)
) : MultiSelectAdapterContext<ContactListAdapter.ContactHolder>(
  context,
  isStateChangeable,
  onLayoutChanged,
  onSelectionCounterChange
) {
  inner class ContactHolder(itemView: View, private val viewType: Int) : RecyclerView.ViewHolder(itemView) {
    fun bindDefault(model: ContactItemModel, isItemSelected: Boolean) {
      if (viewType == 0) {
        val binding = ItemListContactItemBinding.bind(itemView)
        // The photo and the initial-letter icon are exclusive: a non-blank urlPhoto shows the
        // Glide image, otherwise the letter icon is shown.
        binding.imgContactProfile.isVisible = !model.urlPhoto.isNullOrBlank()
        binding.icon.isVisible = model.urlPhoto.isNullOrBlank()

        if (!model.urlPhoto.isNullOrBlank()) {
          Glide.with(itemView.context)
            .load(
              urlGenerateContactAvatar(model.urlPhoto)
            )
            .apply(
              RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(
                  CenterCrop(),
                  RoundedCorners(16)
                )
            )
            .into(binding.imgContactProfile)
        } else {
          // The ifEmpty fallback keeps first() from throwing on an empty name: a null name becomes
          // "", then " ", and shows a blank, while "Anna" shows "A".
          binding.icon.text =
            model.name.orEmpty().ifEmpty { " " }.first().toString()
        }

        binding.personName.text = model.name
        binding.companyName.text = model.company
        // The company text is filled in but the view is always hidden in this adapter.
        binding.companyName.isGone = true
        if (model.isMitra()) {
          binding.personName.setCompoundDrawablesWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(itemView.context, R.drawable.ic_verified), null
          )
        } else {
          // The drawable is cleared explicitly because holders are reused, so a non-Mitra row
          // would otherwise keep a verified icon from an earlier bind.
          binding.personName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // Chips from the previous bind are removed before the current types are added, so a
        // recycled row does not pile up chips.
        binding.chipGroup.removeAllViews()
        model.types?.forEach {
          binding.chipGroup.addView(
            createChipType(
              it.name,
              it.color,
              it.background,
              binding.chipGroup,
              isItemSelected
            )
          )
        }
      }
    }

    /**
     * Only the trailing row has this layout, so every other view type gets null.
     */
    fun getProgressView(): ProgressBar? {
      return if (viewType == 2) {
        ItemListLastWithProgressBarBinding.bind(itemView).progressCircular
      } else null
    }

    private fun createChipType(text: String, color: Int, background: Int, root: ViewGroup, isItemSelected: Boolean): Chip {
      // The `!!` throws if view_chip_small does not inflate to a Chip. A selected row gets
      // R.color.blue_20 as its chip background, while the stroke keeps the type's own background
      // colour.
      return (layoutInflater.inflate(R.layout.view_chip_small, root, false) as? Chip)?.apply {
        setChipBackgroundColorResource(
          background.takeUnless { isItemSelected } ?: R.color.blue_20
        )
        setChipStrokeColorResource(background)
        setRippleColorResource(R.color.transparent)
        setTextColor(ResourceUtil.getColor(context, color))
        setText(text)
      }!!
    }
  }

  /**
   * Any view type other than 2, including 0, uses the contact row layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
    val layout = when(viewType) {
      2 -> R.layout.item_list_last_with_progress_bar
      else -> R.layout.item_list_contact_item
    }
    val itemView = layoutInflater.inflate(layout, parent, false)
    return ContactHolder(itemView, viewType)
  }

  override fun onBindViewHolder(holder: ContactHolder, position: Int) {
    // The base adapter binds first, and only then is the row content filled in.
    super.onBindViewHolder(holder, position)
    when (getItemViewType(position)) {
      0 -> holder.bindDefault(objects[position], isItemSelected(position))
      // The footer's ProgressBar is handed to the inherited progressBar property each time that
      // row is bound.
      2 -> progressBar = holder.getProgressView()
    }
  }

  override fun getItemCount(): Int {
    // One extra slot for the progress row, so 3 contacts give a count of 4 and position 3 is the
    // progress row.
    return objects.size + 1
  }

  override fun getItemViewType(position: Int): Int {
    // The last position is forced to type 2 whatever the base class would return for it.
    return if (position == itemCount - 1) {
      2
    } else {
      return super.getItemViewType(position)
    }
  }

  override fun getContainerResourceId(): Int = R.id.container_view

  override fun onSelectItem(position: Int) {
    // This guard keeps a tap on the progress row from reading objects[objects.size], which would
    // be out of range.
    if (getItemViewType(position) == 0) {
      onClickItem(objects[position])
    }
  }

  /**
   * Ids follow the iteration order of selectedPositions, with one id per selected position.
   */
  fun getSelectedItemsId(): MutableList<String> {
    return mutableListOf<String>().apply {
      selectedPositions.forEach {
        add(objects[it].id)
      }
    }
  }
}
