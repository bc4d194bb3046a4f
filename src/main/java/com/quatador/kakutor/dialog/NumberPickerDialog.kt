/*
 * Presents `objects` as a scroll wheel and returns the picked `SimpleModel` through `onItemPicked`
 * when Save is pressed. The `init` block finds the start position and gathers the display strings
 * once. The view setup then feeds these into the picker. Back and Cancel close the sheet without
 * calling the callback.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogNumberPickerBinding
import com.quatador.kakutor.model.SimpleModel

class NumberPickerDialog(
    private val title: String,
    private val objects: List<SimpleModel>,
    model: SimpleModel? = null,
    private val reverseOrder: Boolean = false,
    private val onItemPicked: (SimpleModel) -> Unit,
) : BottomSheetDialogContext() {
    private lateinit var _binding: DialogNumberPickerBinding

    private val ids = mutableListOf<String>()
    private val values: MutableList<String> = mutableListOf()
    private var defaultPosition = -1

    /**
     * Only entries with a non-null `id` can become the default. If several share `model`'s id, the
     * last one wins. For example, ids [a, b, c] with model id b give `defaultPosition` 1.
     */
    init {
        objects.forEachIndexed { index, simpleModel ->
            simpleModel.id?.let { id ->
                if (model?.id == id) {
                    defaultPosition = index
                }
                ids.add(id)
            }
            simpleModel.value?.let { value ->
                values.add(value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogNumberPickerBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.dialogTitle.text = title
        _binding.pickNumber.apply {
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()
            // With wrapping off, the wheel stops at the first and last entries instead of cycling.
            wrapSelectorWheel = false
            // A matching model takes priority. With no match, `reverseOrder` starts the wheel at
            // the last object; otherwise it stays at 0.
            if (defaultPosition != -1) {
                value = defaultPosition
            } else if (reverseOrder) {
                value = objects.lastIndex
            }
        }
        _binding.btnBack.setOnClickListener {
            dismiss()
        }
        _binding.btnCancel.setOnClickListener {
            dismiss()
        }
        _binding.btnSave.setOnClickListener {
            // The picker's value is an index into `objects`. It is read at tap time, so it
            // reflects the user's final scroll position.
            val model = objects[_binding.pickNumber.value]
            onItemPicked(model)
            dismissAllowingStateLoss()
        }
    }
}
