/*
 * Lists opening-balance products in a RecyclerView with the shared opening-balance row layout,
 * filled per row by the holder's setContent. Each row shows the name, code, selling price, a stock
 * figure for goods only, and an image or initial letter. Edit and delete taps call onEdit and
 * onDelete with the position captured at bind time, and the caller maps that index back to its own
 * list.
 */
package com.quatador.kakutor.adapter.opening_balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListOpeningBalanceItemBinding
import com.quatador.kakutor.model.request.OpeningBalanceProductItem
import com.quatador.kakutor.util.FormatterUtil

import java.util.Locale

class ProductBoAdapter(
    private val data: List<OpeningBalanceProductItem>,
    private val onEdit: (Int) -> Unit,
    private val onDelete: (Int) -> Unit,
) : RecyclerView.Adapter<ProductBoAdapter.ProductBoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductBoViewHolder =
        ProductBoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_opening_balance_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ProductBoViewHolder, position: Int) {
        holder.setContent(data[position], position)
    }


    inner class ProductBoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun setContent(item : OpeningBalanceProductItem, position: Int){
            ItemListOpeningBalanceItemBinding.bind(itemView).apply {
                // Copies the root's current layout params into ConstraintLayout params and sets
                // 16-pixel top and bottom margins. This is redone on every bind.
                val lParam = ConstraintLayout.LayoutParams(root.layoutParams)
                lParam.setMargins(0,16,0,16)
                root.layoutParams = lParam
                // The selling price goes through the decimal formatter rather than the long
                // formatter, so fractional prices can be shown.
                tvTotal.text = itemView.context.getString(
                    R.string.dynamic_currency_hrg_jual,
                    FormatterUtil.toSeparateDecimalNumber(item.sellingPrice)
                )
                personName.text = item.name
                tvCode.text = item.code
                // Locale.GERMANY makes the decimal separator a comma and %.2f keeps two decimals
                // without grouping. A stock of 12.5 shows "12,50" and 1234.5 shows "1234,50".
                tvStock.text = itemView.context.getString(R.string.dynamic_stock_3, String.format(Locale.GERMANY, "%.2f", item.stock))

                // A local file is preferred over the URL. Visibility is set in both branches so a
                // recycled row does not keep the other state.
                if(!item.imageUrl.isNullOrEmpty() || item.imageFile != null){
                    Glide.with(itemView.context)
                        .load(item.imageFile?.file ?: item.imageUrl)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), RoundedCorners(16))
                        )
                        .into(imgIcon)
                    imgIcon.visibility = View.VISIBLE
                    tvInitial.visibility = View.GONE
                } else {
                    imgIcon.visibility = View.GONE
                    tvInitial.visibility = View.VISIBLE
                    // first() needs a non-empty name; a name "Rice" shows "R".
                    tvInitial.text = item.name.first().toString()
                }

                // edit tools
                btnEdit.setOnClickListener {
                    // Both callbacks receive the bind-time index captured by the lambda, not the
                    // holder's current adapter position.
                    onEdit(position)
                }

                btnDelete.setOnClickListener {
                    onDelete(position)
                }

                // The top divider is always hidden. Only rows whose type is exactly "GOODS" show
                // stock and its divider; all other types hide both.
                divider.visibility = View.GONE
                if(item.type == "GOODS"){
                    dividerContent1.visibility = View.VISIBLE
                    tvStock.visibility = View.VISIBLE
                } else {
                    dividerContent1.visibility = View.GONE
                    tvStock.visibility = View.GONE
                }
            }
        }
    }
}
