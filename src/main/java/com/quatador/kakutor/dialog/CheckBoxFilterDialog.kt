/*
 * Bottom sheet that shows categories as a check box list, starting from selectedCategories, under
 * a caller-supplied title. Submit hands the adapter's current selection to listener and then
 * closes. Clear resets the ticks through the adapter, and dismiss closes without calling listener.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.databinding.DialogFilterSalesCategoryBinding
import com.quatador.kakutor.model.SimpleModel

class CheckBoxFilterDialog(
    private val title : String ,
    private val categories : List<SimpleModel> ,
    private val selectedCategories : List<SimpleModel> ,
    private val listener : (List<SimpleModel>) -> Unit
) : BottomSheetDialogContext()
{

    /**
     * Both lateinit fields are first set in onCreateView and onViewCreated, so reading either one
     * earlier throws.
     */
    private lateinit var _binding : DialogFilterSalesCategoryBinding
    private lateinit var _adapter : RecyclerCheckBoxAdapter

    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : Bundle?) : View
    {
        _binding = DialogFilterSalesCategoryBinding.inflate(inflater , container , false)
        return _binding.root
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)
        _binding.dialogTitle.text = title
        // The adapter keeps the live selection, and onSubmit later reads it from here.
        _adapter = RecyclerCheckBoxAdapter(requireContext() , categories , selectedCategories)
        _binding.recyclerContent.adapter = _adapter
        _binding.btnDismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
        _binding.btnSubmit.setOnClickListener {
            onSubmit()
        }
        _binding.btnClear.setOnClickListener {
            // Only the adapter's selection is reset; the dialog stays open and listener is not
            // called.
            _adapter.clearSelection()
        }
    }

    private fun onSubmit()
    {
        // The listener runs before the dismissal, while the adapter is still reachable.
        listener.invoke(_adapter.selectedCategories)
        dismissAllowingStateLoss()
    }
}
