/*
 * Lists opening-balance cash or bank items in a RecyclerView using the shared opening-balance row
 * layout, filled by the holder's setContent. Each row shows the amount as currency, the name, and
 * either an icon loaded from a URL or a fallback chosen by the adapter's type. Only editing is
 * offered. It is reported to onEdit with the position captured when the row was bound.
 */
package com.quatador.kakutor.adapter.opening_balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListOpeningBalanceItemBinding
import com.quatador.kakutor.model.request.OpeningBalanceCashBankItem
import com.quatador.kakutor.util.FormatterUtil

class CashBankBoAdapter(
    private val data: List<OpeningBalanceCashBankItem>,
    private val type : String,
    private val onEdit: (Int) -> Unit
) : RecyclerView.Adapter<CashBankBoAdapter.CashBankBoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashBankBoViewHolder =
        CashBankBoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_opening_balance_item, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: CashBankBoViewHolder, position: Int) {
        // The position is passed at bind time so the click lambda captures it. It is not refreshed
        // if rows move without being rebound.
        holder.setContent(data[position], position)
    }


    inner class CashBankBoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun setContent(item : OpeningBalanceCashBankItem, position : Int){
            ItemListOpeningBalanceItemBinding.bind(itemView).apply {
                tvTotal.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.longToSeparateNumber(item.amount)
                )
                personName.text = item.name

                // Only a non-empty URL starts a Glide load, which centre-crops the image and
                // rounds its corners by 16 pixels.
                if(!item.iconUrl.isNullOrEmpty()){
                    Glide.with(itemView.context)
                        .load(item.iconUrl)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), RoundedCorners(16))
                        )
                        .into(imgIcon)
                } else {
                    // The fallback draws a rounded grey background behind a built-in icon. For
                    // example, type "cash" shows ic_money and "bank" shows ic_bank_general.
                    imgIcon.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_grey20_rounded_8dp)
                    imgIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, if(type == "cash") R.drawable.ic_money else R.drawable.ic_bank_general))
                }

                // edit tools
                btnEdit.setOnClickListener {
                    onEdit(position)
                }
                // Cash and bank rows offer no delete action, so the button is hidden instead of
                // being given a listener.
                btnDelete.visibility = View.GONE

                // The initial letter, stock, code and all dividers belong to other row kinds that
                // share this layout. They are hidden on every bind.
                tvInitial.visibility = View.GONE
                tvStock.visibility = View.GONE
                tvCode.visibility = View.GONE
                divider.visibility = View.GONE
                dividerContent1.visibility = View.GONE
                dividerContent2.visibility = View.GONE
            }
        }
    }

}
