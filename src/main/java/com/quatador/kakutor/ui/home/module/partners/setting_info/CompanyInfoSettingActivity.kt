/*
 * Shows the company card and a checkbox list of which details are shared with partners. The
 * options come from COMPANY_INFO_SETTING, with their names resolved from string resources. Each
 * sharedInfo emission maps its address, email and phone flags onto options by index and builds a
 * new adapter. Save sends that adapter's selectedCategories, so nothing can be saved until
 * sharedInfo has arrived. The company card and the shared info are fetched by separate requests.
 */
package com.quatador.kakutor.ui.home.module.partners.setting_info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.databinding.ActivityCompanyInfoSettingBinding
import com.quatador.kakutor.model.SimpleModel

/**
 * The company card and which of its address, email and phone are shared with partners. Saving
 * returns "updated".
 */
class CompanyInfoSettingActivity : AppActivity() {
    private lateinit var binding: ActivityCompanyInfoSettingBinding
    private val viewModel: SettingInfoCompanyViewModel by viewModelsFactory { SettingInfoCompanyViewModel(appContext) }

    /**
     * Built in COMPANY_INFO_SETTING order; the sharedInfo observer relies on index 0 being
     * address, 1 email and 2 phone, so at least three entries are needed.
     */
    private val options = mutableListOf<SimpleModel>()
    private val selected = mutableListOf<SimpleModel>()
    /**
     * Stays null until the first sharedInfo emission; until then a save tap is ignored.
     */
    private var settingAdapter: RecyclerCheckBoxAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyInfoSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvTitle.text = "Info yang dibagikan"
        binding.toolbar.btnDismiss.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.layoutBottomAction.tvLabel.isVisible = false
        binding.layoutBottomAction.tvTotal.isVisible = false
        binding.layoutBottomAction.btnCancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.rcSetting.layoutManager = LinearLayoutManager(appContext)

        // Each pair is a key and a string resource id, which becomes a SimpleModel with the
        // resolved text.
        ConstantValues.COMPANY_INFO_SETTING.forEach { (key, name) -> options.add(SimpleModel(key, getString(name))) }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            val token = userToken ?: return@setOnClickListener
            // Returns before the loading is shown if no adapter exists yet.
            val categories = settingAdapter?.selectedCategories ?: return@setOnClickListener
            setMainLoadingVisibility(true)
            viewModel.putSharedInfo(token, categories) {
                setMainLoadingVisibility(false)
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                finish()
            }
        }

        viewModel.company.observe(this) {
            if (it != null) {
                binding.companyCard.tvCompany.text = it.name
                binding.companyCard.tvMerk.text = it.brand
                binding.companyCard.tvCode.text = it.code
                binding.companyCard.tvAddress.text = it.address
                binding.companyCard.tvEmail.text = it.email
                binding.companyCard.tvPhone.text = it.phone
                // The company's own status is never shown here.
                binding.companyCard.tvStatus.isVisible = false
                Glide.with(appContext).load(it.imageUrl).placeholder(R.drawable.ic_partner).circleCrop()
                    .into(binding.companyCard.imgIcon)
            }
        }
        viewModel.sharedInfo.observe(this) {
            if (it != null) {
                // Only this emission hides the initial loading; the company card may fill in
                // later.
                setMainLoadingVisibility(false)
                selected.clear()
                // For example, address true, email false and phone true gives selected
                // [options[0], options[2]].
                if (it.address) selected.add(options[0])
                if (it.email) selected.add(options[1])
                if (it.phone) selected.add(options[2])
                // A fresh adapter on each emission replaces any checkbox changes that have not
                // been saved.
                settingAdapter = RecyclerCheckBoxAdapter(appContext, options, selected)
                binding.rcSetting.adapter = settingAdapter
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                // Cleared after showing so LiveData does not re-deliver the same error to a new
                // observer, e.g. after recreation.
                viewModel.liveError.value = null
            }
        }

        val token = userToken ?: return
        setMainLoadingVisibility(true)
        // Both requests start together, and either may answer first.
        viewModel.getCompany(token)
        viewModel.getSharedInfo(token)
    }
}
