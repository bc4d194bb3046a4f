/*
 * Shows a bottom sheet titled with a given text and a vertical list of SimpleModel items; tapping
 * an item hands that item to the listener and closes the sheet, while the back button closes it
 * without calling the listener. Items come from the constructor list as given.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.adapter.dialog.RecyclerBottomChooserAdapter
import com.quatador.kakutor.databinding.DialogSimpleListBinding
import com.quatador.kakutor.model.SimpleModel

class SimpleListDialog(
    private val title: String,
    private val itemList: List<SimpleModel>,
    private val listener: ((SimpleModel) -> Unit)
) : BottomSheetDialogContext() {
    private lateinit var _binding: DialogSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSimpleListBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        _binding.tvTitle.text = title
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        _binding.recyclerContent.layoutManager = mLayoutManager
        // requireContext is safe here because onViewCreated runs while the fragment is attached.
        val adapter = RecyclerBottomChooserAdapter(requireContext(), itemList)
        // The listener runs before dismiss so the caller receives the item while the sheet is
        // still present.
        adapter.setOnItemSelectedListener {
            listener(it)
            dismiss()
        }
        _binding.recyclerContent.adapter = adapter
    }
}
