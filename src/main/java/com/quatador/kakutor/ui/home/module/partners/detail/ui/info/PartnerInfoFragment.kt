/*
 * Shows one partner's details, identified by the id stored in the fragment arguments, and offers
 * actions on that partner: edit additional info, delete, choose shared info, disconnect and send a
 * connect request. onViewCreated wires the buttons, then setupViewModel subscribes to the view
 * model's error, partner and share-settings LiveData and starts the first fetch through
 * getPartnerInfo. Action callbacks either refetch, so the observers redraw the screen, or close
 * the activity after a delete. The dontAskAgain field, filled from the loaded share settings,
 * decides whether the connect flow shows a second share picker. Before actionSubmit sends the
 * connect request, that flow stores its choices in the view model's types, sharedInfoRequest and
 * notAskAgain.
 */
package com.quatador.kakutor.ui.home.module.partners.detail.ui.info

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext.PopupState
import com.quatador.kakutor.app.AppFragment
import com.quatador.kakutor.app.DecisionDialogListener
import com.quatador.kakutor.constants.CONTACT_TYPE_MAPPING
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ContactType
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.FragmentPartnerInfoBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialogV2
import com.quatador.kakutor.dialog.DecisionDialogV2
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.CompanyShare
import com.quatador.kakutor.ui.home.module.partners.detail.PartnerDetailActivity
import com.quatador.kakutor.ui.home.module.partners.detail.additional_info.AdditionalInfoPartnerActivity
import com.quatador.kakutor.util.FormatterUtil

/**
 * The no-argument constructor is what Android uses to recreate the fragment. The secondary
 * constructor puts the id in the arguments bundle so that it survives recreation.
 */
class PartnerInfoFragment() : AppFragment() {
    constructor(idPartner: String?) : this() {
        arguments = bundleOf(ARG_ID to idPartner)
    }

    companion object {
        private const val ARG_ID = "arg_id"
    }

    /**
     * This is read from the arguments on every access. requireArguments throws if the fragment was
     * built without a bundle. The value is null when no id was passed, and every action then
     * returns early.
     */
    private val idPartner: String? get() = requireArguments().getString(ARG_ID)

    private lateinit var binding: FragmentPartnerInfoBinding

    private val viewModel: PartnerInfoViewModel by viewModelsFactory {
        PartnerInfoViewModel(appContext)
    }

    /**
     * This tracks whether the additional-info section is expanded. onViewCreated resets it to
     * false, so a recreated view always starts collapsed.
     */
    private var isShowAdditional: Boolean = false
    /**
     * It starts as true until the share settings load. If Connect is tapped before then, the share
     * picker is skipped and actionSubmit runs directly.
     */
    private var dontAskAgain: Boolean = true
    /**
     * This keeps the button label, the up or down arrow and the section's visibility matching the
     * flag. It reads binding, so it may only run after onCreateView.
     */
    private fun setShowAdditional(value: Boolean) {
        isShowAdditional = value
        binding.btnShowInfo
            .setText(
                getString(
                    if (isShowAdditional) R.string.sembunyikan_info_tambahan
                    else R.string.lihat_info_tambahan
                )
            )
        val icon = ContextCompat.getDrawable(
            appContext,
            if (isShowAdditional) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100,
        )
        binding.btnShowInfo.setCompoundDrawablesWithIntrinsicBounds(
            null, null, icon, null
        )
        binding.layoutAdditionalInformation
            .isVisible = isShowAdditional
    }

    /**
     * The launcher is registered while the fragment is being constructed, because activity-result
     * registration must happen before the fragment is started. Its result action is empty.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.onResultWithAction {

            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the framework adds the returned
        // root to the container itself.
        binding = FragmentPartnerInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getStatusLicense {  }
        setShowAdditional(false)

        binding.btnEditAdditionalInfo
            .setOnClickListener {
                // A suspended account sees the suspension payment dialog and no action runs. The
                // same guard protects delete, share settings, disconnect and connect. The
                // additional-info toggle and the payable and receivable rows are not guarded. This
                // code assumes the host activity is an AppActivity.
                if (_isSuspend) {
                    (this.activity as AppActivity)
                        .showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // The editor receives the partner id under the "_id" extra. A null id is passed
                // through unchanged.
                activityLauncher.launch(
                    Intent(appContext, AdditionalInfoPartnerActivity::class.java)
                        .putExtra("_id", idPartner)
                )
            }

        binding.btnDelete
            .setOnClickListener {
                if (_isSuspend) {
                    (this.activity as AppActivity)
                        .showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // Deletion runs only from the dialog's positive action. Cancelling leaves
                // everything as it is.
                DecisionDialogV2(
                    title = "Hapus Mitra?",
                    positiveText = "Hapus",
                    messageText = "Mitra akan terhapus secara permanen dari daftar, semua transaksi yang berhubungan dengan kontak ini akan dialihkan ke Contact General",
                    type = DecisionDialogV2.Companion.DecisionType.ERROR,
                    listener = object : DecisionDialogListener {
                        override fun onAction() {
                            deletePartner()
                        }

                        override fun onCancel() {
                        }
                    }
                )
                    .show(childFragmentManager, "dialog_decision")
            }

        binding.btnSettingInfo
            .setOnClickListener {
                if (_isSuspend) {
                    (this.activity as AppActivity)
                        .showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                openInfoShareDialog()
            }

        binding.btnShowInfo
            .setOnClickListener {
                setShowAdditional(!isShowAdditional)
            }

        binding.btnDisconnect
            .setOnClickListener {
                if (_isSuspend) {
                    (this.activity as AppActivity)
                        .showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                // Disconnect also needs confirmation. After it succeeds, requestDisconnect
                // refetches so the status block redraws.
                DecisionDialogV2(
                    title = "Putuskan Hubungan?",
                    messageText = "Transaksi mitra terhubung masih akan terhubung dengan mitra",
                    positiveText = "Putuskan",
                    type = DecisionDialogV2.Companion.DecisionType.ERROR,
                    listener = object : DecisionDialogListener {
                        override fun onAction() {
                            requestDisconnect()
                        }

                        override fun onCancel() {
                        }
                    }
                )
                    .show(childFragmentManager, "dialog_confirm")
            }

        binding.btnConnect
            .setOnClickListener {
                if (_isSuspend) {
                    (this.activity as AppActivity)
                        .showDialogPaymentLabaSaku(getString(R.string.error_account_suspended))
                    return@setOnClickListener
                }
                openDialogTypePartner()
            }

        binding.swipeRefresh
            .setOnRefreshListener {
                getPartnerInfo()

                // The spinner is cleared as soon as getPartnerInfo returns, so it does not follow
                // the progress of the loading.
                binding.swipeRefresh.isRefreshing = false
            }

        // The payable row opens the transaction list with status entry 2 and partner type entry 1.
        // The receivable row below uses type entry 0. If the partner has not loaded yet, the
        // partner id sent is an empty string.
        binding.layoutPayable
            .setOnClickListener {
                (activity as PartnerDetailActivity)
                    .navigateToTransaction(
                        statusItem = ConstantValues.LIST_TRANSACTION_STATUS[2],
                        typeList = mutableListOf(ConstantValues.LIST_TRANSACTION_PARTNER[1]),
                        partnerId = viewModel.partner.value?.contactId ?: ""
                    )
            }
        binding.layoutReceivable
            .setOnClickListener {
                (activity as PartnerDetailActivity)
                    .navigateToTransaction(
                        statusItem = ConstantValues.LIST_TRANSACTION_STATUS[2],
                        typeList = mutableListOf(ConstantValues.LIST_TRANSACTION_PARTNER[0]),
                        partnerId = viewModel.partner.value?.contactId ?: ""
                    )
            }

        // The listeners are set first. setupViewModel then attaches the observers and triggers the
        // first fetch.
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.liveError
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    showPopupWarning(
                        binding.coordinatorLayout,
                        message = it.message,
                        state = PopupState.ERROR,
                    )
                    // The error is reset to null after it is shown, so a new observer does not
                    // show the same error again. The null this posts comes back through the
                    // observer and is ignored by the null check.
                    viewModel.liveError.value = null
                }
            })
        viewModel.partner
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    binding.tvName.setTextValue(it.name)
                    binding.tvIdCompany.setTextValue(it.code)
                    binding.tvMerkName.setTextValue(it.brand)
                    binding.tvAddressCompany.setTextValue(it.address)
                    // When the address is empty, it is hidden both in the header text and on the
                    // card. Phone and email on the card are hidden the same way.
                    binding.cardPartner.tvAddress.isVisible = it.address.isNotEmpty()
                    binding.tvAddressCompany.isVisible = it.address.isNotEmpty()
                    binding.cardPartner.tvAddress.text = it.address
                    binding.cardPartner.tvCode.text = it.code
                    binding.cardPartner.tvMerk.text = it.brand
                    binding.cardPartner.tvCompany.text = it.name
                    binding.cardPartner.tvPhone.text = it.phone
                    binding.cardPartner.tvPhone.isVisible = it.phone.isNotEmpty()
                    binding.cardPartner.tvEmail.text = it.email
                    binding.cardPartner.tvEmail.isVisible = it.email.isNotEmpty()
                    applyImage(it.imageUrl)

                    // A null amount is shown as 0. For example, a salesTotalAmount of 1500000 is
                    // grouped by longToSeparateNumber and then placed in the dynamic_currency
                    // string. The quantity fields below get the same grouping but no currency.
                    binding.tvValueSell.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.salesTotalAmount ?: 0L))
                    binding.tvValuePurchase.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.purchaseTotalAmount ?: 0L))
                    binding.tvPayable.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.payableTotalAmount ?: 0L))
                    binding.tvReceivable.text = getString(R.string.dynamic_currency, FormatterUtil.longToSeparateNumber(it.receivableTotalAmount ?: 0L))
                    binding.tvTotalReceivable.text = FormatterUtil.longToSeparateNumber(it.receivableQty ?: 0L)
                    binding.tvTotalPayable.text = FormatterUtil.longToSeparateNumber(it.payableQty ?: 0L)

                    // An empty additional value is shown as "-". A missing additionalInfoPartner
                    // or a null field passes null on to setTextValue.
                    binding.tvNameAdditional.setTextValue(it.additionalInfoPartner?.name?.let { value -> if (value.isEmpty()) "-" else value })
                    binding.tvAddressAdditional.setTextValue(it.additionalInfoPartner?.address?.let { value -> if (value.isEmpty()) "-" else value })
                    binding.tvPhoneAdditional.setTextValue(it.additionalInfoPartner?.phone?.let { value -> if (value.isEmpty()) "-" else value })
                    binding.tvNote.setTextValue(it.additionalInfoPartner?.note?.let { value -> if (value.isNotEmpty()) value else "-" })

                    // DISCONNECT and WAITING both hide Disconnect and share settings, show the
                    // status text and use the disabled card background. Only DISCONNECT leaves
                    // Connect visible. WAITING hides Connect again and gives the status label the
                    // unpaid background.
                    if (it.status == "DISCONNECT" || it.status == "WAITING") {
                        binding.btnDisconnect.isVisible = false
                        binding.btnSettingInfo.isVisible = false
                        binding.cardPartner.tvStatus.isVisible = true
                        binding.cardPartner.tvStatus.text = it.statusDesc
                        binding.btnConnect.isVisible = true
                        binding.cardPartner.card.background = ContextCompat.getDrawable(appContext, R.drawable.bg_partner_card_disable)
                        if (it.status == "WAITING") {
                            binding.btnConnect.isVisible = false
                            binding.cardPartner.tvStatus.background = ContextCompat.getDrawable(appContext, R.drawable.bg_invoice_status_unpaid)
                        }
                    }
                }
            })
        viewModel.sharedInfo
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // This keeps the server's dontAskAgain flag, which openDialogTypePartner
                    // checks and openInfoShareDialog sends back unchanged.
                    dontAskAgain = it.dontAskAgain
                }
            })

        // The fetch starts after the observers are attached, so its results are rendered when they
        // arrive.
        getPartnerInfo()
    }

    private fun getPartnerInfo(){
        // Both the partner id and the user token are required; if either is missing, nothing is
        // requested. Each call requests the partner info and the share settings together.
        val partnerId = idPartner ?: return
        val token = userToken ?: return

        viewModel.getInfoPartner(token, partnerId)
        viewModel.getShareInfo(token)
    }

    internal fun deletePartner(){
        val partnerId = idPartner ?: return
        val token = userToken ?: return

        // On success, a confirmation is shown and the host activity is closed.
        viewModel.deletePartner(token, partnerId) {
            showPopupWarning(
                binding.coordinatorLayout,
                message = getString(R.string.dynamic_success_delete, getString(R.string.data)),
                state = PopupState.SUCCESS,
            )
            activity?.finish()
        }
    }

    private fun applyImage(path: String?) {
        // Any exception thrown while building the load is logged under TAG instead of crashing.
        // skipMemoryCache makes every bind load from disk or network again. The image is
        // center-cropped and then given a corner radius of 16 pixels.
        try {
            Glide.with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(16)
                        )
                )
                .into(binding.cardPartner.imgIcon)
        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}", e)
        }
    }

    private fun openInfoShareDialog() {
        val optionList = arrayListOf<SimpleModel>()
        ConstantValues.COMPANY_INFO_SETTING.forEach { (key: String, id: Int) ->
            optionList.add(SimpleModel(
                id = key,
                value = getString(id),
            ))
        }

        // The settings dialog opens with the loaded share settings preselected. Confirming with no
        // choice sends address, email and phone all as false.
        val defaultShareInfo = mutableListOf<SimpleModel>()
        if (viewModel.sharedInfo.value?.address == true) defaultShareInfo.add(SimpleModel(id = "ADDRESS", value = getString(R.string.alamat)))
        if (viewModel.sharedInfo.value?.email == true) defaultShareInfo.add(SimpleModel(id = "EMAIL", value = getString(R.string.email)))
        if (viewModel.sharedInfo.value?.phone == true) defaultShareInfo.add(SimpleModel(id = "PHONE", value = getString(R.string.no_handphone)))

        // This dialog differs from the one in openDialogInfoShare only in the fifth argument,
        // which is false here and true there. The callback here ignores its boolean.
        CheckBoxFilterDialogV2(
            "Pilih info yang dibagikan?",
            "Pilih informasi yang akan dibagikan dengan mitra:",
            null,
            null,
            false,
            true,
            optionList,
            defaultShareInfo,
        ) { selected: List<SimpleModel>, _: Boolean ->
            val token = userToken ?: return@CheckBoxFilterDialogV2
            // Each flag is true only if the option with that id was selected. For example,
            // choosing just EMAIL sends address false, email true, phone false. dontAskAgain is
            // sent back as it was loaded.
            viewModel.putShareInfo(
                token = token,
                body = CompanyShare(
                    address = selected.any { it.id == "ADDRESS" },
                    email = selected.any { it.id == "EMAIL" },
                    phone = selected.any { it.id == "PHONE" },
                    dontAskAgain = dontAskAgain,
                )
            ) {
                showPopupWarning(
                    binding.root,
                    message = getString(R.string.dynamic_success_saved, getString(R.string.data)),
                    state = PopupState.SUCCESS,
                )

            }
        }.show(childFragmentManager, "dialog_info_share")

    }

    /**
     * After a successful disconnect, the partner is refetched so the status rules in the partner
     * observer hide the disconnect and share buttons.
     */
    internal fun requestDisconnect(){
        val token = userToken ?: return
        val partnerId = idPartner ?: return

        viewModel.disconnectPartner(token, partnerId) {
            getPartnerInfo()
        }
    }

    /**
     * The connect flow has steps in a fixed order: choose the partner types, then optionally
     * choose shared info, then actionSubmit. Each step stores its results in the view model before
     * the request is sent.
     */
    private fun openDialogTypePartner(){
        val listTypeOptions = arrayListOf<SimpleModel>()
        CONTACT_TYPE_MAPPING.forEach { (key: ContactType, id: Int) ->
            listTypeOptions.add(SimpleModel(
                id = key.name,
                value = getString(id)
            ))
        }
        CheckBoxFilterDialogV2(
            "Kirim Undangan",
            "Pilih tipe mitra sebagai:",
            "Minta Hubungkan",
            null,
            false,
            true,
            listTypeOptions,
            emptyList(),
        ) { selected: List<SimpleModel>, _: Boolean ->
            viewModel.types.clear()
            // The previous selection is cleared first, so each confirmation fully replaces the
            // types list. A null id becomes an empty string.
            viewModel.types.addAll(selected.map { it.id.orEmpty() })

            // dontAskAgain holds the server's flag of that name. The connect flow opens the
            // share picker unless that flag is set, as the add-partner screen does.
            if (!dontAskAgain) {
                openDialogInfoShare()
            } else {
                actionSubmit()
            }
        }.show(childFragmentManager, "dialog_info_share")
    }

    /**
     * In the connect flow, the picked options are not sent right away. They are stored in
     * sharedInfoRequest along with the dialog's dontAskAgain checkbox, for requestPartner to use.
     */
    private fun openDialogInfoShare() {
        val optionList = arrayListOf<SimpleModel>()
        ConstantValues.COMPANY_INFO_SETTING.forEach { (key: String, id: Int) ->
            optionList.add(SimpleModel(
                id = key,
                value = getString(id),
            ))
        }
        val defaultList = arrayListOf<SimpleModel>()
        if (viewModel.sharedInfo.value?.address == true) defaultList.add(SimpleModel(id = "ADDRESS", value = getString(R.string.alamat)))
        if (viewModel.sharedInfo.value?.email == true) defaultList.add(SimpleModel(id = "EMAIL", value = getString(R.string.email)))
        if (viewModel.sharedInfo.value?.phone == true) defaultList.add(SimpleModel(id = "PHONE", value = getString(R.string.no_handphone)))

        CheckBoxFilterDialogV2(
            "Pilih info yang dibagikan?",
            "Pilih informasi yang akan dibagikan dengan mitra:",
            null,
            null,
            true,
            true,
            optionList,
            defaultList,
        ) { selected: List<SimpleModel>, isDontAskAgain: Boolean ->
            viewModel.notAskAgain = isDontAskAgain
            // Clearing first means that cancelling and reopening the dialog never keeps choices
            // from a previous pass.
            viewModel.sharedInfoRequest.clear()
            viewModel.sharedInfoRequest.addAll(selected)

            actionSubmit()
        }.show(childFragmentManager, "dialog_info_share")
    }
    /**
     * This shows the main loader, sends the connect request with the values gathered by the
     * dialogs, and then, inside the callback, hides the loader and refetches. Without a token it
     * returns before the loader is shown.
     */
    private fun actionSubmit() {
        val token = userToken ?: return

        setMainLoadingVisibility(true)
        viewModel.requestPartner(token) {
            setMainLoadingVisibility(false)
            getPartnerInfo()
        }
    }

}
