/*
 * Asks the user to confirm a company, showing its name in single quotes. "No" only closes the
 * sheet. "Yes" runs the listener set through `setOnConfirmListener`, if any, and then closes the
 * sheet.
 */
package com.quatador.kakutor.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatador.kakutor.databinding.DialogBottomConfirmOrganizationBinding
import com.quatador.kakutor.model.table.CompanyModel

class OrganizationConfirmDialog(
    private val itemModel: CompanyModel,
) : BottomSheetDialogContext() {
    private lateinit var _binding: DialogBottomConfirmOrganizationBinding

    private var mListener: View.OnClickListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomConfirmOrganizationBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val organisationName = "'${itemModel.companyName}'"
        _binding.txtCompanyName.text = organisationName
        _binding.btnNo.setOnClickListener {
            dismissAllowingStateLoss()
        }
        _binding.btnYes.setOnClickListener {
            // If no listener was set before the tap, the safe call skips it and the sheet simply
            // closes.
            mListener?.onClick(it)
            dismiss()
        }
    }

    /**
     * Wraps the Kotlin function in a `View.OnClickListener` that receives the Yes button. Calling
     * it again replaces the earlier listener.
     */
    fun setOnConfirmListener(function: (View) -> Unit) {
        mListener = View.OnClickListener { view ->
            function(view)
        }
    }
}
