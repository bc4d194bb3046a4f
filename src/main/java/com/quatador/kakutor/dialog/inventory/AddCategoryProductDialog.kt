/*
 * Bottom-sheet form for naming a new category or renaming the given one; Save passes the typed
 * name to onSave and closes the sheet. When a category is passed in, a delete button appears and
 * opens a confirmation dialog. Confirming it hands that category to onDelete and closes the sheet.
 * Save starts disabled, and a text watcher enables it only while the name field holds text.
 */
package com.quatador.kakutor.dialog.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.DialogProductAddCateogryBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.util.AppTextWatchers

/**
 * A null category means create mode: the delete button is hidden and the field starts empty.
 * onDelete may be null, in which case confirming a delete only closes the sheet.
 */
class AddCategoryProductDialog(
    private val category: ExpandableItemModel? = null,
    private val onSave: (String) -> Unit,
    private val onDelete: ((category: ExpandableItemModel?) -> Unit)? = null
) : BottomSheetDialogContext(false) {

    private lateinit var binding: DialogProductAddCateogryBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogProductAddCateogryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save stays off until the empty-text watcher reports a name. The total and label views of
        // the shared bottom bar are hidden because this form has no amount.
        binding.layoutBottomAction.btnSave.isEnabled = false
        binding.layoutBottomAction.tvTotal.visibility = View.GONE
        binding.layoutBottomAction.tvLabel.visibility = View.GONE
        with(binding) {
            layoutBottomAction.btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            layoutBottomAction.btnSave.setOnClickListener {
                onSave.invoke(binding.etName.editText?.text.toString())
                dismissAllowingStateLoss()
            }
            // The confirmation is shown through childFragmentManager, so it belongs to this sheet.
            // Only its confirm action deletes; cancelling leaves the sheet open as it was.
            btnDelete.setOnClickListener {
                if (category != null) {
                    val decisionDialogListener = object : DecisionDialogListener {
                        override fun onAction() {
                            onDelete?.invoke(category)
                            dismissAllowingStateLoss()
                        }

                        override fun onCancel() {
                        }
                    }

                    DecisionDialogV2(
                        title = "Hapus Kategori?",
                        positiveText = "Hapus",
                        messageText = "Produk dengan kategori ini akan kehilangan kategori",
                        type = DecisionDialogV2.Companion.DecisionType.ERROR,
                        listener = decisionDialogListener
                    ).show(
                        childFragmentManager,
                        "dialog_confirm_delete"
                    )
                }
            }
            btnDelete.visibility = if (category != null) View.VISIBLE else View.GONE
            if (category != null) {
                etName.editText?.setText(category.value)
            }
            etName.editText?.addTextChangedListener(AppTextWatchers.EmptyTextWatcher { isEmpty ->
                binding.layoutBottomAction.btnSave.isEnabled = !isEmpty
            })
        }
        // This repeats the earlier setText, but after the watcher is attached, so the watcher now
        // sees the existing name and Save becomes enabled when editing. The first setText ran
        // before any watcher existed, so it left Save disabled.
        category?.let { binding.etName.editText?.setText(it.value) }
    }

}
