/*
 * Lists the given SimpleModel objects in a bottom sheet under a title, and hands a tapped item to
 * onItemSelected before closing. The adapter also offers an add entry. Tapping it opens a separate
 * add dialog and closes this list, and the name saved there goes to onClickAdd. The resource-id
 * fields can be set after construction, but only until the view is built, since labelAddOnList is
 * read in onViewCreated.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.AddableItemListAdapter
import com.quatador.kakutor.databinding.DialogSimpleListBinding
import com.quatador.kakutor.dialog.inventory.AddCategoryProductDialog
import com.quatador.kakutor.model.SimpleModel

class AddableItemListDialog (
    private val title: String,
    private val objects: List<SimpleModel>,
    private val onItemSelected: (SimpleModel) -> Unit,
    private val onClickAdd: (String) -> Unit,
) : BottomSheetDialogContext() {

    private var _binding: DialogSimpleListBinding? = null
    private var _adapter: AddableItemListAdapter? = null

    @StringRes var labelAddOnList: Int = R.string.tambah_baru
        /**
         * Zero falls back to the default, so assigning 0 keeps R.string.tambah_baru instead of
         * storing an invalid id.
         */
        set (value) {
            field = if (value == 0) R.string.tambah_baru else value
        }

    @StringRes var titleOnAddItem: Int = R.string.tambah_item
        set (value) {
            field = if (value == 0) R.string.tambah_item else value
        }

    @StringRes var hintOnAddInputText: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSimpleListBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(_binding!!) {
            tvTitle.text = title

            // Both adapter callbacks close this sheet after acting, so either a selection or an
            // add request ends the list.
            _adapter = AddableItemListAdapter(
                context = requireContext(),
                objects = objects,
                onItemSelected = {
                    onItemSelected(it)
                    dismissAllowingStateLoss()
                },
                onClickAdd = {
                    showAddItemDialog()
                    dismissAllowingStateLoss()
                }
            ).apply {
                addItemDescription = getString(labelAddOnList)
            }

            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerContent.layoutManager = layoutManager
            recyclerContent.adapter = _adapter
        }
    }

    /**
     * The child is shown on parentFragmentManager rather than this dialog's own manager, so it
     * stays up when this list dismisses itself right after.
     */
    private fun showAddItemDialog() {
        // The child dialog is tagged "dialog_add_category" in parentFragmentManager.
        AddCategoryProductDialog(
            onSave = { onClickAdd(it) },
        ).show(parentFragmentManager, "dialog_add_category")
    }
}
