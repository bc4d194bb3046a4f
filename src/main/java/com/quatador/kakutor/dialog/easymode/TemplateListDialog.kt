/*
 * Bottom sheet that shows saved templates and forwards user actions to a TemplateListListener. The
 * same mutable templates list is handed to both the list adapter and the swipe helper. Selecting a
 * template forwards it and closes the sheet, while changes reported by the adapter are forwarded
 * without closing. Two ItemTouchHelpers are attached to one RecyclerView: one built from
 * ItemMoveCallback over the adapter, and one whose swipe exposes a delete button that asks for
 * confirmation before removing the template.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.TemplateMainListAdapter
import com.quatador.kakutor.app.TemplateAdapterListener
import com.quatador.kakutor.app.TemplateListListener
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.DialogEasyTemplateListBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.dialog.DecisionDialog
import com.quatador.kakutor.dialog.TooltipTemplateListDialog
import com.quatador.kakutor.util.ItemMoveCallback
import com.quatador.kakutor.util.SwipeHelper

class TemplateListDialog(
    private val templates: MutableList<TemplateTransaction>,
    val listener: TemplateListListener
) : BottomSheetDialogContext(true) {

    private lateinit var binding: DialogEasyTemplateListBinding
    private lateinit var listAdapter: TemplateMainListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEasyTemplateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local name shadows the constructor property, so the forwarding calls reach the
        // outer listener through this@TemplateListDialog.
        val listener = object: TemplateAdapterListener {
            override fun onTemplateSelected(template: TemplateTransaction) {
                this@TemplateListDialog.listener.onTemplateSelected(template)
                dialog?.dismiss()
            }

            override fun onTemplatesChanged(template: TemplateTransaction) {
                this@TemplateListDialog.listener.onTemplatesChanged(template)
            }

        }
        listAdapter = TemplateMainListAdapter(
            templates,
            false,
            listener
        )
        binding.rcTemplate.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.tutorial.setOnClickListener {
            TooltipTemplateListDialog().show(childFragmentManager,"dialog_tooltip")
        }

        // Every row can be swiped, and the underlay for each row is a single delete button bound
        // to that row's template.
        val itemTouchHelper = ItemTouchHelper(object :
            SwipeHelper<TemplateTransaction>(binding.rcTemplate, templates) {

            override fun instantiateUnderlayButton(data: TemplateTransaction): List<UnderlayButton<TemplateTransaction>> {
                val deleteButton = UnderlayButton(
                    requireContext(),
                    "Delete",
                    R.drawable.ic_trash_red,
                    14f,
                    R.color.red_10,
                    object : UnderlayButtonClickListener<TemplateTransaction> {
                        override fun onClick(data: TemplateTransaction) {
                            // Nothing is deleted unless the user confirms in this dialog.
                            DecisionDialog(
                                title = "Yakin Menghapus Template",
                                actionText = "Yakin",
                            ) {
                                // The outer listener is told first, then the row is removed. Both
                                // indexOf calls run while data is still in the list, so they give
                                // the same position.
                                this@TemplateListDialog.listener.onDeleteTemplate(data)
                                listAdapter.notifyItemRemoved(templates.indexOf(data))
                                templates.removeAt(templates.indexOf(data))
                            }.show(childFragmentManager, "dialog_decision")
                        }
                    }
                )
                return listOf(deleteButton)
            }

            override fun isSwipeable(position: Int): Boolean {
                return true
            }
        })
        // ItemMoveCallback wraps the same listAdapter, so this helper's callbacks act on the
        // adapter while the swipe helper works on the templates list.
        val callback: ItemTouchHelper.Callback = ItemMoveCallback(listAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rcTemplate)
        itemTouchHelper.attachToRecyclerView(binding.rcTemplate)
        binding.rcTemplate.adapter = listAdapter
    }
}
