/*
 * Lets the user look up a partner by the ID typed into the field, shows that partner's company
 * card, and either sends a connection request or opens a pending invitation. Typing enables
 * search, and search goes to the view model. The livePartner observer then fills the card and sets
 * the connect button and status label from the partner's status. The connect button opens a
 * partner-type dialog, then an optional share-info dialog, and then actionSubmit. These steps
 * share state through the view model's types, sharedInfoRequest and notAskAgain. After a
 * successful request, back press returns RESULT_OK to the caller.
 */
package com.quatador.kakutor.ui.home.module.partners.add

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.PartnerRequestListener
import com.quatador.kakutor.constants.ActionAcceptRefuse
import com.quatador.kakutor.constants.CONTACT_TYPE_MAPPING
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.ActivityPartnerAddBinding
import com.quatador.kakutor.dialog.CheckBoxFilterDialogV2
import com.quatador.kakutor.dialog.PartnerRequestDialog
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.response.Partner

class PartnerAddActivity : AppActivity() {
    private lateinit var binding: ActivityPartnerAddBinding
    private val viewModel: PartnerAddViewModel by viewModelsFactory { PartnerAddViewModel(appContext) }
    /**
     * Starts true and becomes false only when the sharedInfo observer sees dontAskAgain set;
     * openDialogTypePartner reads it to decide whether the share-info dialog appears before
     * submitting.
     */
    private var showSharedInfo:Boolean = true
    /**
     * Set only in actionSubmit's success callback; the back-press handler reads it to decide
     * whether to report a result.
     */
    private var isInvite:Boolean = false
    /**
     * Holds the button's layout text so an earlier INVITED result, which relabels the button, can
     * be undone when a later search returns another status.
     */
    private var connectLabel: CharSequence = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be read before any livePartner emission can overwrite the button text.
        connectLabel = binding.btnConnect.text
        binding.toolbar.btnDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.tvTitle.text = getString(R.string.tambah_mitra)
        binding.toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                appContext,
                R.drawable.ic_add_partner_blue
            ), null, null, null
        )
        binding.cardCompany.card.isVisible = false
        binding.btnConnect.isVisible = false
        binding.successRequest.isVisible = false
        // Search stays disabled until the field has at least one character; the watcher below
        // re-evaluates this on every edit.
        binding.btnSearch.isEnabled = false

        binding.etIdPartner.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Only a fully empty field disables search, so a field of spaces still enables it.
                binding.btnSearch.isEnabled = !p0.isNullOrEmpty()
            }
            override fun afterTextChanged(p0: Editable?) {}
        })

        binding.btnSearch.setOnClickListener {
            searchPartner()
        }

        setupBackPress()
        setupViewModel()
    }

    private fun setupViewModel(){
        viewModel.livePartner.observe(this) {
            // A null partner is ignored, so the card keeps whatever the previous search showed.
            if (it != null) {
                binding.cardCompany.card.isVisible = true
                binding.btnConnect.isVisible = true
                binding.cardCompany.tvCompany.text = it.name
                binding.cardCompany.tvMerk.text = it.brand
                binding.cardCompany.tvCode.text = it.code
                binding.cardCompany.tvAddress.text = it.address
                binding.cardCompany.tvPhone.text = it.phone
                binding.cardCompany.tvEmail.text = it.email


                binding.cardCompany.tvPhone.isVisible = it.phone.isNotEmpty()
                binding.cardCompany.tvAddress.isVisible = it.address.isNotEmpty()
                binding.cardCompany.tvEmail.isVisible = it.email.isNotEmpty()
                //Action Button Connect
                binding.btnConnect.isVisible = it.status.isEmpty() || it.status == "DISCONNECT"
                binding.successRequest.isVisible = it.status == "WAITING" || it.status == "CONNECT"
                binding.successRequest.text = getString(
                    if (it.status == "WAITING" || it.status == "INVITED") R.string.permintaan_terkirim else R.string.terhubung
                )
                // An INVITED partner opens the invitation dialog at once, and the button is
                // relabelled so the user can reopen it later; the click listener is replaced on
                // every emission.
                if(it.status=="INVITED"){
                    getInvitation()
                    binding.btnConnect.isVisible = true
                    binding.btnConnect.text = getString(R.string.lihat_undangan)
                    binding.btnConnect.setOnClickListener { getInvitation() }
                }else{
                    // Restores the original label and connect action in case the same button was
                    // relabelled by an earlier INVITED result.
                    binding.btnConnect.text = connectLabel
                    binding.btnConnect.setOnClickListener { openDialogTypePartner() }
                }
                applyImage(it.imageUrl)
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                showPopupWarning(
                    binding.coordinatorLayout,
                    it.message,
                    AppContext.PopupState.ERROR
                )
                // LiveData redelivers its last value to a new observer, so clearing it keeps the
                // same error from showing again.
                viewModel.liveError.value = null
            }
        }
        viewModel.sharedInfo.observe(this){
            if(it!=null){
                showSharedInfo = !it.dontAskAgain
                // These server flags fill sharedInfoRequest. When the share dialog is skipped,
                // that list is what actionSubmit sends. The list is rebuilt each time this
                // observer fires.
                viewModel.notAskAgain = it.notAskAgain
                viewModel.sharedInfoRequest.clear()
                if(it.phone){
                    viewModel.sharedInfoRequest.add(
                        SimpleModel(
                            "PHONE",
                            ""
                        )
                    )
                }
                if(it.address){
                    viewModel.sharedInfoRequest.add(
                        SimpleModel(
                            "ADDRESS",
                            ""
                        )
                    )
                }
                if(it.email){
                    viewModel.sharedInfoRequest.add(
                        SimpleModel(
                            "EMAIL",
                            ""
                        )
                    )
                }
            }
        }
        // Runs once during setup; with no token nothing is fetched, and showSharedInfo stays true,
        // so the share dialog is always offered.
        getInfoShared()
    }

    private fun applyImage(path: String?) {
        try {
            // The memory cache is skipped while the disk cache stays automatic. CenterCrop runs
            // before RoundedCorners(16), so the corners are rounded on the cropped image. Load
            // errors thrown here are only logged.
            Glide
                .with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(CenterCrop(), RoundedCorners(16))
                )
                .into(binding.cardCompany.imgIcon) // Load into the ImageView
        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}", e)
        }
    }

    private fun searchPartner(){
        // Without a user token the search silently does nothing; the same guard appears in every
        // request helper below.
        val token = userToken ?: return
        viewModel.searchPartner(token,binding.etIdPartner.editText?.text.toString())
        // The keyboard is hidden after the request is started, so results are not covered.
        hideSoftInputKeyboard()
    }
    private fun getInfoShared(){
        val token = userToken ?: return
        viewModel.getShareInfo(token)
    }
    private fun openDialogInfoShare(){
        // Options come from COMPANY_INFO_SETTING. The ids pre-checked below (ADDRESS, EMAIL,
        // PHONE) match the ids the sharedInfo observer uses.
        val listCompanyInfo = mutableListOf<SimpleModel>()
        ConstantValues.COMPANY_INFO_SETTING.forEach { (id,label) ->
            listCompanyInfo.add(
                SimpleModel(
                    id,
                    getString(label)
                )
            )
        }

        // Pre-checks the items whose server flags are true; if sharedInfo has not arrived yet,
        // nothing is pre-checked.
        val selectedInfo = arrayListOf<SimpleModel>()
        viewModel.sharedInfo.value?.let {
            if(it.address){
                selectedInfo.add(
                    SimpleModel(
                        "ADDRESS",
                        getString(R.string.alamat)
                    )
                )
            }
        }
        viewModel.sharedInfo.value?.let {
            if(it.email){
                selectedInfo.add(
                    SimpleModel(
                        "EMAIL",
                        getString(R.string.email)
                    )
                )
            }
        }
        viewModel.sharedInfo.value?.let {
            if(it.phone){
                selectedInfo.add(
                    SimpleModel(
                        "PHONE",
                        getString(R.string.no_handphone)
                    )
                )
            }
        }
        CheckBoxFilterDialogV2(
            "Pilih info yang dibagikan?",
            "Pilih informasi yang akan dibagikan dengan mitra:",
            null,
            null,
            true,
            true,
            listCompanyInfo,
            selectedInfo
        ) { dataChange, isDontAskAgain ->
            viewModel.notAskAgain = isDontAskAgain
            // The user's choice fully replaces the list prefilled by the sharedInfo observer, and
            // the don't-ask-again flag is stored before the request is sent.
            viewModel.sharedInfoRequest.clear()
            viewModel.sharedInfoRequest.addAll(dataChange)
            actionSubmit()
        }
            .show(supportFragmentManager, "dialog_info_share")
    }

    private fun openDialogTypePartner(){
        val listType = mutableListOf<SimpleModel>()
        // Each entry uses the enum constant's name as its id. The same list is passed as the
        // selection, so every type starts checked.
        CONTACT_TYPE_MAPPING.forEach { (id,label) ->
            listType.add(
                SimpleModel(
                    id.name,
                    getString(label)
                )
            )
        }

        CheckBoxFilterDialogV2(
            "Kirim Undangan",
            "Pilih tipe mitra sebagai:",
            "Minta Hubungkan",
            null,
            false,
            true,
            listType,
            listType
        ) { dataChange, _ ->
            viewModel.types.clear()
            // A null id is sent as an empty string rather than dropped.
            viewModel.types.addAll(dataChange.map { it.id ?: "" })
            // The type dialog always comes first. The share dialog follows only while
            // showSharedInfo is true; otherwise the server-prefilled sharedInfoRequest is sent as
            // is.
            if(showSharedInfo) openDialogInfoShare() else actionSubmit()
        }
            .show(supportFragmentManager, "dialog_info_share")
    }
    private fun actionSubmit() {
        val token = userToken ?: return
        // The loading overlay is hidden only inside the success callback below.
        setMainLoadingVisibility(true)
        // On success the controls are updated in place instead of re-searching: the connect button
        // is hidden, the label shows "request sent", and isInvite marks that a result should be
        // returned.
        viewModel.requestPartner(token) {
            setMainLoadingVisibility(false)
            binding.btnConnect.isVisible = false
            binding.successRequest.isVisible = true
            binding.successRequest.text = getString(R.string.permintaan_terkirim)
            isInvite = true
        }
    }

    private fun getInvitation(){
        val token = userToken ?: return
        // Does nothing when no partner is loaded or its id is null.
        viewModel.livePartner.value?.id?.let {
            viewModel.getInfoPartner(token,it){data->
               data?.let {
                   PartnerRequestDialog(it, object : PartnerRequestListener {
                       override fun onAccept(data: Partner) {
                           actionRequestPartner(data,ActionAcceptRefuse.ACCEPT)
                       }

                       override fun onRefuse(data: Partner) {
                           actionRequestPartner(data,ActionAcceptRefuse.REFUSE)
                       }

                       // Cancelling the invitation dialog sends nothing and leaves the card
                       // unchanged.
                       override fun onCancel(data: Partner) {
                       }
                   }).show(supportFragmentManager,
                       "dialog_req_partner")
               }
            }
        }
    }

    /**
     * Accept and refuse both go through this one call; only the action value differs.
     */
    private fun actionRequestPartner(partner: Partner,action:ActionAcceptRefuse){
        val token = userToken ?: return
        viewModel.actionRequestPartner(token, partner,action) {
            showPopupWarning(
                binding.coordinatorLayout,
                "Permintaan berhasil dikirim"
            )
            // Searching again with the same field text reloads the partner, so the card and button
            // reflect the new status after accepting or refusing.
            searchPartner()
        }
    }


    private fun setupBackPress() {
        // Enabled from the start, so it replaces default back handling; the toolbar dismiss button
        // reaches it through the dispatcher too.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Logic to handle back button press
                if(isInvite) {
                    // Passes back the launching intent's "position" extra unchanged, or -1 when
                    // the caller gave none.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("action", "created")
                            .putExtra("position", intent.getIntExtra("position", -1))
                    )
                    finish()
                }else{
                    finish()
                }
                // Applied after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
