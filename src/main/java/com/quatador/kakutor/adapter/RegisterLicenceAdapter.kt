/*
 * Builds one tappable licence card per item inside a LinearLayout and styles each card from the
 * item's isSelected flag. A tap rewrites the flag on every item so that only the tapped one stays
 * selected, then asks the base adapter to redraw. getView applies the filled or outlined look from
 * that flag, and activeItem reads the choice back.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.LicenceItemModel
import com.quatador.kakutor.util.ResourceUtil

class RegisterLicenceAdapter(
    context: Context, rootView: LinearLayout,
    objects: List<LicenceItemModel>
) : LinearListAdapter<LicenceItemModel>(context, rootView, objects) {

    override fun getView(rootView: LinearLayout, position: Int): View {
        val view: View = getViewInflater(R.layout.card_version_chooser, rootView, false)

        // When getItem gives null, the inflated card is returned with no icon, text or click
        // listener.
        getItem(position)?.let {
            val layoutRoot = view.findViewById<View>(R.id.view_container)
            val imgIcon = view.findViewById<ImageView>(R.id.img_icon)
            val textTitle = view.findViewById<AppTextView>(R.id.txt_title)
            val textDesc = view.findViewById<AppTextView>(R.id.txt_desc)

            imgIcon.setImageResource(it.icon)
            textTitle.text = it.title
            // The description is a string resource id and is resolved here, while the title is set
            // as it is.
            textDesc.text = getContext().getString(it.description)

            // The listener captures position, so each card selects the item at the index it was
            // built for.
            layoutRoot.setOnClickListener {
                setActive(position)
            }

            if (it.isSelected) {
                layoutRoot.setBackgroundResource(R.drawable.bg_card_primary)
                textTitle.setTextColor(
                    ResourceUtil.getColor(
                        getContext(),
                        R.color.white
                    )
                )
                textDesc.setTextColor(ResourceUtil.getColor(getContext(), R.color.white))
            }
            else{
                layoutRoot.setBackgroundResource(R.drawable.bg_card_primary_rounded)
                textTitle.setTextColor(
                    ResourceUtil.getColor(
                        getContext(),
                        R.color.primary_blue
                    )
                )
                textDesc.setTextColor(ResourceUtil.getColor(getContext(), R.color.primary_blue))
            }
        }

        return view
    }

    /**
     * Visits every index so any earlier selection is cleared. For example, tapping position 2 of 4
     * leaves only item 2 selected. notifyDataSetChanged makes getView restyle the cards.
     */
    private fun setActive(pos: Int) {
        for (i in 0 until count) {
            getItem(i).isSelected = (i == pos)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first selected item, or null when none is flagged, such as before any tap.
     */
    val activeItem: LicenceItemModel? get() {
        val items = allItem
        return items.find { item ->
            item.isSelected
        }
    }
}
