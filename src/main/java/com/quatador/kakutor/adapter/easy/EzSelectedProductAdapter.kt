/*
 * Shows the selected products as rows with name, line price, a quantity-times-unit-price label
 * and, optionally, the purchase price, action buttons and a divider. The holder is an inner class,
 * so it reads the adapter's flags and callback directly and writes changes back into the same
 * EasyProduct objects held in the list. Plus and minus change the quantity in place and recompute
 * the total. Both report through onDataChanged, whose Boolean is true when the quantity hits zero
 * or delete is pressed.
 */
package com.quatador.kakutor.adapter.easy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quatador.kakutor.R
import com.quatador.kakutor.component.AppEditText
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.databinding.ItemSelectedEasyProductBinding
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.util.FormatterUtil

/**
 * Rows mutate the elements of objects, but this adapter never removes one; that is left to whoever
 * handles onDataChanged.
 */
class EzSelectedProductAdapter(
    private val objects : MutableList<EasyProduct>,
    private val showActionButton : Boolean = false,
    private val showModal : Boolean = false,
    private val showDivider : Boolean = false,
    private val isPurchase : Boolean = false,
    private var isEditing : Boolean = false,
    private val onDataChanged : (EasyProduct, Boolean) -> Unit
    ) : RecyclerView.Adapter<EzSelectedProductAdapter.EzSelectedProductHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EzSelectedProductHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_easy_product, parent, false)
        return EzSelectedProductHolder(view)
    }

    override fun onBindViewHolder(holder: EzSelectedProductHolder, position: Int) {
        holder.setContentView(objects[position], showActionButton, showModal)
    }

    /**
     * Only stores the flag and does not notify, so rows already on screen keep their price until
     * they are bound again.
     */
    fun setIsEditing(value: Boolean) {
        isEditing = value
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    inner class EzSelectedProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setContentView(model : EasyProduct, showActionButton: Boolean, showModal: Boolean){
            // Purchases start from the purchase price unless the item is being edited
            if (isPurchase && !isEditing) model.unitPrice = model.purchasePrice
            // The purchase-price override above is written into the model itself, so later reads
            // of unitPrice see it. Listeners are replaced on every bind so they capture the
            // current model, not a recycled row's old one.
            ItemSelectedEasyProductBinding.bind(itemView).apply {
                actionLayout.visibility = if (showActionButton) View.VISIBLE else View.GONE
                modalPrice.visibility = if (showModal) View.VISIBLE else View.GONE

                this.productName.text = model.name
                dividerBottom.visibility = if (showDivider) View.VISIBLE else View.GONE
                productPrice.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(model.unitPrice * model.qty)
                )

                this.modalPrice.text = itemView.context.getString(
                    R.string.harga_modal,
                    FormatterUtil.toSeparateDecimalNumber(model.purchasePrice)
                )

                qtyPrice.text = itemView.context.getString(
                    R.string.dynamic_qty_price,
                    FormatterUtil.toSeparateDecimalNumber(model.qty),
                    FormatterUtil.doubleToSeparateNumber(model.unitPrice))


                btnQtyMinus.setOnClickListener { addQuantity(model, -1, etQty, qtyPrice); productPrice.text = itemView.context.getString(
                    R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(model.unitPrice * model.qty)) }
                btnQtyPlus.setOnClickListener { addQuantity(model, 1, etQty, qtyPrice); productPrice.text = itemView.context.getString(
                    R.string.dynamic_currency, FormatterUtil.doubleToSeparateNumber(model.unitPrice * model.qty)) }
                btnDelete.setOnClickListener { onDataChanged(model, true) }
            }
        }

        /**
         * Steps the quantity and clamps it at zero, e.g. qty 1 with -1 gives 0 and reports true,
         * and qty 0 with -1 gives -1, clamped back to 0, reporting true again; total is then qty
         * times unitPrice, e.g. 3 times 2500 is 7500.
         */
        private fun addQuantity(model: EasyProduct, value: Int, edt: AppEditText, tvQty: AppTextView){
            model.qty += value
            if(model.qty <= 0.0) {
                model.qty = 0.0
            }
            edt.setText(FormatterUtil.toSeparateDecimalNumber(model.qty))
            tvQty.text = itemView.context.getString(
                R.string.dynamic_qty_price,
                FormatterUtil.toSeparateDecimalNumber(model.qty),
                FormatterUtil.doubleToSeparateNumber(model.unitPrice))

            model.total = model.qty * model.unitPrice
            // The true case matches the delete button's signal.
            onDataChanged.invoke(model, model.qty <= 0.0)
        }

    }
}
