/*
 * Fills each contact row with the contact's name, its payable and receivable totals as currency
 * text, and either an avatar image or a one-letter badge. The overrides give the base class the
 * row count, the layout and the holder, and onBindView passes each contact to
 * ContactVH.setContent. Tapping a row hands its contact to the callback given in the constructor.
 */
package com.quatador.kakutor.adapter.debs_receivable

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.RecyclerWithTitleAndFooterAdapterContext
import com.quatador.kakutor.adapter.RecyclerWithTitleFooterViewHolder
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ItemListDebsReceivablesContactBinding
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.DebsReceivableContactModel
import com.quatador.kakutor.util.FormatterUtil

class ContactAdapter(
    activity: AppActivity,
    private val contacts: List<DebsReceivableContactModel>,
    private val onClickListener: (DebsReceivableContactModel) -> Unit
) : RecyclerWithTitleAndFooterAdapterContext<ContactAdapter.ContactVH>(
    activity = activity,
    withTitle = false,
    withFooter = false
) {
    override fun buildViewHolder(view: View, viewType: Int): ContactVH = ContactVH(view, viewType)

    override fun getObjectCount(): Int = contacts.size

    override fun onBindView(holder: ContactVH, position: Int) {
        holder.setContent(contacts[position])
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_list_debs_receivables_contact
    }

    inner class ContactVH(view: View, viewType: Int) : RecyclerWithTitleFooterViewHolder(view, viewType) {
        fun setContent(contact: DebsReceivableContactModel) {
            itemView.apply {
                // A new binding is made on every bind rather than being kept in the holder.
                val binding = ItemListDebsReceivablesContactBinding.bind(this)
                binding.personName.text = contact.contactName
                binding.tvValueDebs.text = resources.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(contact.payableAmount)
                )

                binding.tvValueReceivables.text = resources.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(contact.receivableAmount)
                )

                // Exactly one of the image and the letter badge is visible. A blank URL, including
                // one made only of spaces, shows the badge, and any other URL shows the image.
                binding.imgContactProfile.visibility = if (contact.imgThumbnailUrl.isNotBlank()) View.VISIBLE else View.GONE
                binding.icon.visibility = if (contact.imgThumbnailUrl.isBlank()) View.VISIBLE else View.GONE

                if (contact.imgThumbnailUrl.isBlank()) {
                    // The badge shows the first character of the name, so a name starting with B
                    // shows B. An empty name falls back to a single space, because first() throws
                    // on an empty string.
                    binding.icon.text = (contact.contactName.takeIf { it.isNotEmpty() } ?: " ").first().toString()
                } else {
                    // The thumbnail URL goes through urlGenerateContactAvatar before loading. The
                    // image is center-cropped first and then given rounded corners with a radius
                    // of 16 pixels.
                    Glide.with(context)
                        .load(contact.imgThumbnailUrl.urlGenerateContactAvatar())
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(16)
                                )
                        )
                        .into(binding.imgContactProfile)
                }

                setOnClickListener {
                    onClickListener(contact)
                }
            }
        }
    }
}
