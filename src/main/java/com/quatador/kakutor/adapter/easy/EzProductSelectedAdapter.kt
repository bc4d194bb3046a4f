/*
 * Lists the products chosen for an order, with controls to edit each quantity, and writes every
 * edit back into the EasyProduct before calling onQuantityChanged. EzProductHolder.setContentView
 * fills in the name, a thumbnail or a first-letter placeholder, the price and the stock. It then
 * wires up the quantity field and the minus, plus and delete buttons. Every edit path sets qty and
 * total = qty * unitPrice on the model before the callback. A quantity of zero or less also calls
 * notifyItemRemoved, but the adapter never removes the item from objects itself.
 */
package com.quatador.kakutor.adapter.easy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.component.AppEditText
import com.quatador.kakutor.databinding.ItemEzProductSelectedBinding
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil
import kotlinx.coroutines.Job

class EzProductSelectedAdapter(
    private val objects: List<EasyProduct>, private val type: String,
    private val onQuantityChanged: (EasyProduct) -> Unit
) :
    RecyclerView.Adapter<EzProductSelectedAdapter.EzProductHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EzProductHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ez_product_selected, parent, false)
        return EzProductHolder(view)
    }

    override fun onBindViewHolder(holder: EzProductHolder, position: Int) {
        holder.setContentView(objects[position])
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    inner class EzProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var job: Job? = null
        private var textWatcher: AppTextWatchers.Length? = null

        fun setContentView(model: EasyProduct) {
            val binding = ItemEzProductSelectedBinding.bind(itemView)
            binding.apply {
                icon.text = model.name[0].toString()
                // The first letter is shown only when there is no thumbnail URL. Otherwise the
                // image view is shown, and Glide loads the image with a centre crop and corners
                // rounded by 16 pixels.
                icon.visibility =
                    if (model.imageThumbnailUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
                imgIcon.visibility =
                    if (model.imageThumbnailUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!model.imageThumbnailUrl.isNullOrEmpty()) {
                    Glide.with(itemView.context)
                        .load(model.imageThumbnailUrl)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(
                                        16
                                    )
                                )
                        )
                        .into(imgIcon)
                }
                tvProductName.text = model.name
                tvProductPrice.text =
                    itemView.context.getString(
                        R.string.dynamic_currency,
                        FormatterUtil.toSeparateDecimalNumber(model.unitPrice)
                    )
                // The stock text and its divider appear only when itemType is GOODS; any other
                // type hides both.
                tvProductStock.visibility =
                    if (model.itemType == "GOODS") View.VISIBLE else View.GONE
                dividerPrice.visibility =
                    if (model.itemType != "GOODS") View.GONE else View.VISIBLE
                tvProductStock.text = itemView.context.getString(
                    R.string.dynamic_stock_3,
                    FormatterUtil.toSeparateDecimalNumber(model.stock)
                )

                // The watcher is created once per holder, on its first bind, and reused on every
                // rebind, so rebinding does not add more watchers to etQty.
                if (textWatcher == null)
                    textWatcher =
                        AppTextWatchers.Length(
                            itemView.context,
                            etQty,
                            10000.0,
                            false,
                            { },
                            { }
                        )

                // The watcher is detached while the quantity from the model is written into the
                // field, so this setText is not handled like typing, and it is attached again
                // afterwards.
                etQty.removeTextChangedListener(textWatcher!!)
                etQty.setText(FormatterUtil.toSeparateDecimalNumber(model.qty))
                etQty.addTextChangedListener(textWatcher!!)

                // The editor action commits the typed text: it parses the quantity, updates qty
                // and total, hides the keyboard and clears focus. If the field was focused,
                // clearing focus also triggers the focus listener below.
                etQty.setOnEditorActionListener { view, _, _ ->
                    model.qty = FormatterUtil.currencyToDouble(view.text.toString())
                    model.total = model.qty * model.unitPrice
                    (itemView.context as AppActivity).hideSoftInputKeyboard(itemView)
                    view.clearFocus()
                    // A quantity of zero or less, such as text parsed as 0.0, reports the row as
                    // removed, but only while the holder still has a valid adapter position.
                    if (model.qty <= 0.0 && adapterPosition != RecyclerView.NO_POSITION) {
                        notifyItemRemoved(adapterPosition)
                    }
                    onQuantityChanged(model)
                    true
                }

                // Losing focus commits the typed quantity the same way as the editor action, so
                // leaving the field by tapping elsewhere also updates the model.
                etQty.setOnFocusChangeListener { _, isFocused ->
                    if (!isFocused) {
                        model.qty = FormatterUtil.currencyToDouble(etQty.text.toString())
                        model.total = model.qty * model.unitPrice
                        if (model.qty <= 0.0) {
                            notifyItemRemoved(adapterPosition)
                        }
                        onQuantityChanged(model)
                    }
                }

                // Minus and plus step from the number currently in the field, not from model.qty,
                // so a typed value that was not committed is the base. For example, with 3 in the
                // field, minus gives 2.
                btnQtyMinus.setOnClickListener {
                    addQuantity(etQty, -1, model)
                }

                btnQtyPlus.setOnClickListener {
                    addQuantity(etQty, 1, model)
                }

                btnDelete.setOnClickListener {
                    // Delete reuses addQuantity with -10000, which takes any quantity up to 10000
                    // to zero or below, so the row is reported as removed and qty becomes 0.0.
                    addQuantity(etQty, -10000, model)
                }

                // The row total comes from qty * unitPrice when the row is bound. Nothing in this
                // holder updates tvPrice after an edit.
                tvPrice.text = itemView.context.getString(
                    R.string.dynamic_currency,
                    FormatterUtil.toSeparateDecimalNumber(model.qty * model.unitPrice)
                )
            }
        }

        /**
         * Parses the field's current text, adds value, clamps the result to 0.0, stores qty and
         * total on the model, calls onQuantityChanged, and then writes the new number back into
         * the field. For example, 1 in the field with value -1 gives 0: the row is reported as
         * removed and qty is set to 0.0.
         */
        private fun addQuantity(qtyView: AppEditText, value: Int, model: EasyProduct) {
            var newValue =
                FormatterUtil.currencyToDouble(qtyView.text.toString())
            newValue += value
            if (newValue <= 0) {
                notifyItemRemoved(adapterPosition)
                newValue = 0.0
            }
            model.qty = newValue
            model.total = model.qty * model.unitPrice
            onQuantityChanged(model)
            // The text is set after the callback while the watcher is still attached, so the
            // watcher receives this change just like typed input.
            qtyView.setText(FormatterUtil.toSeparateDecimalNumber(newValue))
        }
    }
}
