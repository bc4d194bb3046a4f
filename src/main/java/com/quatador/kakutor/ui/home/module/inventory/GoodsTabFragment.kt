/*
 * Product list tab built on InventoryTabFragmentContext, which supplies the query fields, paging
 * counters and adapter slot used here. requestGetDataList sends the current filters and page to
 * ProductViewModel. The products observer clears the rows on page 1 and appends them otherwise,
 * and the scroll listener asks for the next page while no load is in progress. Each time the tab
 * becomes visible, onResume reloads the low-stock data, the licence limit, the licence status and
 * the list, using the current page number.
 */
package com.quatador.kakutor.ui.home.module.inventory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.inventory.InventoryProductAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.model.response.InventoryProduct
import com.quatador.kakutor.ui.home.module.inventory.add.EasyAddProductActivity
import com.quatador.kakutor.ui.home.module.inventory.product.GoodsDetailActivity
import com.quatador.kakutor.ui.home.module.inventory.product.ProductViewModel

/**
 * Inventory tab listing products (goods and services) with search, type filter, sort and the
 * low-stock filter. A row opens the product's detail; the FAB adds a product within the licence
 * limit.
 */
class GoodsTabFragment : InventoryTabFragmentContext<InventoryProductAdapter.ProductHolder>() {
    companion object {
        private const val ARG_SEARCH = "arg_search"

        /**
         * With isSearch the search field takes the focus once the list is shown.
         */
        fun newInstance(isSearch: Boolean = false) = GoodsTabFragment().apply {
            // A missing argument reads as false through getBoolean's default.
            arguments = bundleOf(ARG_SEARCH to isSearch)
        }
    }

    private val viewModel: ProductViewModel by viewModelsFactory { ProductViewModel(appContext) }
    /**
     * The adapter holds this list by reference; it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private val listOfProduct: MutableList<InventoryProduct> = mutableListOf()

    override val titleCategoryDialog: String
        get() = getString(R.string.kategori)
    override val titleValueDialog: String
        get() = getString(R.string.harga)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnMutation.visibility = View.GONE
            chipFilterValue.visibility = View.GONE
            chipFilterCategory.text = getString(R.string.kategori)
            chipFilterCategory.setOnClickListener { showFilterCategoryDialog() }

            listAdapter = InventoryProductAdapter(requireActivity(), listOfProduct) { redirectToDetail(it) }
                .also { it.totalDataSuffix = getString(R.string.produk) }
            // Sort options are added only when there is no saved state, so a recreated view does
            // not add the same options a second time.
            if (savedInstanceState == null) listOfSort.addAll(ConstantValues.LIST_INVENTORY_PRODUCT_SORT)
            if (arguments?.getBoolean(ARG_SEARCH) == true) edtSearch.requestFocus()
        }

        viewModel.products.observe(viewLifecycleOwner) {
            if (it != null) {
                listAdapter?.progressVisible = false
                // totalData is the number of rows loaded so far, not the server total: two pages
                // of 20 give 40.
                if (queryPageNumber == 1) listOfProduct.clear()
                listOfProduct.addAll(it)
                totalPage = viewModel.totalPage
                totalData = listOfProduct.size.toLong()
                listAdapter?.totalData = totalData
                listAdapter?.notifyDataSetChanged()
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                listAdapter?.progressVisible = false
                showPopupWarning(parentCoordinator, it.message, AppContext.PopupState.ERROR)
                // Reset to null because LiveData replays its last value to a new observer, which
                // would show the same error again after the view is recreated.
                viewModel.liveError.value = null
            }
        }

        val layoutManager = viewBinding.recyclerInvoice.layoutManager
            ?: LinearLayoutManager(appContext).also { viewBinding.recyclerInvoice.layoutManager = it }
        setupRecyclerViewForPagingData(viewBinding.recyclerInvoice, layoutManager) {
            // No new page is requested while one is loading or once the last page is reached; with
            // totalPage 3, page 3 stops paging.
            if (listAdapter?.progressVisible != true && queryPageNumber < totalPage) {
                queryPageNumber++
                requestGetDataList()
            }
        }
    }

    override fun onClickAddItem() {
        // Without access, the dialog shows the suspension message when the account is suspended,
        // and otherwise the limit message with the capacity of the first limit entry.
        if (isAccessGranted()) {
            activityLauncher.launch(Intent(requireContext(), EasyAddProductActivity::class.java)
                .putExtra("type", "INVENTORY_CATEGORY_GOODS"))
        } else {
            (activity as AppActivity).showDialogPaymentLabaSaku(
                if (_isSuspend) getString(R.string.error_account_suspended) else getString(
                    R.string.dynamic_limit_error,
                    _limitLicenseModel.first().capacity.toInt().toString(),
                    getString(R.string.produk).lowercase()
                )
            )
        }
    }

    override fun requestGetDataList() {
        val token = userToken ?: return
        // Page 1 clears the rows at once so stale results are not shown while the new query loads.
        if (queryPageNumber == 1) {
            listOfProduct.clear()
            listAdapter?.notifyDataSetChanged()
        }
        listAdapter?.progressVisible = true
        // Ids chosen in the category dialog are sent as the type filter; categoryId is always null
        // here.
        viewModel.getProducts(
            token = token,
            type = queryCategoryIds.toList(),
            search = querySearch,
            sortBy = querySortBy,
            sortType = querySortType,
            pageSize = queryPageSize,
            pageNumber = queryPageNumber,
            categoryId = null,
            isLowStock = isLowStock
        )
    }

    private fun redirectToDetail(model: InventoryProduct) {
        activityLauncher.launch(Intent(requireContext(), GoodsDetailActivity::class.java)
            .putExtra("_id", model.id)
            .putExtra("type", model.itemType))
    }

    override fun onFilterItemSelected(hasValueSelected: Boolean) {
        // A selected filter keeps the chip text set elsewhere; only an empty selection restores
        // the default label.
        if (!hasValueSelected) viewBinding.chipFilterCategory.text = getString(R.string.kategori)
    }

    /**
     * Nothing to do on result because onResume, which runs on return, already reloads the list.
     */
    override fun onResultRetrieved(result: Intent?) {}

    override fun onResume() {
        super.onResume()
        clearDropList()
        userToken?.let { viewModel.getLowStock(it) }
        getLimitLicense(listOf("PRODUCT")) { onSuccessGetLimit(it) }
        getStatusLicense { onSuccessGetStatus(it) }
        requestGetDataList()
    }
}
