/*
 * Shows the products of an invoice as read-only rows with name, quantity times unit price, and a
 * line total. Each bind formats the numbers through FormatterUtil into string resources. With
 * isPurchase set, the purchase price replaces the unit price before anything is shown.
 */
package com.quatador.kakutor.adapter.easy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.ItemInvoiceEasyProductBinding
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.util.FormatterUtil

class EzInvoiceProductAdapter(
    private val products: List<EasyProduct>,
    private val isPurchase: Boolean = false
) :
    RecyclerView.Adapter<EzInvoiceProductAdapter.EzInvoiceProductVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EzInvoiceProductVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_invoice_easy_product, parent, false)
        return EzInvoiceProductVH(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: EzInvoiceProductVH, position: Int) {
        holder.setContent(products[position])
    }

    inner class EzInvoiceProductVH(view: View) : RecyclerView.ViewHolder(view) {

        fun setContent(product: EasyProduct) {
            // This writes purchasePrice into unitPrice on the caller's own EasyProduct, not on a
            // copy, so the new value stays in the list after binding and each later bind repeats
            // the copy.
            if (isPurchase) {
                product.unitPrice = product.purchasePrice
            }
            val binding = ItemInvoiceEasyProductBinding.bind(itemView)
            binding.apply {
                productName.text = product.name
                // For example, qty 2 and unitPrice 15000 fill dynamic_qty_price with the formatted
                // forms of 2 and 15000.
                qtyPrice.text = itemView.context.getString(
                    R.string.dynamic_qty_price,
                    FormatterUtil.toSeparateDecimalNumber(product.qty),
                    FormatterUtil.toSeparateDecimalNumber(product.unitPrice)
                )
                // The line total is worked out here as unitPrice * qty, for example 15000 * 2 =
                // 30000, and is not read from the product's total field.
                productPrice.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(product.unitPrice * product.qty)
                )
            }
        }
    }
}
