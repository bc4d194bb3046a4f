/*
 * Product detail tab that fetches the product named by its arguments every time it resumes and
 * fills the views from ProductViewModel's detailProduct. Each emission also reports the name and
 * code to the host through newDataReceiver. The host activity must be an InventoryDetailContext,
 * because the edit and stock buttons call into it. Deletion goes through a confirmation dialog,
 * then sets RESULT_OK with action "deleted" and finishes the host.
 */
package com.quatador.kakutor.ui.home.module.inventory.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.RetrieveNewDataListener
import com.quatador.kakutor.databinding.FragmentInventoryGoodsAndServiceDetailBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.ui.home.module.inventory.InventoryDetailContext
import com.quatador.kakutor.util.FormatterUtil

/**
 * Shows one product's details (goods or service, by type) and passes its name and code to the host
 * through newDataReceiver. Edit opens the host's edit screen, stock opens the stock per warehouse,
 * delete removes the product and closes the host with "deleted".
 */
class GoodsDetailTabFragment : AppFragment() {
    companion object {
        private const val ARG_ID = "arg_id"
        private const val ARG_TYPE = "arg_type"

        fun newInstance(referenceId: String, type: String) = GoodsDetailTabFragment().apply {
            arguments = bundleOf(ARG_ID to referenceId, ARG_TYPE to type)
        }
    }

    /**
     * No-op default so the observer can always call it; the host replaces it to receive the data.
     */
    var newDataReceiver: RetrieveNewDataListener = object : RetrieveNewDataListener {
        override fun onRetrieved(data: Map<String, String?>) {}
    }

    /**
     * Set in onCreateView and never cleared, so it keeps the last inflated view.
     */
    private lateinit var _binding: FragmentInventoryGoodsAndServiceDetailBinding
    private val viewModel: ProductViewModel by viewModelsFactory { ProductViewModel(appContext) }

    /**
     * A missing id reads as an empty string, and a missing type as "GOODS".
     */
    private val referenceId: String get() = requireArguments().getString(ARG_ID).orEmpty()
    private val type: String get() = requireArguments().getString(ARG_TYPE) ?: "GOODS"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInventoryGoodsAndServiceDetailBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact type "GOODS" shows the quantity and the stock button; any other type
        // hides both.
        val isGoods = type == "GOODS"
        // The accumulation block is hidden for every type.
        _binding.layoutAccumulation.isVisible = false
        _binding.layoutQty.isVisible = isGoods
        _binding.btnEditStock.isVisible = isGoods
        _binding.btnEditBottom.isVisible = true
        _binding.btnDelete.isVisible = true

        _binding.swipeRefresh.setOnRefreshListener {
            _binding.swipeRefresh.isRefreshing = false
            requestGetData()
        }
        // Casting the host fails with ClassCastException unless the activity is an
        // InventoryDetailContext.
        _binding.btnEditBottom.setOnClickListener { (activity as InventoryDetailContext).onClickEdit(type) }
        _binding.btnEditStock.setOnClickListener {
            val host = activity as InventoryDetailContext
            // The stock fragment gets this product's id and the host's coordinator.
            host.replaceFragment(GoodsStockTabFragment(referenceId, host.viewBinding.coordinator), "stock_goods_fragment")
        }
        _binding.btnDelete.setOnClickListener { confirmDelete() }

        viewModel.detailProduct.observe(viewLifecycleOwner) {
            // Null emissions are skipped, leaving the loading state as it is.
            if (it == null) return@observe
            setMainLoadingVisibility(false)
            _binding.tvNameProduct.text = it.name
            _binding.tvCodeProduct.text = it.code
            // An empty category, unit or note is shown as "-".
            _binding.tvCategory.setTextValue(it.categoryDesc.ifEmpty { "-" })
            _binding.unitType.setTextValue(it.unit.ifEmpty { "-" })
            _binding.tvQty.setTextValue(FormatterUtil.toSeparateDecimalNumber(it.stock))
            _binding.tvSellPrice.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it.sellingPrice))
            _binding.tvBuyPrice.text = getString(R.string.dynamic_currency, FormatterUtil.toSeparateDecimalNumber(it.purchasePrice))
            _binding.tvNote.setTextValue(it.note.ifEmpty { "-" })
            // A blank thumbnail loads nothing, so the image view keeps its current drawable.
            if (it.imageThumbnailUrl.isNotBlank()) {
                Glide.with(appContext).load(urlGenerateContactAvatar(it.imageThumbnailUrl))
                    .placeholder(R.drawable.ic_cube).centerCrop().into(_binding.imageProduct)
            }
            // Sent again on every emission, so each refresh updates the host with the latest name
            // and code.
            newDataReceiver.onRetrieved(mapOf("code" to it.code, "name" to it.name))
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(_binding.coordinator, it.message, AppContext.PopupState.ERROR)
                // Reset to null so a recreated view does not replay the same error.
                viewModel.liveError.value = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume shows changes made in the edit or stock screens once the tab is
        // visible again.
        requestGetData()
    }

    private fun requestGetData() {
        val token = userToken ?: return
        viewModel.getDetailProductById(token, referenceId, type)
    }

    private fun confirmDelete() {
        DecisionDialogV2(
            title = "Hapus Produk?",
            positiveText = getString(R.string.hapus),
            messageText = "Produk akan terhapus secara permanen",
            type = DecisionDialogV2.Companion.DecisionType.ERROR,
            listener = object : DecisionDialogListener {
                override fun onAction() {
                    // Without a token, confirming does nothing.
                    val token = userToken ?: return
                    viewModel.deleteProduct(token, referenceId, type) {
                        // activity is null-checked because the callback may come after the
                        // fragment is detached; the "deleted" extra lets the caller tell a
                        // deletion from other results.
                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("action", "deleted"))
                        activity?.finish()
                    }
                }

                override fun onCancel() {}
            }
        ).show(childFragmentManager, "dialog_delete")
    }
}
