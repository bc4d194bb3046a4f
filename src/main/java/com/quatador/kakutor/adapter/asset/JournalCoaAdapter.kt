/*
 * Lists the journal lines of an account's history, one row for each `DetailCoaHistoryModel`. Each
 * row shows a credit or debit label, the account name and the amount, formatted with digit
 * separators and coloured by side. Tapping any row calls `listener` with no argument, so the
 * caller is not told which row was tapped.
 */
package com.quatador.kakutor.adapter.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemListJournalCoaBinding
import com.quatador.kakutor.model.response.DetailCoaHistoryModel
import com.quatador.kakutor.util.FormatterUtil

class JournalCoaAdapter(
    private val assets: List<DetailCoaHistoryModel>,
    val listener: () -> Unit
) : RecyclerView.Adapter<JournalCoaAdapter.AssetViewHolder>() {

    inner class AssetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(asset: DetailCoaHistoryModel) {
            val binding = ItemListJournalCoaBinding.bind(itemView)
            binding.viewTransition.setOnClickListener {
                listener()
            }

            // A row counts as credit only when `credit` is greater than zero. Otherwise it counts
            // as debit, including when both amounts are zero.
            binding.txtCodeTrx.text = itemView.context.getString(
                if (asset.credit > 0L)
                    R.string.kredit
                else
                    R.string.debit
            )
            binding.txtCoaName.text = asset.coaName
            // The amount shown follows the same test: with `credit` 0 and `debit` 5000, the row
            // shows the debit label and 5000 is formatted by `longToSeparateNumber` inside the
            // `dynamic_currency` string.
            binding.txtNominal.text =
                itemView.context.getString(
                    R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(
                        if (asset.credit > 0L)
                            asset.credit
                        else
                            asset.debit
                    )
                )
            // Credit rows are red and all other rows are green, using the same `credit > 0L` test
            // as the label.
            binding.txtNominal.setTextColor(if (asset.credit > 0L) itemView.context.getColor(R.color.red_80) else itemView.context.getColor(R.color.green_80))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
        return AssetViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_journal_coa, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        holder.bindView(assets[position])
    }
}
