/*
 * Base activity that keeps the running list of chosen products in the shared view model and
 * mirrors it in a collapsible bottom panel showing total quantity and price. onCreate binds the
 * panel only when one of three frame containers exists, loads any products passed in the intent,
 * then computes the totals. Quantity changes, intent data and server transaction details all
 * rewrite the same view-model list and then recompute totals through getTotalQty and
 * sumOfPriceTotalProductSelected. setupAdapterList must run before the panel is expanded, cleared
 * or refreshed from the server, because those paths use the adapter.
 */
package com.quatador.kakutor.ui.home.module.easymode.context

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzProductSelectedAdapter
import com.quatador.kakutor.app.EasyProductSelectionListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.component.AppTextView
import com.quatador.kakutor.http.api.ApiEasyTransaction
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.EasyTransaction
import com.quatador.kakutor.model.response.GeneralResponse
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.ui.home.module.easymode.EasyProductSelectionFragment
import com.quatador.kakutor.ui.home.module.easymode.viewModel.ProductSelectionViewModel
import com.quatador.kakutor.util.FormatterUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class EasySelectionProductContext: EasyCashActivityContext(), EasyProductSelectionListener {
    /**
     * Built with this activity as the view model's argument, so the selection list lives in the
     * view model rather than in this class.
     */
    val productViewModel: ProductSelectionViewModel by viewModelsFactory {
        ProductSelectionViewModel(this)
    }

    /**
     * Only assigned in setupAdapterList, so expanding the panel, clearSelectedProduct and a
     * successful detail request all fail until that call is made.
     */
    lateinit var _listSelectedAdapter: EzProductSelectedAdapter

    lateinit var listSelectedProductView: RecyclerView
    lateinit var frameView: FrameLayout
    lateinit var imgArrowView: ImageView
    lateinit var layoutSelectedProductView: ConstraintLayout
    lateinit var txtTotalSelectedPrice: AppTextView
    lateinit var txtTotalSelectedPrice2: AppTextView
    lateinit var txtTotalSelectedProduct: AppTextView
    lateinit var btnSelectedProduct: View
    lateinit var layoutTotalPrice: View
    lateinit var btnClose: View

    /**
     * The setter refreshes the count label on every assignment, including each step of the summing
     * loop in getTotalQty.
     */
    var _totalProductSelected: Double = 0.0
        set(value) {
            field = value
            txtTotalSelectedProduct.text = appContext.getString(
                R.string.dynamic_total_product_selected,
                FormatterUtil.toSeparateDecimalNumber(field)
            )
        }

    /**
     * Writes the same formatted amount to both the collapsed price label and the expanded total
     * label so they stay in step.
     */
    var _totalPriceProductSelected: Double = 0.0
        set(value) {
            field = value
            txtTotalSelectedPrice.text = appContext.getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(field)
            )
            txtTotalSelectedPrice2.text = appContext.getString(
                R.string.dynamic_currency,
                FormatterUtil.toSeparateDecimalNumber(field)
            )
        }

    /**
     * True means expanded: the list, total row and close button are shown, the frame and collapsed
     * price label are hidden, the arrow points down and the panel fills its parent; false reverses
     * each of these.
     */
    var showAllSelectionProduct: Boolean = false
        set(value) {
            field = value
            listSelectedProductView.visibility = if (showAllSelectionProduct) View.VISIBLE else View.GONE
            frameView.visibility = if (showAllSelectionProduct) View.GONE else View.VISIBLE
            layoutTotalPrice.visibility = if (showAllSelectionProduct) View.VISIBLE else View.GONE
            txtTotalSelectedPrice.visibility = if (showAllSelectionProduct) View.GONE else View.VISIBLE
            btnClose.visibility = if (showAllSelectionProduct) View.VISIBLE else View.GONE
            if (showAllSelectionProduct) {
                txtTotalSelectedProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(appContext, R.drawable.ic_arrow_down_blue_60),
                    null
                )
                layoutSelectedProductView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                txtTotalSelectedProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(appContext, R.drawable.ic_arrow_up_blue_60),
                    null
                )
                layoutSelectedProductView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            // Only refreshed when expanding, since the list is hidden while collapsed.
            if (showAllSelectionProduct) {
                _listSelectedAdapter.notifyDataSetChanged()
            }
        }

    var productSelectionFragment: EasyProductSelectionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listSelectedProductView = findViewById(R.id.list_selected_product)
        listSelectedProductView.layoutManager = WrapContentLinearLayoutManager(appContext)

        // The frame container id differs between the layouts using this context
        val frameLayout = findViewById<FrameLayout>(R.id.frame_view)
            ?: findViewById<FrameLayout>(R.id.frame_child_view)
            ?: findViewById<FrameLayout>(R.id.frame_layout)

        // If no frame is found, none of the panel views below are bound, and any later total
        // update or expand would touch uninitialized lateinit views.
        if (frameLayout != null) {
            this.frameView = frameLayout
            imgArrowView = findViewById(R.id.img_arrow)
            layoutSelectedProductView = findViewById(R.id.layout_selected_product)
            txtTotalSelectedPrice = findViewById(R.id.txt_total_selected_price)
            txtTotalSelectedPrice2 = findViewById(R.id.tv_total)
            txtTotalSelectedProduct = findViewById(R.id.txt_total_selected_product)
            btnSelectedProduct = findViewById(R.id.btn_selected_product)
            layoutTotalPrice = findViewById(R.id.layout_total_price)
            btnClose = findViewById(R.id.btn_close)

            // Kept hidden until getTotalQty checks whether any quantity is selected.
            layoutSelectedProductView.visibility = View.GONE

            // Loaded before the totals below so the first figures shown include products passed in
            // the intent.
            getSelectedProduct()

            // The count label, price label and close button all toggle the panel the same way; on
            // collapse the fragment's count is refreshed once it is resumed.
            txtTotalSelectedProduct.setOnClickListener {
                showAllSelectionProduct = !showAllSelectionProduct
                if(!showAllSelectionProduct) {
                    productSelectionFragment?.lifecycleScope?.launchWhenResumed {
                        productSelectionFragment?.updateCountSelected()
                    }
                }
            }

            txtTotalSelectedPrice.setOnClickListener {
                showAllSelectionProduct = !showAllSelectionProduct
                if(!showAllSelectionProduct) {
                    productSelectionFragment?.lifecycleScope?.launchWhenResumed {
                        productSelectionFragment?.updateCountSelected()
                    }
                }
            }

            btnClose.setOnClickListener {
                showAllSelectionProduct = !showAllSelectionProduct
                if(!showAllSelectionProduct) {
                    productSelectionFragment?.lifecycleScope?.launchWhenResumed {
                        productSelectionFragment?.updateCountSelected()
                    }
                }
            }

            // Recomputes both totals from whatever list getSelectedProduct left in the view model.
            getTotalQty(productViewModel._listOfSelectedProducts)
            _totalPriceProductSelected = sumOfPriceTotalProductSelected()

            productViewModel.liveSelectedProducts.observe(this) { }

        } else {
            Log.e(TAG, "Frame layout not found")
        }
    }

    /**
     * Sums quantities from zero, so calling it again never double counts; for quantities 2 and 1.5
     * the total becomes 3.5 and the panel is shown.
     */
    fun getTotalQty(listProduct: MutableList<EasyProduct>) {
        _totalProductSelected = 0.0
        listProduct.forEach {
            _totalProductSelected += it.qty
        }
        layoutSelectedProductView.visibility = if (_totalProductSelected > 0) View.VISIBLE else View.GONE
        // An empty or all-zero selection forces the panel back to collapsed and asks the fragment
        // to refresh its count.
        if (_totalProductSelected <= 0) {
            showAllSelectionProduct = false
            if(!showAllSelectionProduct) {
                productSelectionFragment?.lifecycleScope?.launchWhenResumed {
                    productSelectionFragment?.updateCountSelected()
                }
            }
        }
    }

    /**
     * Membership uses the list's contains and indexOf, so the product's equals decides whether it
     * counts as already selected.
     */
    fun onQuantitySelectedChanged(productEZ: EasyProduct) {
        if (!productViewModel._listOfSelectedProducts.contains(productEZ)) {
            productViewModel._listOfSelectedProducts.add(productEZ)
        }
        // A product that arrives with zero quantity is first added and then removed right away, so
        // indexOf always finds it here and the list ends without it.
        if (productEZ.qty <= 0) {
            val index = productViewModel._listOfSelectedProducts.indexOf(productEZ)
            productViewModel._listOfSelectedProducts.removeAt(index)
        }
        getTotalQty(productViewModel._listOfSelectedProducts)
        _totalPriceProductSelected = sumOfPriceTotalProductSelected()
    }

    override fun onQuantityChanged(
        productEz: EasyProduct,
        product: InventoryProduct,
        position: Int
    ) {
        onQuantitySelectedChanged(productEz)
    }

    override fun onEditPriceClicked(
        productEz: EasyProduct,
        product: InventoryProduct,
        position: Int
    ) { }

    /**
     * Keeps fractions; for unit price 2.5 and quantity 3 the line adds 7.5.
     */
    fun sumOfPriceTotalProductSelected(): Double {
        var total = 0.0
        productViewModel._listOfSelectedProducts.forEach {
            total += it.unitPrice * it.qty
        }
        return total
    }

    /**
     * Truncates each line before adding: 2.5 × 3 adds 7, and two such lines give 14 rather than
     * 15.
     */
    fun sumOfPricePurchaseTotalProductSelected(): Long {
        var total: Long = 0
        productViewModel._listOfSelectedProducts.forEach {
            total += ((it.unitPrice * it.qty).toLong())
        }
        return total
    }

    /**
     * Replaces any earlier adapter; it shares the view-model list itself, so only notifying is
     * needed after the list changes.
     */
    fun setupAdapterList(type: String) {
        _listSelectedAdapter = EzProductSelectedAdapter(productViewModel._listOfSelectedProducts, type) { productEZ ->
            onQuantitySelectedChanged(productEZ)
        }
        listSelectedProductView.layoutManager = WrapContentLinearLayoutManager(appContext)
        listSelectedProductView.adapter = _listSelectedAdapter
    }

    fun getSelectedProduct() {
        // API 33 and above use the type-safe overload; older versions fall back to the untyped
        // call.
        val listProduct = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getParcelableArrayListExtra(
                "ez_products",
                EasyProduct::class.java
            )
        }else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<EasyProduct>(
                "ez_products"
            )
        }
        // The current selection is replaced only when the extra exists; without it the list is
        // left as it was.
        listProduct?.let {
            productViewModel._listOfSelectedProducts.clear()
            productViewModel._listOfSelectedProducts.addAll(it)
        }
    }

    fun requestDetailTransaction(idTransaction: String, type: String) {
        // Returns without a request when there is no token.
        val token = userToken ?: return
        // The two purchase-like types use the purchase lookup and the two sales-like types use the
        // sales lookup; any other type returns without sending a request.
        val request = when (type) {
            "PURCHASE","MOBILE_CASH_OUT" -> ApiEasyTransaction.getPurchaseById(token, idTransaction)
            "SALES","MOBILE_CASH_IN" -> ApiEasyTransaction.getSalesById(token, idTransaction)
            else -> return
        }

        request.enqueue(object : Callback<GeneralResponse<EasyTransaction>> {

            override fun onResponse(
                call: Call<GeneralResponse<EasyTransaction>>,
                response: Response<GeneralResponse<EasyTransaction>>
            ) {
                // On an unsuccessful status nothing changes and nothing is logged; only transport
                // failures reach onFailure.
                if (response.isSuccessful) {
                    productViewModel._listOfSelectedProducts.clear()
                    // A missing body, data or item list clears the selection to empty.
                    productViewModel._listOfSelectedProducts.addAll(response.body()?.data?.items ?: mutableListOf())
                    _listSelectedAdapter.notifyDataSetChanged()
                    // Pushes the refreshed list to observers, then recomputes totals so the panel
                    // matches the server items.
                    productViewModel.setSelectedProduct(productViewModel._listOfSelectedProducts)
                    getTotalQty(productViewModel._listOfSelectedProducts)
                    _totalPriceProductSelected = sumOfPriceTotalProductSelected()
                    productSelectionFragment?.updateCountSelected()
                }
            }

            override fun onFailure(call: Call<GeneralResponse<EasyTransaction>>, t: Throwable) {
                Log.e("Connection Error", t.message.toString())
            }
        })
    }

    /**
     * Resets totals directly instead of through getTotalQty, so the panel's visibility and
     * expanded state are left unchanged.
     */
    fun clearSelectedProduct() {
        productViewModel._listOfSelectedProducts.clear()
        _listSelectedAdapter.notifyDataSetChanged()
        _totalProductSelected = 0.0
        _totalPriceProductSelected = 0.0
    }
}
