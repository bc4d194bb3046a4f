/*
 * Shows a list of inventory products, each row with a quantity stepper, and keeps an EasyProduct
 * per row in step with what the user picks. On bind, the row looks up the matching entry in
 * selectedProducts by item id or builds a new EasyProduct. Plus and minus taps and typed
 * quantities write qty and total into that EasyProduct and report it through onQuantityChanged
 * with the row position. Taps on the row or its icon go to onEditPriceClicked. The adapter never
 * adds or removes selectedProducts entries itself.
 */
package com.quatador.kakutor.adapter.easy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.EasyProductSelectionListener
import com.quatador.kakutor.component.AppEditText
import com.quatador.kakutor.databinding.ItemEzProductBinding
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

/**
 * type switches the unit price rule: "MOBILE_CASH_OUT" prices non-service items at purchase price,
 * and every other type uses the selling price.
 */
class EzProductSelectionAdapter(
    private val type: String,
    private val objects: List<InventoryProduct>,
    private val selectedProducts: ArrayList<EasyProduct>,
    private val listener: EasyProductSelectionListener
) :
    RecyclerView.Adapter<EzProductSelectionAdapter.EzProductHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EzProductSelectionAdapter.EzProductHolder {
        return EzProductHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ez_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: EzProductSelectionAdapter.EzProductHolder, position: Int) {
        val model = objects[position]
        // A linear search on each bind; null means the product has not been picked yet.
        val selectedProduct = selectedProducts.firstOrNull { it.itemId == model.id }
        holder.setContentView(model, selectedProduct)
    }

    override fun getItemCount(): Int = objects.size

    inner class EzProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Replaced on every bind; the click lambdas and the shared text watcher read this field,
         * so they act on the current row's product.
         */
        private lateinit var productEZ: EasyProduct
        /**
         * Built once per holder and kept across recycling, so binds must detach it before setting
         * text.
         */
        private var textWatcher: AppTextWatchers.Length? = null

        // Product currently bound; the text watcher is created once and reused across binds
        private lateinit var currentModel: InventoryProduct

        /**
         * Steps the shown quantity by value and clamps at zero. For example, "1" with -1 gives 0,
         * which hides the field and the minus button, and total becomes 0.
         */
        private fun addQuantity(
            qtyView: AppEditText,
            minView: ImageView,
            value: Long,
            unitPrice: Double,
            model: InventoryProduct
        ) {
            var newQty = FormatterUtil.currencyToDouble(qtyView.text.toString()) + value
            if (newQty <= 0) {
                qtyView.visibility = View.INVISIBLE
                minView.visibility = View.INVISIBLE
                newQty = 0.0
            } else {
                qtyView.visibility = View.VISIBLE
                minView.visibility = View.VISIBLE
            }
            productEZ.qty = newQty
            // unitPrice is the price captured at bind time, e.g. qty 3 × 2500 gives a total of
            // 7500.
            productEZ.total = productEZ.qty * unitPrice
            listener.onQuantityChanged(productEZ, model, adapterPosition)
            qtyView.setText(FormatterUtil.toSeparateDecimalNumber(newQty))
        }

        fun setContentView(model: InventoryProduct, selectedProduct: EasyProduct?) {
            currentModel = model
            // For example, a GOODS item under "MOBILE_CASH_OUT" uses purchasePrice, while a
            // SERVICE item, or any item under another type, uses sellingPrice.
            var unitPrice = if (type == "MOBILE_CASH_OUT") {
                if (model.itemType == "SERVICE") {
                    model.sellingPrice
                } else {
                    model.purchasePrice
                }
            } else {
                model.sellingPrice
            }
            // Reusing the selected instance means every change here mutates the element held in
            // selectedProducts.
            productEZ = selectedProduct
                ?: EasyProduct(
                itemId = model.id,
                itemType = model.itemType.ifEmpty { null },
                code = model.code,
                id = model.id,
                stock = model.stock,
                name = model.name,
                price = model.sellingPrice,
                purchasePrice = model.purchasePrice,
                unitPrice = unitPrice,
                imageThumbnailUrl = model.imageThumbnailUrl
            )
            // Keeps an existing selection's thumbnail in line with the current inventory data.
            selectedProduct?.imageThumbnailUrl = model.imageThumbnailUrl
            if (type == "MOBILE_CASH_OUT") {
                // In cash-out mode purchasePrice follows unitPrice, which for a reused selection
                // may be a price edited earlier.
                productEZ.purchasePrice = productEZ.unitPrice
            }
            itemView.apply {
                val binding = ItemEzProductBinding.bind(this)

                binding.icon.text = model.name[0].toString()
                // Without a thumbnail URL, the row shows the name's first letter instead of the
                // image.
                binding.icon.visibility = if (model.imageThumbnailUrl.isEmpty()) View.VISIBLE else View.GONE

                binding.imgIcon.visibility = if (model.imageThumbnailUrl.isNotEmpty()) View.VISIBLE else View.GONE
                if (model.imageThumbnailUrl.isNotEmpty()) {
                    Glide.with(context)
                        .load(model.imageThumbnailUrl.urlGenerateContactAvatar())
                        .apply(
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(CenterCrop(), RoundedCorners(16))
                        )
                        .into(binding.imgIcon)
                }

                binding.tvProductName.text = model.name
                // Prefers the selection's stored unit price, so an edited price shows instead of
                // the computed default.
                binding.tvProductPrice.text = context.getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(selectedProduct?.unitPrice ?: unitPrice))
                // Stock and its divider appear only for GOODS items.
                binding.tvProductStock.visibility =
                    if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                binding.tvProductStock.text =
                    context.getString(R.string.dynamic_stock_3, FormatterUtil.toSeparateDecimalNumber(model.stock))
                binding.dividerPrice.visibility =
                    if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                // The callback reacts only while the minus button is visible, meaning quantity is
                // above zero. It reads productEZ and currentModel at call time, not values
                // captured at creation.
                if (textWatcher == null) {
                    textWatcher = AppTextWatchers.Length(
                        context,
                        binding.etQty,
                        10000.0,
                        false
                    ) { qty ->
                        if (binding.btnQtyMinus.visibility == View.VISIBLE) {
                            productEZ.qty = qty
                            productEZ.total = productEZ.qty * productEZ.unitPrice
                            listener.onQuantityChanged(productEZ, currentModel, adapterPosition)
                        }
                    }
                }
                // Detached while the quantity is filled in, so pre-filling a recycled row does not
                // report a change. It is reattached after the text is set.
                binding.etQty.removeTextChangedListener(textWatcher)
                selectedProduct?.let {
                    binding.etQty.setText(FormatterUtil.toSeparateDecimalNumber(selectedProduct.qty))
                } ?: run {
                    binding.etQty.setText("0")
                }
                binding.etQty.addTextChangedListener(textWatcher)

                // Both buttons pass btnQtyMinus as the view to hide or show alongside the field.
                // Listeners are replaced on each bind.
                binding.btnQtyMinus.setOnClickListener {
                    addQuantity(binding.etQty, binding.btnQtyMinus, -1, selectedProduct?.unitPrice ?: unitPrice, model)
                }
                binding.btnQtyPlus.setOnClickListener {
                    addQuantity(binding.etQty, binding.btnQtyMinus, 1, selectedProduct?.unitPrice ?: unitPrice, model)
                }

                // The row body and the icon open the same price edit for this product.
                binding.layoutMain.setOnClickListener {
                    listener.onEditPriceClicked(productEZ, model, adapterPosition)
                }
                binding.layoutIcon.setOnClickListener {
                    listener.onEditPriceClicked(productEZ, model, adapterPosition)
                }

                // A zero quantity hides the field and minus button, leaving only plus to start a
                // selection.
                if (productEZ.qty <= 0) {
                    binding.etQty.visibility = View.INVISIBLE
                    binding.btnQtyMinus.visibility = View.INVISIBLE
                } else {
                    binding.etQty.visibility = View.VISIBLE
                    binding.btnQtyMinus.visibility = View.VISIBLE
                }
                setDynamicLayout(binding)
            }
        }

        private fun setDynamicLayout(binding: ItemEzProductBinding) {
            // Asks the quantity layout to redraw on the next frame after the visibility changes.
            binding.lyQty.postInvalidate()
        }
    }
}
