/*
 * Shows a bottom sheet that edits the prices of one product, with type deciding which price fields
 * are shown. onViewCreated fills the header with the image or initial, the name and the stock. It
 * prefills both price fields from productEz as currency text and attaches length watchers to them.
 * Save parses both fields, writes the prices into productEz and product in place, hides the
 * keyboard, calls onSaved and dismisses. Nothing is returned, so the caller sees the result only
 * through the two objects it passed in.
 */
package com.quatador.kakutor.dialog.easymode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.databinding.DialogEasyEditPriceBinding
import com.quatador.kakutor.dialog.BottomSheetDialogContext
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.util.AppTextWatchers
import com.quatador.kakutor.util.FormatterUtil

class EasyEditPriceDialog(private val product: InventoryProduct, private val productEz: EasyProduct, private val type: String, private val onSaved: () -> Unit) : BottomSheetDialogContext() {
   private lateinit var _binding: DialogEasyEditPriceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEasyEditPriceBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For MOBILE_CASH_OUT the unit price field is hidden. For MOBILE_CASH_IN the purchase
        // price field is shown only for GOODS items. Any other type leaves both fields visible.
        if(type == "MOBILE_CASH_OUT"){
            _binding.layoutUnitPrice.visibility = View.GONE
        }

        if(type == "MOBILE_CASH_IN"){
            _binding.layoutPurchasePrice.isVisible = product.itemType == "GOODS"
        }

        if(product.imageThumbnailUrl.isNotEmpty()) {
            Glide.with(requireContext())
                .load(product.imageThumbnailUrl)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(CenterCrop(), RoundedCorners(16))
                )
                .into(_binding.imgIcon)
        }else{
            _binding.imgIcon.visibility = View.GONE
            // Shows the first character of the name in place of the image. first() throws on an
            // empty name, so the name must not be empty.
            _binding.tvInitial.text = product.name.first().toString()
        }

        _binding.tvProductName.text = product.name
        _binding.tvStock.text = requireContext().getString(R.string.dynamic_sisa_stock, product.stock.toString())

        _binding.imgIcon.setPadding(10,10,10,10)

        _binding.edtUnitPrice.editText?.setText(getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(productEz.unitPrice)))
        _binding.edtPurchasePrice.editText?.setText(getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(productEz.purchasePrice)))

        // Each watcher is bound to its own EditText, and the !! assumes both layouts contain one.
        // The empty lambda adds no extra action on change.
        _binding.edtUnitPrice.editText?.addTextChangedListener(AppTextWatchers.Length(requireContext(), _binding.edtUnitPrice.editText!!, 1e9, true){ })
        _binding.edtPurchasePrice.editText?.addTextChangedListener(AppTextWatchers.Length(requireContext(), _binding.edtPurchasePrice.editText!!, 1e9, true){ })

        _binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        _binding.btnSave.setOnClickListener {
            // Parses the currency-formatted text back to a number, whether the user edited it or
            // it is still the prefilled value.
            val unitPrice = FormatterUtil.currencyToDouble(_binding.edtUnitPrice.editText?.text.toString().trim())
            val purchasePrice = FormatterUtil.currencyToDouble(_binding.edtPurchasePrice.editText?.text.toString().trim())
            // For cash-out, productEz.unitPrice takes the purchase price. product.sellingPrice
            // still reads the hidden unit field, which holds its prefilled text.
            productEz.unitPrice = if(type == "MOBILE_CASH_OUT") purchasePrice else unitPrice
            productEz.purchasePrice = purchasePrice

            product.sellingPrice = unitPrice
            product.purchasePrice = purchasePrice

            hideSoftInputKeyboard(it)
            // onSaved runs before dismissal, and by then both objects already hold the new prices.
            onSaved.invoke()
            dismiss()
        }
    }

}
