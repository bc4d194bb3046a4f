/*
 * Lists saved transaction templates with contact, name and total, in a full layout or a secondary
 * one that shows at most the first five. Tapping a row passes its template to the listener.
 * Through ItemMoveCallback's contract, a row turns grey while dragged and white when released. A
 * drag reorders the shared list by adjacent swaps, rewriting each swapped template's position
 * field and reporting it to the listener.
 */
package com.quatador.kakutor.adapter.easy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.app.TemplateAdapterListener
import com.quatador.kakutor.databaseV2.entities.TemplateTransaction
import com.quatador.kakutor.databinding.ItemListTemplateBinding
import com.quatador.kakutor.databinding.ItemListTemplateSecondaryBinding
import com.quatador.kakutor.util.FormatterUtil
import com.quatador.kakutor.util.ItemMoveCallback
import java.util.Collections

class TemplateMainListAdapter(
    private val templates : MutableList<TemplateTransaction>,
    private val isSecondary : Boolean = false,
    private val listener: TemplateAdapterListener,
    ) : RecyclerView.Adapter<TemplateMainListAdapter.TemplateMainListHolder>(), ItemMoveCallback.ItemTouchHelperContract{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateMainListHolder {
        val view = LayoutInflater.from(parent.context).inflate(if(isSecondary) R.layout.item_list_template_secondary else R.layout.item_list_template, parent, false)
        return TemplateMainListHolder(view)
    }

    override fun onBindViewHolder(holder: TemplateMainListHolder, position: Int) {
        holder.setContentView(templates[position], isSecondary, listener)
    }

    override fun getItemCount(): Int {
        // Only the secondary layout is capped; with seven templates it shows five, while
        // onRowMoved still indexes the full list.
        return if(templates.size > 5 && isSecondary) 5 else templates.size
    }

    /**
     * Bubbles the dragged row one step at a time so each template in between shifts by one.
     * Example from 1 to 3: first positions 2 and 1 are set and indices 1 and 2 swapped, then
     * positions 3 and 2 and indices 2 and 3, so the dragged template ends at index 3 with position
     * 3.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                // Positions are set before the swap, so each already equals the index its template
                // lands on; the dragged template is reported once per step.
                templates[i].position = i +1
                templates[i +1].position = i
                listener.onTemplatesChanged(templates[i])
                listener.onTemplatesChanged(templates[i +1])
                Collections.swap(templates, i, i + 1)
            }
        } else {
            // Mirror case: from 3 to 1 swaps 3 with 2, then 2 with 1, leaving the dragged template
            // at index 1 with position 1.
            for (i in fromPosition downTo toPosition + 1) {
                templates[i -1].position = i
                templates[i].position = i -1
                listener.onTemplatesChanged(templates[i])
                listener.onTemplatesChanged(templates[i -1])
                Collections.swap(templates, i, i - 1)
            }
        }
        // One call for the whole move, from the start index to the end index, after all swaps.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: TemplateMainListHolder?) {
        myViewHolder?.itemView?.setBackgroundColor(myViewHolder.itemView.context.getColor(R.color.grey_20))
    }

    override fun onRowClear(myViewHolder: TemplateMainListHolder?) {
        myViewHolder?.itemView?.setBackgroundColor(Color.WHITE)
    }

    /**
     * Nested rather than inner, so the layout choice and listener arrive as arguments; both
     * bindings are filled the same way.
     */
    class TemplateMainListHolder(itemView : View): RecyclerView.ViewHolder(itemView){
        fun setContentView(template: TemplateTransaction, isSecondary : Boolean, listener: TemplateAdapterListener){
            if(isSecondary) {
                ItemListTemplateSecondaryBinding.bind(itemView).apply {
                    // A null contact shows as "-".
                    tvTemplateContact.text = template.contactName ?: "-"
                    tvTemplateName.text = template.name
                    tvTemplateNominal.text = itemView.context.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.doubleToSeparateNumber(template.total)
                    )

                    coordinatorLayout.setOnClickListener { listener.onTemplateSelected(template) }
                }
            }
            else {
                ItemListTemplateBinding.bind(itemView).apply {
                    tvTemplateContact.text = template.contactName ?: "-"
                    tvTemplateName.text = template.name
                    tvTemplateNominal.text = itemView.context.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.doubleToSeparateNumber(template.total)
                    )

                    coordinatorLayout.setOnClickListener { listener.onTemplateSelected(template) }
                }
            }

        }

    }
}
