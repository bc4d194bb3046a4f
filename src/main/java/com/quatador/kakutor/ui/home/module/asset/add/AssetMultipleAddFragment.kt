/*
 * Manages a list of several new assets that is shared with the hosting activity through an
 * activity-scoped AddAssetViewModel. The local listNewAssets is refilled from the view model's
 * list, and the same instance is handed to the adapter and to AddAssetMultiDialog. Adding, editing
 * and deleting entries mutate that list in place, notify the adapter, and push the quantity, total
 * price and list back to the view model. Because of that, the next button and the back button only
 * need to close the screen.
 */
package com.quatador.kakutor.ui.home.module.asset.add

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.asset.AssetMultipleAddAdapter
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.AssetMultipleActionListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.app.WrapContentLinearLayoutManager
import com.quatador.kakutor.databinding.FragmentAssetMultipeAddBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.asset.AddAssetMultiDialog
import com.quatador.kakutor.model.request.AssetMultiple
import com.quatador.kakutor.model.response.OldNewValue

class AssetMultipleAddFragment : AppFragment() {
    var errors: MutableList<OldNewValue>? = null
    val viewModel: AddAssetViewModel by activityViewModels()
    private lateinit var binding: FragmentAssetMultipeAddBinding
    lateinit var adapterAssetMultiple: AssetMultipleAddAdapter
    /**
     * Mutated in place and never reassigned, so the adapter and dialogs keep pointing at the same
     * contents; every change must be followed by an adapter notify call.
     */
    val listNewAssets: MutableList<AssetMultiple> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAssetMultipeAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set status bar color
        activity?.window?.apply {
            // The window only paints statusBarColor when it draws the system bar backgrounds
            // itself, so this flag goes first.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(appContext, R.color.green_status_bar)

            // Clear the light status bar appearance so the status bar icons stay light
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ (API 30+)
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Android 10 and below (API 29 and below)
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = 0 // Clear all flags
            }
        }


        // Registering the observers before the adapter exists still works, because LiveData
        // delivers values only once the view lifecycle is started, which is after onViewCreated
        // returns.
        setupViewModel()
        binding.toolbar.pageTitle.text = getString(R.string.daftar_aset_baru)
        adapterAssetMultiple = AssetMultipleAddAdapter(listNewAssets, errors,
            object : AssetMultipleActionListener {
                override fun onEditAsset(assetMultiple: AssetMultiple, position: Int) {
                    openAddAsset(assetMultiple, position)
                }

                override fun onDeleteAsset(assetMultiple: AssetMultiple, position: Int) {
                    DecisionDialogV2(
                        title = "Hapus Aset?",
                        positiveText = "Hapus",
                        messageText = "Yakin untuk menghapus aset ini?",
                        type = DecisionDialogV2.Companion.DecisionType.ERROR,
                        listener = object : DecisionDialogListener {
                            override fun onAction() {
                                // The quantity drops by one, or becomes 0 when no value is set,
                                // and the price is recomputed from the remaining count. For
                                // example, 3 assets left at an acquisition price of 100 gives 300.
                                listNewAssets.removeAt(position)
                                adapterAssetMultiple.notifyItemRemoved(position)
                                viewModel.setQtyAsset(viewModel.qtyAsset.value?.minus(1) ?: 0)
                                viewModel.setPriceAsset(listNewAssets.size * viewModel.getAcquisitionPrice())
                                // When a single asset remains, its fields are copied into the
                                // single-asset fields of the view model and the screen is closed,
                                // so the flow falls back to one asset.
                                if (listNewAssets.size == 1) {
                                    viewModel.setNameAsset(listNewAssets.first().name)
                                    viewModel.setCodeAsset(listNewAssets.first().code)
                                    viewModel.setNote(listNewAssets.first().note)
                                    viewModel.setInvoiceTaxNumber(listNewAssets.first().invoiceTaxNo)
                                    viewModel.setImgMaster(listNewAssets.first().imageURL)
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                    listNewAssets.clear()
                                }
                            }

                            override fun onCancel() {

                            }
                        }).show(childFragmentManager, "dialog_decision")
                }
            })

        binding.rcListAset.layoutManager = WrapContentLinearLayoutManager(appContext)
        binding.rcListAset.adapter = adapterAssetMultiple
        // This cast throws if the fragment is hosted by any activity other than AssetAddActivity.
        binding.toolbar.btnBack.setOnClickListener {
            (activity as AssetAddActivity).onBackPressedDispatcher.onBackPressed()
        }
        binding.layoutBottomAction.btnCancel.visibility = View.GONE
        binding.layoutBottomAction.btnSave.text = getString(R.string.selanjutnya)
        binding.layoutBottomAction.tvTotal.setTextColor(
            ContextCompat.getColor(
                appContext,
                R.color.text_primary
            )
        )
        // No saving happens here, because each edit has already been written to the view model.
        binding.layoutBottomAction.btnSave.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.layoutBottomAction.tvLabel.text = getString(R.string.jumlah_aset)
        // This is only the initial value; the qtyAsset observer overwrites it whenever the
        // quantity changes.
        binding.layoutBottomAction.tvTotal.text = listNewAssets.size.toString()
        binding.btnAddAsset.setOnClickListener {
            // The new name is the view-model name followed by the next quantity, so a base name
            // "Laptop" with quantity 3 gives "Laptop 4".
            val newName = "${viewModel.getNameAsset() ?: ""} ${(viewModel.qtyAsset.value?.plus(1)).toString()}"
            // The new code is the last entry's code plus one, zero-padded to six digits, so
            // "000041" becomes "000042". This needs a non-empty list and a numeric last code;
            // otherwise last() or toInt() throws.
            val newCode = String.format("%06d", listNewAssets.last().code.toInt() + 1)
            openAddAsset(
                AssetMultiple(
                    newName,
                    newCode,
                    viewModel.getImgMaster() ?: "",
                    "",
                    "",
                    viewModel.masterImage.value
                )
            )
        }
    }


    private fun setupViewModel() {
        viewModel.qtyAsset.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.layoutBottomAction.tvTotal.text = it.toString()
            // Hiding the add button once the quantity reaches 10 caps the list at 10 assets.
            binding.btnAddAsset.visibility = if (it < 10) View.VISIBLE else View.GONE
        }
        // The contents are copied into the existing list rather than replacing it, so the adapter
        // stays bound to the same instance.
        viewModel.listMultiAssets.observe(viewLifecycleOwner) {
            it?.let { list ->
                listNewAssets.clear()
                listNewAssets.addAll(list)
                adapterAssetMultiple.notifyDataSetChanged()
            }
        }
    }

    private fun openAddAsset(
        newAssetMultiple: AssetMultiple,
        position: Int? = null,
    ) {
        // A non-null position means an edit of the entry at that index. For a new asset, size+1 is
        // passed instead, which is the asset's 1-based number in the list.
        val dialog = AddAssetMultiDialog(
            newAssetMultiple,
            position != null,
            position?: (listNewAssets.size+1),
            listNewAssets
        ) { asset ->
            if (position != null) {
                // The master image URL is taken from the first entry that has a non-blank
                // imageURL, or set to null if none has one.
                val assetWithImage = listNewAssets.firstOrNull { it.imageURL.isNotBlank() }
                viewModel.setImgMaster(assetWithImage?.imageURL)
                // The entry is matched by code, so the picked image file lands on the asset with
                // the same code.
                listNewAssets.firstOrNull { it.code == asset.code }?.let {
                    it.imageFile = asset.imageFile
                }
                viewModel.setMasterImage(asset.imageFile)
                viewModel.updateMultiAsset(listNewAssets)
                adapterAssetMultiple.notifyItemChanged(position)
            } else {
                listNewAssets.add(asset)
                // lastIndexOf finds the slot that was just appended, which is the position given
                // to the insert animation.
                adapterAssetMultiple.notifyItemInserted(listNewAssets.lastIndexOf(asset))
                // The quantity goes up by one, or becomes 0 when no value is set, before the list
                // and the price are pushed to the view model.
                viewModel.setQtyAsset(viewModel.qtyAsset.value?.plus(1) ?: 0)
                viewModel.updateMultiAsset(listNewAssets)
                viewModel.setPriceAsset(listNewAssets.size * viewModel.getAcquisitionPrice())
            }
        }
        dialog.show(childFragmentManager, "dialog_add_multiple_asset")
    }
}
