/*
 * Loads a partner's card and its additional info with two requests started together, then fills
 * the four fields from the additional info. Edits are copied into the view model's name, address,
 * phone and note as the text changes, and save sends those fields. Because the text watchers are
 * attached before the fields are filled, filling them also copies the loaded values into the view
 * model. Only additionalInfo or an error hides the initial loading; the partner card can fill in
 * at any time.
 */
package com.quatador.kakutor.ui.home.module.partners.detail.additional_info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.databinding.ActivityAdditionalInfoPartnerBinding

/**
 * Edits the additional info (name, address, phone, note) kept for a partner. Extra: "_id". Saving
 * returns "updated".
 */
class AdditionalInfoPartnerActivity : AppActivity() {
    private lateinit var binding: ActivityAdditionalInfoPartnerBinding
    private val viewModel: AdditionalInfoPartnerViewModel by viewModelsFactory { AdditionalInfoPartnerViewModel(appContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdditionalInfoPartnerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives an empty id, which is still used in every request.
        val id = intent.getStringExtra("_id") ?: ""
        binding.toolbar.tvTitle.text = "Info Tambahan"
        binding.toolbar.btnDismiss.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.layoutBottomAction.tvLabel.isVisible = false
        binding.layoutBottomAction.tvTotal.isVisible = false
        binding.layoutBottomAction.btnCancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // These watchers also fire on the setText calls in the additionalInfo observer, so saving
        // without edits sends the loaded values back unchanged.
        binding.etName.editText?.doAfterTextChanged { viewModel.name = it.toString() }
        binding.etAddress.editText?.doAfterTextChanged { viewModel.address = it.toString() }
        binding.etPhone.editText?.doAfterTextChanged { viewModel.phone = it.toString() }
        binding.etOther.editText?.doAfterTextChanged { viewModel.note = it.toString() }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            val token = userToken ?: return@setOnClickListener
            setMainLoadingVisibility(true)
            // The lambda hides the loading and returns "updated"; a failure goes through the
            // liveError observer.
            viewModel.putAdditionalInfoPartner(token, id) {
                setMainLoadingVisibility(false)
                setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
                finish()
            }
        }

        viewModel.partner.observe(this) {
            if (it != null) {
                binding.cardPartner.tvCompany.text = it.name
                binding.cardPartner.tvMerk.text = it.brand
                binding.cardPartner.tvCode.text = it.code
                binding.cardPartner.tvAddress.text = it.address
                // Empty address, phone or email lines are hidden rather than left as blank rows.
                binding.cardPartner.tvAddress.isVisible = it.address.isNotEmpty()
                binding.cardPartner.tvPhone.text = it.phone
                binding.cardPartner.tvPhone.isVisible = it.phone.isNotEmpty()
                binding.cardPartner.tvEmail.text = it.email
                binding.cardPartner.tvEmail.isVisible = it.email.isNotEmpty()
                // This card never shows the partner status.
                binding.cardPartner.tvStatus.isVisible = false
                // ic_partner is shown while the image loads, or if it fails, and the picture is
                // cropped to a circle.
                Glide.with(appContext).load(it.imageUrl).placeholder(R.drawable.ic_partner).circleCrop()
                    .into(binding.cardPartner.imgIcon)
            }
        }
        viewModel.additionalInfo.observe(this) {
            if (it != null) {
                // Only this emission hides the loading, even if the partner card has not arrived
                // yet.
                setMainLoadingVisibility(false)
                binding.etName.editText?.setText(it.name)
                binding.etAddress.editText?.setText(it.address)
                binding.etPhone.editText?.setText(it.phone)
                binding.etOther.editText?.setText(it.note)
            }
        }
        viewModel.liveError.observe(this) {
            if (it != null) {
                setMainLoadingVisibility(false)
                showPopupWarning(binding.root, it.message, AppContext.PopupState.ERROR)
                // Cleared after showing so LiveData does not re-deliver the same error to a new
                // observer, e.g. after recreation.
                viewModel.liveError.value = null
            }
        }

        // Without a token, nothing is fetched and the fields stay empty.
        val token = userToken ?: return
        setMainLoadingVisibility(true)
        // The two requests run side by side, and either may answer first.
        viewModel.getInfoPartner(token, id)
        viewModel.getAdditionalInfoPartner(token, id)
    }
}
