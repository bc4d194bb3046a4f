/*
 * Bottom sheet that lists partners so the user can pick one and send. The adapter reports the
 * checked item through its callback, which toggles the send button. Sending reads the adapter's
 * selectedPartner plus the default checkbox and then dismisses the sheet. The add button only
 * invokes onAdd and leaves the sheet open.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.partner.PartnerSelectAdapter
import com.quatador.kakutor.databinding.DialogPartnerSelectBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.ExpandableItemModel

/**
 * The base-class flag is true only when more than three partners are listed: four partners give
 * true, three give false.
 */
class SelectPartnerDialog(
    private val listPartner: List<ExpandableItemModel>,
    private val withDefault: Boolean = false,
    private val onAdd: () -> Unit,
    private val onSend: (partner: ExpandableItemModel, default:Boolean) -> Unit,
) : BottomSheetDialogContext(listPartner.size > 3) {

    private lateinit var binding: DialogPartnerSelectBinding
    private lateinit var adapter: PartnerSelectAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPartnerSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            // Send stays disabled until the adapter reports a non-null checked model.
            btnSend.isEnabled = false
            adapter = PartnerSelectAdapter(listPartner) { modelChecked ->
                btnSend.isEnabled = modelChecked != null
            }
            rcListPartners.adapter = adapter
            rcListPartners.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
            btnSend.setOnClickListener {
                // If nothing is selected the tap does nothing and the sheet stays open.
                adapter.selectedPartner?.let{
                    onSend(it,btnDefault.checkContent.isChecked)
                    dismissAllowingStateLoss()
                }
            }

            // When withDefault is false the checkbox is hidden, yet its checked state is still
            // read and passed to onSend.
            btnDefault.checkContent.isVisible = withDefault
            btnDefault.checkContent.text = getString(R.string.message_default_mitra)
            btnAddPartner.setOnClickListener {
                onAdd.invoke()
            }
        }
    }
}
