/*
 * Shows a fixed list of SimpleModel items as chips and reports a tap on a chip's name to the
 * caller through listener. onCreateViewHolder inflates item_chip, and onBindViewHolder passes the
 * item at the position to ChipHolder.setContentView, which fills the text, sets the click handler
 * and shows or hides the icon.
 */
package com.quatador.kakutor.adapter.easy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemChipBinding
import com.quatador.kakutor.model.SimpleModel

class ChipAdapter(
    private val objects: List<SimpleModel>,
    private val listener: (SimpleModel) -> Unit
) :
    RecyclerView.Adapter<ChipAdapter.ChipHolder>() {

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chip, parent, false)
        return ChipHolder(view)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.setContentView(objects[position])
    }

    inner class ChipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setContentView(model: SimpleModel) {
            // The binding is built again from itemView on every bind instead of being kept in the
            // holder; bind only looks up views that were already inflated.
            val binding = ItemChipBinding.bind(itemView)
            binding.tvChipName.text = model.value
            // The click handler is replaced on each bind, so a tap reports the model now shown in
            // this row and not one from an earlier use of the recycled view. Only the name text is
            // clickable, not the whole row.
            binding.tvChipName.setOnClickListener {
                listener.invoke(model)
            }
            // A non-null icon is shown in imgChip; with a null icon the image is cleared and
            // imgChip is hidden, so a recycled row does not keep an earlier image.
            model.icon?.let {
                binding.imgChip.setImageResource(it)
                binding.imgChip.visibility = View.VISIBLE
            } ?: run {
                binding.imgChip.setImageDrawable(null)
                binding.imgChip.visibility = View.GONE
            }
        }
    }
}
