/*
 * Bottom sheet with a title, a message, a check box list of categories and an optional "don't ask
 * again" box. Button labels fall back to the layout's defaults when not given. With mandatoryValue
 * the submit button is enabled only while the adapter holds a selection, kept current by the
 * adapter callback. Submit passes the selection and the box's checked state to listener and then
 * closes, while cancel closes without calling it.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.databinding.DialogCheckBoxV2Binding
import com.quatador.kakutor.model.SimpleModel

class CheckBoxFilterDialogV2(
    private val title : String ,
    private val message : String ,
    private val positiveButtonText : String? = null ,
    private val negativeButtonText : String? = null ,
    private val dontAskAgain : Boolean = false ,
    private val mandatoryValue : Boolean = false ,
    private val categories : List<SimpleModel> ,
    private val selectedCategories : List<SimpleModel> ,
    private val listener : (List<SimpleModel> , Boolean) -> Unit
) : BottomSheetDialogContext()
{
    private lateinit var _binding : DialogCheckBoxV2Binding
    private lateinit var _adapter : RecyclerCheckBoxAdapter

    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : Bundle?) : View
    {
        _binding = DialogCheckBoxV2Binding.inflate(inflater , container , false)
        return _binding.root
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?)
    {
        super.onViewCreated(view , savedInstanceState)
        _binding.tvContent.text = title
        _binding.tvMessage.text = message
        // A null or empty label leaves the layout's own button text.
        if (! negativeButtonText.isNullOrEmpty())
        {
            _binding.btnCancel.text = this.negativeButtonText
        }
        if (! positiveButtonText.isNullOrEmpty())
        {
            _binding.btnSubmit.text = this.positiveButtonText
        }
        // Only the row's visibility changes; onSubmit reads the box's state whether or not it is
        // shown.
        _binding.layoutDontAskAgain.isVisible = dontAskAgain
        _binding.btnDontAskAgain.checkContent.text = getString(R.string.message_dont_ask_again)
        // The trailing lambda reads _adapter, which is assigned only when this constructor
        // returns, so a call made during construction would throw.
        _adapter = RecyclerCheckBoxAdapter(
            requireContext() ,
            categories ,
            selectedCategories ,
            true ,
            2
        ) {
            // Submit stays disabled until at least one entry is selected
            if (mandatoryValue)
            {
                _binding.btnSubmit.isEnabled = _adapter.selectedCategories.isNotEmpty()
            }
        }
        if (mandatoryValue)
        {
            // Enabled only when the initial selection holds a listed entry. The adapter callback
            // above updates it.
            _binding.btnSubmit.isEnabled = _adapter.selectedCategories.isNotEmpty()
        }
        // The adapter is attached only after the initial enabled state is set, so submit starts in
        // the right state.
        _binding.recyclerContent.adapter = _adapter
        _binding.btnSubmit.setOnClickListener {
            onSubmit()
        }
        _binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun onSubmit()
    {
        // With dontAskAgain false the box stays hidden, so the flag passed here is whatever state
        // the box was left in by the layout.
        listener.invoke(_adapter.selectedCategories , _binding.btnDontAskAgain.checkContent.isChecked)
        // Cancel goes straight to this dismissal, so the listener is not invoked on that path.
        dismissAllowingStateLoss()
    }
}
