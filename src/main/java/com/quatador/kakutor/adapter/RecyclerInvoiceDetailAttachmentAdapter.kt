/*
 * Shows the saved attachments of an invoice as read-only rows, each with the original file name, a
 * Glide thumbnail from the attachment link and a download button. The download button hands the
 * row's response object to onDownload. The caller can swap the layout id, which defaults to the
 * same row layout as the editable attachment list. The remove button is hidden on each bind, and
 * any layout used must still contain text_file_name, btn_delete, btn_download and img_attachment
 * for the holder lookups.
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
import com.quatador.kakutor.model.response.InvoiceAttachmentResponse

class RecyclerInvoiceDetailAttachmentAdapter(
    private val context: Context,
    private val objects: List<InvoiceAttachmentResponse>,
    private val layoutId: Int = R.layout.item_recycler_invoice_attachment,
    private val onDownload: (data: InvoiceAttachmentResponse) -> Unit
) : RecyclerView.Adapter<RecyclerInvoiceDetailAttachmentAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val data = objects[position]

        holder.textFileName.text = data.originalName

        holder.btnDownload.setOnClickListener {
            // The response object itself is handed over, not its position, so the callback does
            // not depend on the row's index.
            onDownload(data)
        }

        holder.imageAttachment.visibility = View.VISIBLE
        Glide.with(holder.itemView.context)
            .load(data.link)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(16))
                    .placeholder(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_file))
                    .error(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_file))
            )
            .into(holder.imageAttachment)

        holder.btnRemove.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textFileName : AppTextView = itemView.findViewById(R.id.text_file_name)
        val btnRemove : ImageView = itemView.findViewById(R.id.btn_delete)
        /**
         * Typed as View rather than ImageView, so a custom layoutId may use any view type for the
         * download control.
         */
        val btnDownload : View = itemView.findViewById(R.id.btn_download)
        val imageAttachment : ImageView = itemView.findViewById(R.id.img_attachment)
    }
}
