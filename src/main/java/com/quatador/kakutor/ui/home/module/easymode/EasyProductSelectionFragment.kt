/*
 * Shows a paged, searchable product picker with a separate top-products list above it, and
 * forwards quantity and price edits to a parent listener. Both adapters share the activity-scoped
 * view model's selected-product list, so a selection made in one list shows in the other. On
 * resume the top products are requested. Each non-null top-product result resets the main list and
 * requests page 1, sending the top ids while no search is active. Search text is debounced, then
 * assigned to _search, whose setter resets and refetches. Pages are appended by the
 * liveListProduct observer, and errors roll the page counter back and offer a retry.
 */
package com.quatador.kakutor.ui.home.module.easymode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.easy.EzProductSelectionAdapter
import com.quatador.kakutor.app.EasyProductSelectionListener
import com.quatador.kakutor.databinding.FragmentEzShortcutAddProductBinding
import com.quatador.kakutor.dialog.easymode.EasyEditPriceDialog
import com.quatador.kakutor.model.response.EasyProduct
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.ui.home.module.easymode.context.EasyCashContext
import com.quatador.kakutor.ui.home.module.easymode.viewModel.ProductSelectionViewModel
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EasyProductSelectionFragment : EasyCashContext(), EasyProductSelectionListener {

    /**
     * Receives quantity changes from both lists and from the price dialog; while null they are
     * dropped.
     */
    var parentListener: EasyProductSelectionListener? = null
    private lateinit var _binding: FragmentEzShortcutAddProductBinding
    private lateinit var _listAdapter: EzProductSelectionAdapter
    private lateinit var _listTopAdapter: EzProductSelectionAdapter
    private lateinit var _addProductLauncher: ActivityResultLauncher<Intent>
    private var jobSearch: Job? = null
    private var jobGetProduct: Job? = null
    private val _listOfProduct = mutableListOf<InventoryProduct>()
    private val _listOfTopProduct = mutableListOf<InventoryProduct>()
    /**
     * One-based number of the next page to request; resetData sets it back to 1.
     */
    private var _pageNumber = 1
    private var _pageSize = 16
    /**
     * Stays 0 until the view model reports a total, and while it is 0 requestProduct never stops
     * paging.
     */
    private var _totalPage: Long = 0
    private val viewModel: ProductSelectionViewModel by activityViewModels()
    private var querySortBy: String? = null
    private var querySortType: String? = null
    private var typeTransaction: String? = null

    /**
     * Read from the arguments on every access, so changeType's new value is seen at once;
     * requireArguments throws if no arguments were set.
     */
    private val argType: String? get() = requireArguments().getString(ARG_TYPE)
    private val isNestedScroll: Boolean get() = requireArguments().getBoolean(ARG_NESTED_SCROLL)

    /**
     * Every assignment, even of the same text, clears the list and requests page 1. The top
     * section shows only with empty search, and its label also needs at least one top product.
     */
    var _search: String? = null
        set(value) {
            field = value
            val isSearchEmpty = value.isNullOrEmpty()
            _binding.tvLabelTopProduk.visibility = if (isSearchEmpty && _listOfTopProduct.isNotEmpty()) View.VISIBLE else View.GONE
            _binding.recyclerTopContent.visibility = if (isSearchEmpty) View.VISIBLE else View.GONE
            resetData()
            requestProduct()
        }

    companion object {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_NESTED_SCROLL = "arg_nested_scroll"

        fun newInstance(type: String, isNestedScroll: Boolean): EasyProductSelectionFragment {
            return EasyProductSelectionFragment().apply {
                arguments = bundleOf(ARG_TYPE to type, ARG_NESTED_SCROLL to isNestedScroll)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEzShortcutAddProductBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        getSelectedProduct()
        // Setting the box to empty also fires the TextWatcher, so a second debounced assignment of
        // the empty search follows 500 ms later.
        _addProductLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result ->
            if (result.resultCode == Activity.RESULT_OK) {
                _binding.edtSearch.editText?.setText("")
                _binding.edtSearch.clearFocus()
                _search = ""
                resetData()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        _addProductLauncher.unregister()
    }

    private fun initViewModel(){
        viewModel.liveListProduct.observe(viewLifecycleOwner) {
            if (it != null) {
                _binding.loadingProduct.visibility = View.GONE
                // A non-empty page whose items are all already listed is skipped, so a repeated
                // delivery adds no duplicate rows. An empty page still passes so the no-product
                // label can update.
                if (it.isEmpty() || !_listOfProduct.containsAll(it)) {
                    _listOfProduct.addAll(it)
                    _binding.tvNoProduct.visibility = if (_listOfProduct.isEmpty()) View.VISIBLE else View.GONE
                    _listAdapter.notifyDataSetChanged()
                }
            }
        }

        // A null value means nothing to do. An empty list clears the top products, and any
        // non-null value refetches the main list from page 1 with the current top ids.
        viewModel.liveListTopProduct.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                _listOfTopProduct.clear()
                _listOfTopProduct.addAll(it)
                _listTopAdapter.notifyDataSetChanged()
                _binding.tvLabelTopProduk.visibility = View.VISIBLE
            } else {
                if (it != null) {
                    _listOfTopProduct.clear()
                    _listTopAdapter.notifyDataSetChanged()
                }
                _binding.tvLabelTopProduk.visibility = View.GONE
            }
            if (it != null) {
                resetData()
                requestProduct()
            }
        }

        viewModel.liveTotalPage.observe(viewLifecycleOwner) {
            _totalPage = it
        }

        viewModel.liveError.observe(viewLifecycleOwner) {
            // The failed page is requested again by the next request.
            if (_pageNumber > 1) {
                _pageNumber--
            }
            // The retry snackbar is skipped once the fragment is detached; the page counter is
            // still rolled back.
            if (!isDetached) {
                showSnackBarConnectionRetry(_binding.coordinator) {
                    requestProduct()
                }
            }
        }

        if (isNestedScroll) {
            // Load the next page once the scroll gets within 300px of the bottom
            _binding.layoutScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY >= (v.getChildAt(0).measuredHeight - v.measuredHeight - 300)) {
                    requestProduct()
                }
            })
        }
    }

    /**
     * changeType passes the new type here. Otherwise argType is used and must be non-null, or the
     * !! throws.
     */
    private fun initView(type: String? = null) {
        _listAdapter = EzProductSelectionAdapter(
            type ?: argType!!,
            _listOfProduct,
            viewModel._listOfSelectedProducts,
            this
        )
        _listTopAdapter = EzProductSelectionAdapter(
            type ?: argType!!,
            _listOfTopProduct,
            viewModel._listOfSelectedProducts,
            this
        )
        _binding.recyclerContent.adapter = _listAdapter        
        _binding.recyclerTopContent.adapter = _listTopAdapter

        _binding.btnAddProduct.setOnClickListener{
            val intent = Intent(appContext, EasyAddProductActivity::class.java)
            // The add screen is opened for goods without stock entry; a RESULT_OK return clears
            // the search and reloads.
            intent.putExtra("type", "INVENTORY_CATEGORY_GOODS")
            intent.putExtra("WITH_STOCK", false)
            _addProductLauncher.launch(intent)
            activity?.overridePendingTransition(R.anim.open_activity_to_top, R.anim.close_parent_activity_with_fade);
        }

        _binding.edtSearch.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onSearching(s.toString())
            }
        })
    }

    /**
     * Each keystroke cancels the pending job, so only text left unchanged for 500 ms reaches
     * _search; typing "a" then "ab" quickly assigns only "ab".
     */
    private fun onSearching(keyword: String) {
        jobSearch?.cancel()
        jobSearch = lifecycleScope.launch {
            coroutineScope {
                delay(500)
                _search = keyword
            }
        }
    }

    /**
     * The list is emptied on pause. onResume then requests top products, and their arrival reloads
     * page 1.
     */
    override fun onPause() {
        super.onPause()
        resetData()
    }

    /**
     * Setting liveListProduct to null means the observer sees null and adds nothing, instead of a
     * stale page. _totalPage is left as it was.
     */
    fun resetData() {
        jobGetProduct?.cancel()
        _listOfProduct.clear()
        _listAdapter.notifyDataSetChanged()
        _pageNumber = 1
        viewModel.liveListProduct.value = null
    }

    /**
     * Without a user token nothing is requested; the cash-in type asks for sales, every other type
     * for purchases.
     */
    fun requestTopProduct() {
        val token = userToken ?: return
        viewModel.requestTopProduct(
            token,
            if (argType == "MOBILE_CASH_IN") "SALES" else "PURCHASE"
        )
    }

    fun requestProduct() {
        // Stop once all known pages have been requested
        if (_totalPage in 1..<_pageNumber) {
            return
        }
        val token = userToken ?: return
        if (jobGetProduct?.isActive == true) {
            return
        }
        _binding.loadingProduct.visibility = View.VISIBLE
        // Top product ids are sent only while no search is active, matching when the top list is
        // shown.
        val topIdList = if (_search.isNullOrEmpty()) {
            _listOfTopProduct.map { it.id }
        } else {
            emptyList()
        }
        // The request's own job is kept, so the active-job check and resetData see it.
        jobGetProduct = viewModel.requestProduct(
            token,
            _search,
            _pageNumber,
            _pageSize,
            querySortBy,
            querySortType,
            topIdList
        )
        // The page counter advances as soon as the request is launched, not when its result
        // arrives, and steps back when an error arrives. Scroll events during loading are dropped
        // at the active-job check, so no page is skipped or requested twice.
        _pageNumber++
    }

    /**
     * A product not yet in the selection is added first. Any quantity of 0 or less then removes
     * every entry with the same itemId, so a zero-quantity product ends up unselected.
     */
    fun onQuantitySelectedChanged(productEZ: EasyProduct) {
        if (!viewModel._listOfSelectedProducts.contains(productEZ)) {
            viewModel._listOfSelectedProducts.add(productEZ)
        }
        if (productEZ.qty <= 0) {
            viewModel._listOfSelectedProducts.removeIf { it.itemId == productEZ.itemId }
        }
    }

    override fun onQuantityChanged(productEz: EasyProduct, product: InventoryProduct, position: Int) {
        parentListener?.onQuantityChanged(productEz, product, position)
    }

    override fun onEditPriceClicked(productEz: EasyProduct, product: InventoryProduct, position: Int) {
        hideSoftInputKeyboard()
        // On confirm, the row at this position is redrawn in both adapters and the total is
        // recomputed, e.g. unit price 5000 × qty 3 = 15000, before it goes to the parent.
        EasyEditPriceDialog(product, productEz, argType!!, {
            _listAdapter.notifyItemChanged(position)
            _listTopAdapter.notifyItemChanged(position)
            productEz.total = productEz.unitPrice * productEz.qty
            parentListener?.onQuantityChanged(productEz, product, position)
        }).show(childFragmentManager, "dialog_edit_price_product")
    }

    override fun actionSubmit(typeOfSubmit: Int) {}
    private fun getSelectedProduct() {}

    /**
     * Redraws both lists so quantities changed elsewhere in the shared selection list show up.
     */
    fun updateCountSelected() {
        _listAdapter.notifyDataSetChanged()
        _listTopAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        requestTopProduct()
    }

    /**
     * The new type is written into the arguments. If the fragment is not added, it only takes
     * effect when the view is next created. If it is added, top products are refetched and both
     * adapters are rebuilt with the new type.
     */
    fun changeType(inputType: String) {
        arguments?.putString(ARG_TYPE, inputType)
        if (isAdded) {
            requestTopProduct()
            initView(inputType)
        }
    }
}
