/*
 * Shows a bottom sheet list like SimpleListDialog but with an optional icon placed at the start of
 * the title, optionally tinted. The icon and tint are applied once in onViewCreated; the adapter
 * then drives selection, passing the tapped item to the listener and dismissing the sheet. No back
 * button is wired here, so closing without a choice relies on normal sheet dismissal.
 */
package com.quatador.kakutor.dialog

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.dialog.RecyclerBottomChooserAdapterV2
import com.quatador.kakutor.databinding.DialogSimpleListV2Binding
import com.quatador.kakutor.model.SimpleModel

class SimpleListDialogV2(
    private val title: String,
    private val itemList: List<SimpleModel>,
    private val image: Drawable? = null,
    private val selected: SimpleModel? = null,
    private val imageColor: Int? = null,
    private val listener: ((SimpleModel) -> Unit)
) : BottomSheetDialogContext() {
    private lateinit var _binding: DialogSimpleListV2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSimpleListV2Binding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.tvTitle.text = title
        // With no image, imageColor is ignored and the title shows no icon.
        if (image != null) {
            if (imageColor != null) {
                // imageColor is resolved through ContextCompat.getColor, so it must be a color
                // resource id, not an ARGB value.
                val color = ContextCompat.getColor(requireContext(), imageColor)
                // SRC_IN keeps the icon's alpha shape and fills it with the color; the filter is
                // set on the passed Drawable object itself, so that instance stays tinted
                // afterward.
                image.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            // Intrinsic bounds size the icon to its own dimensions and place it left of the title
            // text.
            _binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
        }
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        _binding.recyclerContent.layoutManager = mLayoutManager
        val adapter = RecyclerBottomChooserAdapterV2(requireContext(), itemList)
        adapter.setOnItemSelectedListener {
            listener(it)
            dismiss()
        }
        _binding.recyclerContent.adapter = adapter
    }
}
