/*
 * Lists AssetHistoryModel transactions in a RecyclerView. Each row shows a month-year date, the
 * transaction type text, and a coloured amount taken from either the credit or the debit field,
 * and a tap passes the entry to the listener lambda.
 */
package com.quatador.kakutor.adapter.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListAssetHistoryTrxBinding
import com.quatador.kakutor.model.response.AssetHistoryModel
import com.quatador.kakutor.util.FormatterUtil

class AssetHistoryAdapter(private val assets: List<AssetHistoryModel>, val listener: (AssetHistoryModel) -> Unit) : RecyclerView.Adapter<AssetHistoryAdapter.AssetViewHolder>() {

    inner class AssetViewHolder(view: View): RecyclerView.ViewHolder(view){
        fun bindView(asset: AssetHistoryModel) {
            val binding = ItemListAssetHistoryTrxBinding.bind(itemView)
            binding.viewTransition.setOnClickListener {
                listener(asset)
            }
            // Parses the date with a literal 'Z' suffix in the pattern. If stringToCalendar
            // returns null, the text is set to null and the date view shows nothing.
            binding.txtDate.text = FormatterUtil.stringToCalendar(asset.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let { FormatterUtil.dateToMonthYearString(it) }
            binding.txtNameTrx.text = asset.trxTypeDesc
            // Colour and amount both depend on credit alone. Credit 0 with debit 50000 shows the
            // debit in green, while credit 20000 shows the credit in red whatever debit holds.
            binding.txtNominal.setTextColor(itemView.context.getColor(if(asset.credit == 0L) R.color.green_80 else R.color.red_80))
            binding.txtNominal.text = itemView.context.getString(R.string.dynamic_currency, if(asset.credit != 0L) FormatterUtil.doubleToSeparateNumber(asset.credit.toDouble()) else FormatterUtil.doubleToSeparateNumber(asset.debit.toDouble()))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_asset_history_trx, parent, false)
        return AssetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bindView(assets[position])
    }
}
