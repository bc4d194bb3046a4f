/*
 * Screen for creating or editing a cash or bank account entry. onCreate reads the setup from
 * intent extras, sets which fields are visible from the type and level, and wires the click
 * handlers. setupViewModel then registers LiveData observers and starts the loads for bank icons,
 * the existing entry's detail and a suggested code. When the existing entry's detail arrives, it
 * sets parentId and triggers a second fetch for the parent. postCoa validates the form, copies the
 * fields into view model properties, then edits or creates the entry and finishes with RESULT_OK
 * and an "action" extra.
 */
package com.quatador.kakutor.ui.home.module.cash_bank.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.databinding.ActivityAddCashBankBinding
import com.quatador.kakutor.dialog.ExpandableListDialogV2
import com.quatador.kakutor.model.ExpandableItemModel
import com.quatador.kakutor.model.response.CashBankResponse
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.IconUtil

class AddCashBankActivity : AppActivity() {


    private lateinit var binding: ActivityAddCashBankBinding
    /**
     * Compared only against "BANK" and "KAS"; any other value gets no helper text and no bank-only
     * fields.
     */
    private var type: String? = null
    private var iconId: String? = null
    private var iconDesc: String? = null
    private var parentId: String? = null
    private var needCheck: Boolean = false

    private val viewModel: AddCashBankViewModel by viewModelsFactory {
        AddCashBankViewModel(appContext)
    }

    /**
     * The listIconBank observer clears and refills this list in place, and the bank picker dialog
     * is given this same list when it opens.
     */
    private val listIcon = mutableListOf<CashBankResponse>()

    private var isShowOptionalInformation = false

    /**
     * Lazy because binding is assigned only in onCreate; the map is first built when postCoa
     * validates the form.
     */
    private val mandatoryFields: Map<TextInputLayout, String> by lazy {
        mapOf(
            binding.etNameAccount to "Nama kantong wajib diisi"
        )
    }

    /**
     * The section's visibility, the arrow icon and the label text all switch on the same flag, so
     * they always change together.
     */
    private fun setShowOptionalInformation(isShow: Boolean) {
        isShowOptionalInformation = isShow
        binding.expandOptionalInformation.visibility = if (isShowOptionalInformation) View.VISIBLE else View.GONE
        val arrowIcon = ContextCompat.getDrawable(
            appContext,
            if (isShowOptionalInformation) R.drawable.ic_arrow_up_blue_100 else R.drawable.ic_arrow_down_blue_100
        )
        binding.tvInformationOptional.setCompoundDrawablesWithIntrinsicBounds(null,null,arrowIcon,null)
        binding.tvInformationOptional.text = getString(
            if (isShowOptionalInformation) R.string.sembunyikan_informasi_optional else R.string.tampilkan_informasi_optional
        )
    }
    private var level: Int = 4
    /**
     * Level 4 is the default; above 4 shows the child marker and parent row, and exactly 4 with
     * type "BANK" shows the bank picker. For example, level 5 shows imgChild and layoutParent and
     * hides dpdCategoryAccount.
     */
    private fun setLevel(level: Int){
        this.level = level
        binding.imgChild.visibility = if (this.level > 4){
            View.VISIBLE
        }else{
            View.GONE
        }

        binding.layoutParent.visibility = if (this.level > 4){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.dpdCategoryAccount.visibility = if (this.level == 4 && type == "BANK"){
            View.VISIBLE
        }else{
            View.GONE
        }
        Log.e(TAG,this.level.toString())
    }

    private var parentName: String? = null
    private fun setParentName(name: String?){
        parentName = name
        binding.tvNameParent.setText(parentName)
    }
    private var iconParent: String? = null
    /**
     * A valid URL is loaded with Glide, caching the fetched source data on disk; any other
     * non-null value is treated as an icon id for IconUtil. A null value leaves the current image
     * as it is.
     */
    private fun setIconParent(iconParent: String?){
        this.iconParent = iconParent

        iconParent?.let {uri ->
            if (FileUtil.isValidURL(this.iconParent)){
                Glide.with(appContext)
                    .load(this.iconParent)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(binding.imgIconParent)
            }else{
                binding.imgIconParent.setImageDrawable(
                    IconUtil.getIconWithId(appContext, uri)
                )
            }
        }


    }
    private var idCoa: String? = null
    /**
     * layoutParent is also set by setLevel, so whichever runs last decides. In onCreate setLevel
     * runs after this, so an id with level 4 still ends up hiding the row.
     */
    private fun setIdCoa(idCoa: String?){
        this.idCoa = idCoa
        binding.layoutParent.visibility = if (this.idCoa.isNullOrBlank()){
            View.GONE
        }else{
            View.VISIBLE
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCashBankBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // type must be read before setLevel, because setLevel checks it to decide whether the bank
        // picker is shown.
        type = intent.getStringExtra("type")
        setIdCoa(intent.getStringExtra("_id"))

        // The extra key is read as "lavel"; a sender using any other key gets the default 4.
        setLevel(intent.getIntExtra("lavel", 4))
        setParentName(intent.getStringExtra("name"))
        setIconParent(intent.getStringExtra("icon"))



        parentId = intent.getStringExtra("parentId")
        iconId = intent.getStringExtra("iconId")
        iconDesc = intent.getStringExtra("iconDesc")
        needCheck = intent.getBooleanExtra("needCheck", false)

        binding.etNameAccount.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the mandatory-field error as soon as the user edits the name.
                binding.etNameAccount.error = null
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        if (type == "BANK"){
            binding.etNameAccount.setHelperText("misal: Tabungan, dll")
            binding.lytNoAccount.visibility = View.VISIBLE
            binding.lytNameRek.visibility = View.VISIBLE
            // For a bank entry, Save starts disabled unless an icon, id, parent icon or parent id
            // was supplied; otherwise it is enabled only after a bank is picked in the dialog.
            binding.layoutBottomAction.btnSave.isEnabled = !iconId.isNullOrEmpty() || !idCoa.isNullOrBlank() || !iconParent.isNullOrEmpty() || !parentId.isNullOrBlank()

            binding.btnCheckNo.setOnClickListener {
                binding.lytAccount.visibility = View.VISIBLE
            }
        }else if(type == "KAS"){
            binding.etNameAccount.setHelperText("misal: Operasional, Kas usaha, dll")
        }

        binding.btnCheckNo.visibility = if (!needCheck) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A non-blank id means an existing entry is being edited, so the edit title is shown.
        binding.toolbar.tvTitle.text = getString(
            if (!idCoa.isNullOrBlank()) R.string.edit_kantong else R.string.kantong_baru
        )
        val titleIcon = ContextCompat.getDrawable(appContext,R.drawable.ic_vault_blue)
        binding.etNameAccount.addMandatorySign()

        binding.toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(titleIcon,null,null,null)

        binding.btnExpandOptionalInformation.setOnClickListener {
            setShowOptionalInformation(!isShowOptionalInformation)
        }

        binding.layoutBottomAction.tvLabel.visibility = View.GONE
        binding.layoutBottomAction.tvTotal.visibility = View.GONE
        binding.toolbar.btnDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.layoutBottomAction.btnCancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.dpdCategoryAccount.setOnClickListener {
            // Picking a bank enables Save and stores the choice in the view model; the
            // selectedCategoryBank observer then shows its label.
            ExpandableListDialogV2(
                title = "Pilih Bank",
                items = listIcon,
                withSearch = true,
                searchHint = "Cari Bank",
                icon = ContextCompat.getDrawable(appContext, R.drawable.ic_bank_general)
            ) { response ->
                binding.layoutBottomAction.btnSave.isEnabled = true
                viewModel.setSelectedCategoryBank(response)
            }.show(supportFragmentManager, "dialog_icon")
        }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            postCoa()
        }



        setupViewModel()
    }

    /**
     * Observers are registered before the loads below start, so the results of those loads reach
     * these observers.
     */
    private fun setupViewModel() {
        viewModel.run {
            listIconBank.observe(this@AddCashBankActivity) {
                it?.let {
                    listIcon.clear()
                    listIcon.addAll(it)
                }
            }

            suggestPrefixCode.observe(this@AddCashBankActivity) {
                it?.let {
                    binding.etCodeCoa.hint = getString(R.string.dynamic_hint_kode_akun, it)
                }
            }

            suggestSequenceCode.observe(this@AddCashBankActivity) {
                it?.let {
                    binding.etCodeCoa.editText?.setText(it)
                }
            }

            selectedCategoryBank.observe(this@AddCashBankActivity) {
                it?.let {
                    binding.dpdCategoryAccount.setTextValue(it.value)
                }
            }

            liveError.observe(this@AddCashBankActivity) {
                it?.let {
                    showPopupWarning(
                        binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR
                    )
                    // Resets the error to null after the popup is shown; LiveData redelivers its
                    // last value to new observers, so without this the same warning could show
                    // again.
                    viewModel.liveError.value = null
                }
            }

            detailCoa.observe(this@AddCashBankActivity) {
                it?.let {
                    // The parent id is taken from the fetched entry and replaces the value from
                    // the intent before the parent's detail is requested.
                    this@AddCashBankActivity.parentId = it.parent
                    getDetailParentCoa()
                    setLevel(it.level.toInt())
                    binding.etNameAccount.editText?.setText(it.value)
                    binding.etNote.editText?.setText(it.desc)
                    binding.etNoAccount.editText?.setText(it.accountBankNo)
                    binding.etNameRek.editText?.setText(it.accountBankName)
                    // The code is a 4-character prefix followed by a 2-character sequence
                    binding.etCodeCoa.editText?.setText(it.code.substring(4,6))
                    // For example, the code "110203" puts "03" in the field and "1102" as the
                    // prefix. A code shorter than six characters makes substring throw.
                    setPrefixCode(it.code.substring(0, 4))

                    // An empty or null icon description falls back to the label "Bank General",
                    // and a null icon id becomes "".
                    viewModel.setSelectedCategoryBank(
                        ExpandableItemModel(
                            id = it.iconId ?: "",
                            value = if (!it.iconDesc.isNullOrEmpty()) it.iconDesc!! else "Bank General"
                        )
                    )
                }
            }

            detailParentCoa.observe(this@AddCashBankActivity) {
                it?.let {
                    // The name is built as "desc - value", or just the value when the description
                    // is blank. For example, desc "BCA" and value "Giro" give "BCA - Giro".
                    setParentName(
                        name = "${
                            if (!it.iconDesc.isNullOrBlank()) "${it.iconDesc} - " else ""
                        }${it.value}"
                    )
                    setIconParent(it.icon)
                }
            }
        }

        // Preselects the bank passed in the intent; a null iconId is sent as an empty id.
        if (iconDesc != null){
            viewModel.setSelectedCategoryBank(
                ExpandableItemModel(
                    iconId ?: "", iconDesc ?: ""
                )
            )
        }

        // Bank icons are fetched only in the same case in which setLevel shows the bank picker.
        if (type == "BANK" && level == 4) getIconBank()

        // Runs only when the intent carried an "_id" extra; the detail then fills the form through
        // the detailCoa observer.
        if (idCoa != null){
            getDetailCoa()
        }

        // Uses the parentId from the intent; the call is skipped when parentId is null.
        getSuggestCode()
    }

    private fun getIconBank(){
        // These helpers return silently when the token or the needed id is null, so no request is
        // made and nothing is shown.
        viewModel.getDataIcon(userToken ?: return)
    }

    private fun getSuggestCode(){
        viewModel.getSuggestCode(userToken ?: return, parentId ?: return)
    }

    private fun getDetailCoa(){
        viewModel.getCashBankDetail(userToken ?: return, idCoa ?: return)
    }

    private fun getDetailParentCoa(){
        viewModel.getCashBankDetail(userToken ?: return, parentId ?: return, isParent = true)
    }

    private fun postCoa() {
        val token = userToken ?: return
        // The form stops here if a mandatory field is empty; formValidationTextInput is given the
        // name field and its message.
        if (!formValidationTextInput(mandatoryFields)) return

        val noAccLength = binding.etNoAccount.editText?.text.toString().length
        // An empty account number is allowed; one to seven characters is rejected. For example,
        // "1234567" shows the error and returns, while "" and "12345678" pass.
        if (noAccLength in 1..7) {
            binding.etNoAccount.error = "Tidak Boleh Kurang Dari 8 Digit"
            return
        }

        viewModel.run {
            name = binding.etNameAccount.editText?.text.toString()
            note = binding.etNote.editText?.text.toString()
            // A null parent id is sent as an empty string.
            parentId = this@AddCashBankActivity.parentId ?: ""
            code = binding.etCodeCoa.editText?.text.toString()
            accountName = binding.etNameRek.editText?.text.toString()
            accountNo = binding.etNoAccount.editText?.text.toString()
        }

        // A non-blank id selects edit, otherwise create. Each callback returns RESULT_OK with
        // action "updated" or "created" and closes the screen; a null type makes the method return
        // without sending anything.
        if (!idCoa.isNullOrBlank()) {
            viewModel.editCoa(
                token,
                idCoa ?: return,
                type ?: return
            ) {
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                finish()
            }
        } else {
            viewModel.postCreateCoa(token, type ?: return) {
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "created"))
                finish()
            }
        }
    }

}
