/*
 * Shows licence price options as selectable cards, one per PriceLicenceModel. A radio icon marks
 * the entry equal to `selected`. The entry whose code matches `currentCode` is shown as the active
 * subscription and cannot be picked. A tap on any other card only reports the item to `listener`;
 * the highlight moves only when the caller passes the new item to setSelected, which rebinds every
 * row. Selection is matched with ==, so it depends on PriceLicenceModel's equality.
 */
package com.quatador.kakutor.adapter.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemPriceListBinding
import com.quatador.kakutor.model.response.PriceLicenceModel
import com.quatador.kakutor.util.FormatterUtil

class ListProductLicenceAdapter(
    private val objects: List<PriceLicenceModel>,
    private var selected: PriceLicenceModel?,
    private var currentCode: String?,
    private val listener: (PriceLicenceModel?) -> Unit,
) : RecyclerView.Adapter<ListProductLicenceAdapter.ListProductLicenceVH>() {

    /**
     * Rebinds every row, because both the previously and the newly selected rows must redraw their
     * radio icon and background.
     */
    fun setSelected(productDetails: PriceLicenceModel) {
        selected = productDetails
        notifyDataSetChanged()
    }

    inner class ListProductLicenceVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The three description views (tvDesc, tvDesc2, spacer) get their visibility set in every
         * branch, because a recycled view keeps whatever state its previous item left.
         */
        fun setContentView(
            productDetails: PriceLicenceModel,
            isSelected: Boolean,
            listener: (PriceLicenceModel) -> Unit,
        ) {
            val binding = ItemPriceListBinding.bind(itemView)

            // The formatted price is put into the currency string first, and that result goes into
            // the licence price string together with periodDesc.
            binding.tvTitle.text = itemView.context.getString(
                R.string.dynamic_license_price,
                itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(productDetails.price),
                ),
                productDetails.periodDesc
            )


            // The active subscription row shows only the fixed status text in grey, and hides the
            // note and the spacer.
            if (currentCode == productDetails.code) {
                binding.tvDesc2.visibility = View.VISIBLE
                binding.tvDesc.visibility = View.GONE
                binding.spacer.visibility = View.GONE

                binding.tvDesc2.text = itemView.context.getString(R.string.langganan_aktif_kamu)
                binding.tvDesc2.setTextColor(itemView.context.getColor(R.color.grey_100))
            }else{
                // A note that is not blank is rendered as HTML in the tvDesc WebView instead of as
                // plain text.
                if (productDetails.note.isNotBlank()) {
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.tvDesc.scrollBarStyle =
                        WebView.SCROLLBARS_OUTSIDE_OVERLAY
                    binding.tvDesc2.visibility = View.GONE
                    binding.spacer.visibility = View.GONE

                    // Making the WebView transparent lets the card background drawn below show
                    // through.
                    binding.tvDesc.setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.transparent
                        )
                    )

                    // The note is placed unchanged inside a minimal page with 12px text, so any
                    // markup in the note is rendered.
                    val text =
                        "<html><body style=\"font-size: 12px; \">" + productDetails.note + "</body></html>"

                    // A null base URL and a null history URL are passed, and the page is loaded as
                    // UTF-8 HTML.
                    binding.tvDesc.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
                } else {
                    // With no note, the spacer takes the place of both description views.
                    binding.tvDesc.visibility = View.GONE
                    binding.tvDesc2.visibility = View.GONE

                    binding.spacer.visibility = View.VISIBLE
                }
            }



            // radio icon
            binding.icRadio.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context, if (isSelected) R.drawable.ic_radio_button_checked
                    else R.drawable.ic_radio_button_unchecked_grey
                )
            )

            binding.icRadio.setColorFilter(
                itemView.context.resources
                    .getColor(
                        if (isSelected) R.color.blue_100
                        else R.color.black, null
                    )
            )
            // The radio icon is hidden on the active subscription row, since that row can never be
            // selected.
            binding.icRadio.visibility = if (currentCode == productDetails.code) View.GONE else View.VISIBLE

            // background
            binding.coordinatorLayout.background = ContextCompat.getDrawable(
                itemView.context,
                if (isSelected) R.drawable.bg_card_blue_50_rounded_selected
                else if (currentCode == productDetails.code) R.drawable.bg_grey20_rounded_8dp
                else R.drawable.bg_button_bordered_8_blue_50
            )



            // Taps on the active row are ignored. Other rows pass their item out without changing
            // `selected` here.
            binding.coordinatorLayout.setOnClickListener {
                if (currentCode != productDetails.code) listener.invoke(
                    productDetails
                )
            }
        }
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListProductLicenceVH {
        return ListProductLicenceVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_price_list, parent, false)
        )
    }

    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: ListProductLicenceVH, position: Int) {
        // A row is checked only if it equals `selected`. With a null `selected`, no row is
        // checked; if several entries are equal, all of them show as checked.
        holder.setContentView(objects[position], objects[position] == selected, listener)

    }
}
