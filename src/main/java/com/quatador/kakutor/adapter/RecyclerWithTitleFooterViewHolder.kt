/*
 * Binds a recycled item view to either a title-row layout or a progress-footer layout, chosen once
 * from the view type given to the constructor. Subclasses then set the title text or reach the
 * footer's progress bar through this one holder type.
 */
package com.quatador.kakutor.adapter

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.databinding.ItemListLastWithProgressBarBinding
import com.quatador.kakutor.databinding.ItemListTitleDataCountBinding

abstract class RecyclerWithTitleFooterViewHolder(itemView: View, @JvmField protected val viewType: Int) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * At most one of these bindings is non-null. For any other view type both stay null, so
     * setTitle does nothing and getProgressView returns null.
     */
    private var titleBinding: ItemListTitleDataCountBinding? = null
    private var progressBinding: ItemListLastWithProgressBarBinding? = null

    fun getViewType(): Int = this.viewType

    init {
        // 1: title row, 2: progress footer row
        when (this.viewType) {
            1 -> titleBinding = ItemListTitleDataCountBinding.bind(itemView)
            2 -> progressBinding = ItemListLastWithProgressBarBinding.bind(itemView)
        }
    }

    fun setTitle(text: String) {
        titleBinding?.txtTitle?.text = text
    }

    fun getProgressView(): ProgressBar? = progressBinding?.progressCircular
}
