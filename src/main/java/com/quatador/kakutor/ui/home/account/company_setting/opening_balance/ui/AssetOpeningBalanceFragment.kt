/*
 * Shows and edits the list of opening-balance assets held in listAsset, which the adapter and the
 * view-model observers share. Saved assets and categories load from the view model, and the user
 * adds, edits or deletes rows through dialogs, each of which ends in onDataChanged. That call
 * refreshes the host's button text, the server-side totals and the info panel. When the host moves
 * next, back or closes, the whole list is written back and the fragment waits for that write.
 * Adding is gated by the license limits requested for "TRX" and "ASSET", which are cached in four
 * counters.
 */
package com.quatador.kakutor.ui.home.account.company_setting.opening_balance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.opening_balance.AssetOBAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AssetOBActionListener
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.databinding.FragmentOpeningBalanceAssetsBinding
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.dialog.opening_balance.AddAssetOpeningBalanceDialog
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.request.OpeningBalanceAssetItem
import com.quatador.kakutor.ui.home.account.company_setting.opening_balance.OpeningBalanceActivity
import com.quatador.kakutor.util.FormatterUtil

class AssetOpeningBalanceFragment : OpeningBalanceContext() {

    private lateinit var binding: FragmentOpeningBalanceAssetsBinding

    override lateinit var listener: OpeningBalanceActivity.OpeningBalanceListener

    lateinit var adapterAsset: AssetOBAdapter

    private val listCategories: MutableList<ExpandableItemModel> = mutableListOf()

    val listAsset: MutableList<OpeningBalanceAssetItem> = mutableListOf()

    /**
     * A zero in any of these four counters means it has not been read yet, so showDialog and the
     * delete action fill it on first use from the first and second entries of _limitLicenseModel.
     * A value that really is zero is read again each time.
     */
    var limitTrx = 0
    var limitAsset = 0

    var usedTrx = 0
    var usedAsset = 0

    /**
     * Returns false without a token. Otherwise it submits the current listAsset and suspends until
     * that job ends; the empty callback means nothing else happens on completion, and true is
     * returned regardless of the outcome.
     */
    override suspend fun onNext(): Boolean {
        val userToken = userToken ?: run {
            return false
        }

        val job = viewModel.submitAsset(userToken, listAsset) {
        }

        job.join()

        return true
    }

    /**
     * Uses the same submit-and-wait as onNext, so going back also saves the list.
     */
    override suspend fun onBack(): Boolean {
        val userToken = userToken ?: run {
            return false
        }

        val job = viewModel.submitAsset(userToken, listAsset) {
        }

        job.join()

        return true
    }

    /**
     * Closing saves the list in the same way before the host proceeds.
     */
    override suspend fun onClose(): Boolean {
        val userToken = userToken ?: run {
            return false
        }

        val job = viewModel.submitAsset(userToken, listAsset) {
        }

        job.join()

        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOpeningBalanceAssetsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapterAsset = AssetOBAdapter(

            listAsset,

            object : AssetOBActionListener {
                override fun onEditAsset(asset: OpeningBalanceAssetItem, position: Int) {

                    // An asset is editable only when its status is null, empty or exactly
                    // "ACTIVE"; any other status shows the error popup instead.
                    if (!asset.status.isNullOrEmpty() && asset.status != "ACTIVE") {
                        showPopupWarning(
                            binding.root,
                            "Aset ini tidak bisa diubah karena sudah dijual atau dilepas",
                            AppContext.PopupState.ERROR
                        )
                    } else {

                        val dialog = AddAssetOpeningBalanceDialog(
                            modelEdit = asset,
                            listCategories = listCategories
                        ) {
                            // Swaps the edited row in place with the first asset the dialog
                            // returns, so only that position has to be redrawn.
                            listAsset.removeAt(position)
                            listAsset.add(position, it.first())
                            adapterAsset.notifyItemChanged(position)

                            onDataChanged()
                        }

                        dialog.show(childFragmentManager, "dialog_add_asset")
                    }

                }

                override fun onDeleteAsset(asset: OpeningBalanceAssetItem, position: Int) {

                    if (!asset.status.isNullOrEmpty() && asset.status != "ACTIVE") {
                        showPopupWarning(
                            binding.root,
                            "Aset ini tidak bisa dihapus karena sudah dijual atau dilepas",
                            AppContext.PopupState.ERROR
                        )
                    } else {

                        DecisionDialogV2(
                            title = "Hapus Aset?",
                            positiveText = "Hapus",
                            messageText = "Akumulasi total penyusutan akan dihitung kembali secara otomatis jika anda menghapus",
                            type = DecisionDialogV2.Companion.DecisionType.ERROR,
                            listener = object : DecisionDialogListener {
                                override fun onAction() {
                                    // Removes the row by the position captured when the action was
                                    // tapped, then makes sure the counters are loaded before
                                    // lowering them.
                                    listAsset.removeAt(position)
                                    adapterAsset.notifyItemRemoved(position)

                                    if (limitTrx == 0) limitTrx = _limitLicenseModel[0].capacity.toInt()
                                    if (limitAsset == 0) limitAsset = _limitLicenseModel[1].capacity.toInt()
                                    if (usedTrx == 0) usedTrx = _limitLicenseModel[0].used.toInt()
                                    if (usedAsset == 0) usedAsset = _limitLicenseModel[1].used.toInt()

                                    // Both usages drop by one for each deleted asset. For example,
                                    // with used 4 read from the license model, usedTrx becomes 3,
                                    // freeing room for another add in showDialog.
                                    usedTrx -= 1
                                    usedAsset -= 1

                                    onDataChanged()
                                }

                                override fun onCancel() {}
                            }
                        ).show(childFragmentManager, "dialog_confirm_delete")

                    }

                }
            }
        )

        binding.rcProduct.apply {
            adapter = adapterAsset
        }

        binding.btnAddAsset.setOnClickListener { showDialog() }

        getLimitLicense(listOf(
            "TRX",
            "ASSET"
        ),
            {}
        )

        setupViewModel()
    }

    /**
     * The positive button reads "lanjut" when there are assets and "lewati" when the list is
     * empty. The recalculated totals come back through the depreciationAsset and valueAsset
     * observers, not as a return value.
     */
    private fun onDataChanged() {

        listener.changePositiveButtonText(
            if (listAsset.isNotEmpty()) getString(R.string.lanjut) else getString(R.string.lewati)
        )

        getCalculationAsset()

        binding.layoutAsetInfo.isVisible = listAsset.isNotEmpty()

    }

    private fun setupViewModel() {
        // Categories are copied into the same list instance that the add and edit dialogs were
        // given, so dialogs created later see the loaded categories.
        viewModel.listCategories.observe(viewLifecycleOwner) {
            it?.let {
                listCategories.apply {
                    clear()
                    addAll(it)
                }
            }
        }

        viewModel.depreciationAsset.observe(viewLifecycleOwner) {
            it?.let {
                binding.tvTotalDepreciation.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.toDouble())
                )
            }
        }

        viewModel.valueAsset.observe(viewLifecycleOwner) {
            it?.let {
                binding.tvTotal.text = getString(
                    R.string.dynamic_currency,
                    FormatterUtil.doubleToSeparateNumber(it.toDouble())
                )
            }
        }

        // The server list replaces the local one wholesale, dropping any local changes not yet
        // submitted. Unlike onDataChanged, this path does not request a recalculation.
        viewModel.listAssetsOB.observe(viewLifecycleOwner) {
            it?.let {
                listAsset.apply {
                    clear()
                    addAll(it)
                }

                adapterAsset.notifyDataSetChanged()

                listener.changePositiveButtonText(
                    if (listAsset.isNotEmpty()) getString(R.string.lanjut) else getString(R.string.lewati)
                )

                binding.layoutAsetInfo.isVisible = listAsset.isNotEmpty()

                listener.showLoading(false)
            }
        }
        viewModel.liveError.observe(viewLifecycleOwner) {
            it?.let {
                onResponseError(it.message, it.code, it.messageType)
                // Clears the error after handling it, so the same error is not reported a second
                // time when the LiveData is observed again.
                viewModel.liveError.value = null
                listener.showLoading(false)
            }
        }

        // The fetch starts only after all observers are registered, so its responses reach the
        // view.
        getData()
    }

    private fun getData() {
        // Without a token, nothing is requested and the list stays empty.
        val userToken: String = userToken ?: return

        viewModel.requestListCategories(userToken)

        viewModel.getAsset(userToken)
    }

    private fun getCalculationAsset() {
        val userToken: String = userToken ?: return

        // The totals are computed by the view model from the full current list, not incrementally.
        viewModel.calculateValueAsset(userToken, listAsset)
    }

    private fun showDialog() {
        if (limitTrx == 0) limitTrx = _limitLicenseModel[0].capacity.toInt()
        if (limitAsset == 0) limitAsset = _limitLicenseModel[1].capacity.toInt()
        // Usage also counts assets added locally that are not yet saved
        if (usedTrx == 0) usedTrx = _limitLicenseModel[0].used
            .toInt() + (listAsset.size - (viewModel.listAssetsOB.value?.size ?: 0))
        if (usedAsset == 0) usedAsset = _limitLicenseModel[1].used
            .toInt() + (listAsset.size - (viewModel.listAssetsOB.value?.size ?: 0))

        // The transaction limit is checked before the asset limit, so when both are exhausted only
        // the transaction message is shown.
        if (usedTrx < limitTrx) {
            if (usedAsset < limitAsset) {
                // The dialog is given the remaining quota, not the usage. For example, with
                // limitAsset 10 and usedAsset 7 it receives 3.
                AddAssetOpeningBalanceDialog(
                    listCategories = listCategories,
                    usedAsset = limitAsset - usedAsset,
                    usedTrx = limitTrx - usedTrx
                ) {
                    // The dialog may return several assets, and both counters rise by that number.
                    // The whole appended range is signalled as inserted.
                    listAsset.addAll(it)
                    usedTrx += it.size
                    usedAsset += it.size
                    adapterAsset.notifyItemRangeInserted(listAsset.size - it.size, it.size)

                    onDataChanged()
                }.show(childFragmentManager, "dialog_add_asset")
            } else {
                (activity as AppActivity).showDialogPaymentLabaSaku(getString(
                    R.string.dynamic_limit_error,
                    limitAsset.toString(),
                    getString(R.string.aset).lowercase()
                ))
            }
        } else {
            (activity as AppActivity).showDialogPaymentLabaSaku(getString(
                R.string.dynamic_limit_error,
                limitTrx.toString(),
                getString(R.string.transaksi).lowercase()
            ))
        }
    }

}
