/*
 * Lists the attachments of an invoice being edited, each with its file name, a thumbnail and a
 * remove button that reports the row position to an optional callback. Thumbnails load through
 * Glide from link, or from file when link is null. They are center-cropped with rounded corners,
 * and ic_file is shown while loading or on failure. The download button is hidden on every bind,
 * so rows only offer removal.
 */
package com.quatador.kakutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.model.AttachmentModel

class RecyclerInvoiceAttachmentAdapter(
    private val context: Context,
    private val objects: List<AttachmentModel>,
    private val onItemDeleted: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerInvoiceAttachmentAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_invoice_attachment, parent, false)
        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val data = objects[position]

        holder.textFileName.text = data.fileName

        holder.btnRemove.setOnClickListener {
            // Passes the position this row was bound at; with no callback set, the tap is ignored.
            onItemDeleted?.invoke(position)
        }

        // Visibility is set again on each bind because holders are recycled between rows.
        holder.imageAttachment.visibility = View.VISIBLE
        Glide.with(holder.itemView.context)
            .load(data.link ?: data.file)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
                    .placeholder(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_file))
                    .error(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_file))
            )
            .into(holder.imageAttachment)

        // grey_80 is read with a null theme, so the tint does not depend on the current theme.
        holder.btnRemove.setColorFilter(
            context.resources.getColor(R.color.grey_80, null)
        )

        holder.btnDownload.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    /**
     * Views are looked up once per holder here rather than on every bind.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textFileName : AppTextView = itemView.findViewById(R.id.text_file_name)
        val btnRemove : ImageView = itemView.findViewById(R.id.btn_delete)
        val btnDownload : ImageView = itemView.findViewById(R.id.btn_download)
        val imageAttachment: ImageView = itemView.findViewById(R.id.img_attachment)
    }
}
