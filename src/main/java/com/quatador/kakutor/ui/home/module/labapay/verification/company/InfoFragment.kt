/*
 * Collects the company part of a payment-verification form and sends it to the shared activity
 * view model. Account data fetched through the view model fills the fields, and the type, category
 * and entity properties keep their views in step from their setters. A logo picked from the camera
 * or gallery is shown at once, then compressed into imageSelected in a callback. saveData checks
 * the NPWP length, builds a LabaPayBusinessBody from the current fields and waits for the view
 * model's post before hiding the loading indicator.
 */
package com.quatador.kakutor.ui.home.module.labapay.verification.company

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatador.kakutor.R
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.LabaPayTypeCompany
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.FragmentInfoCompanyBinding
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.LabaPayBusinessBody
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationFragmentContext
import com.quatador.kakutor.ui.home.module.labapay.verification.VerificationLabaPayViewModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import android.net.Uri

class InfoFragment : VerificationFragmentContext() {
    private lateinit var binding: FragmentInfoCompanyBinding
    /**
     * The setter writes to binding, so it must be assigned only after onCreateView has inflated
     * it. A null value leaves both type buttons unhighlighted and keeps the field visibility
     * unchanged.
     */
    private var typeCompany: LabaPayTypeCompany? = null
        set(value) {
            field = value
            when (value) {
                LabaPayTypeCompany.PERSONAL -> {
                    binding.rbPersonal.background = ContextCompat.getDrawable(appContext, R.drawable.bg_card_blue_50_rounded_selected)
                    binding.rbBussiness.background = ContextCompat.getDrawable(appContext, R.drawable.bg_grey_bordered_8)
                    // Personal accounts hide the entity picker because saveData sends the fixed
                    // entity "INDIVIDUAL" for them.
                    binding.businessEntity.visibility = View.GONE
                    binding.etName.visibility = View.VISIBLE
                }
                LabaPayTypeCompany.COMPANY -> {
                    binding.rbBussiness.background = ContextCompat.getDrawable(appContext, R.drawable.bg_card_blue_50_rounded_selected)
                    binding.rbPersonal.background = ContextCompat.getDrawable(appContext, R.drawable.bg_grey_bordered_8)
                    binding.businessEntity.visibility = View.VISIBLE
                    binding.etName.visibility = View.VISIBLE
                    // Switching from personal to company drops the "INDIVIDUAL" entity that a
                    // personal account carries, so the user has to choose a real one.
                    if (entityCompany?.id == "INDIVIDUAL") entityCompany = null
                }
                else -> {
                    binding.rbBussiness.background = ContextCompat.getDrawable(appContext, R.drawable.bg_grey_bordered_8)
                    binding.rbPersonal.background = ContextCompat.getDrawable(appContext, R.drawable.bg_grey_bordered_8)
                }
            }
        }
    /**
     * The setter copies the chosen item's display value into the category field, so assigning here
     * is enough to update the screen.
     */
    private var categoryCompany: SimpleModel? = null
        set(value) {
            field = value
            binding.companyActivity.setTextValue(categoryCompany?.value)
        }
    /**
     * The setter shows the entity's display value. Its id is what saveData sends.
     */
    private var entityCompany: SimpleModel? = null
        set(value) {
            field = value
            binding.businessEntity.setTextValue(entityCompany?.value)
        }
    private val viewModel: VerificationLabaPayViewModel by activityViewModels()
    /**
     * This holds the logo that saveData passes to postBusinessData. It stays null until
     * compression finishes and a file name is found.
     */
    var imageSelected: AttachmentModel? = null
    companion object {
        fun newInstance() = InfoFragment()
    }

    /**
     * The preview comes from the raw path at once. The attachment is set later by the compressor
     * callback, and only when the file provider yields a name.
     */
    override fun onImageCapturedSuccess(path: String, mode: ImagePickerType) {
        applyImage(path)
        ImageCompressor(path, appContext) { compressByte ->
             path.let { it1 -> getNameFromFileProvider(FileUtil.getUriFromFile(appContext, File(it1)), appContext.contentResolver)?.let { it2 -> imageSelected = AttachmentModel(null, it2, compressByte) } }
        }
    }

    override fun onImageFromGallerySuccess(path: String, mode: ImagePickerType) {
        applyImage(path)
        // Gallery images go through a second pass. Glide center-crops the compressed bytes to 200
        // by 200, and the result is re-encoded as PNG at quality 100.
        ImageCompressor(path, appContext) { compressByte ->
             val name = getNameFromFileProvider(FileUtil.getUriFromFile(appContext, File(path)), appContext.contentResolver)
            // The label is updated even when no name is found, but without a name imageSelected is
            // left unchanged.
            binding.companyLogo.setTextValue(name)
            val requestOptions = RequestOptions()
                    .centerCrop()
                    .override(200, 200)

            Glide.with(appContext).asBitmap().load(compressByte).apply(requestOptions).into(object :
                    CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val stream = ByteArrayOutputStream()
                    resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray = stream.toByteArray()
                    // The name is renamed to match the PNG bytes by text replacement anywhere in
                    // it: "photo.jpg" becomes "photo.png" and "logo.jpeg" becomes "logo.png".
                    val replacePng = name?.replace("jpg", "png")?.replace("jpeg", "png") ?: return
                    imageSelected = AttachmentModel(null, replacePng, byteArray)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    override fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType) {

    }

    /**
     * Both the parent's selectedImage and this fragment's imageSelected are cleared, so the next
     * save sends no logo.
     */
    override fun onImageDeleted(mode: ImagePickerType) {
        applyImage("")
        selectedImage = null
        imageSelected = null
        binding.imgCompany.visibility = View.VISIBLE
        binding.companyLogo.setTextValue(null)
    }

    override fun onError(message: String) {

    }

    /**
     * The returned Job lets the caller wait for the save. Without a token it finishes at once and
     * posts nothing.
     */
    override fun saveData(): Job {
       return lifecycleScope.launch {
            val token = userToken ?: return@launch
            val npwp = binding.etNpwp.editText?.text
            // A filled-in NPWP must be exactly 15 characters
            if (npwp != null && npwp.length != 15) {
                if (npwp.isNotEmpty()) {
                    binding.etNpwp.error = "NPWP harus 15 karakter"
                    // Cancelling with "FORM_FAIL" ends this job as cancelled, not completed, so a
                    // caller can tell a validation failure from a finished save.
                    cancel("FORM_FAIL")
                    return@launch
                }
            }
            parentListener?.showLoading(true)
            // Empty text fields become null. A missing type or category becomes an empty string,
            // and a personal type always sends "INDIVIDUAL" as the entity.
            val data = LabaPayBusinessBody(
                    businessType = typeCompany?.name.orEmpty(),
                    businessEntity = if (typeCompany == LabaPayTypeCompany.PERSONAL) "INDIVIDUAL" else entityCompany?.id.orEmpty(),
                    companyName = binding.etName.editText?.text.toString().ifEmpty { null },
                    brandName = binding.etBrand.editText?.text.toString().ifEmpty { null },
                    category = categoryCompany?.id.orEmpty(),
                    taxIdentificationNo = binding.etNpwp.editText?.text.toString().ifEmpty { null },
                    logo = null
            )
            // The cached account gets the new type before the post, so the view model's data
            // already reflects the user's choice.
            viewModel.dataBusinessAccount.value?.businessType = data.businessType
            val job = viewModel.postBusinessData(token, data, imageSelected) {
            }
            // Waiting on the post job keeps the loading indicator up until the request ends.
            job.join()
            parentListener?.showLoading(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInfoCompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer and the fetch are set up before the listeners and the pre-fill below.
        setupViewModel()
        binding.companyLogo.setOnClickListener {
            pickFromGallery()
        }
        binding.rbBussiness.setOnClickListener { typeCompany = LabaPayTypeCompany.COMPANY }
        binding.rbPersonal.setOnClickListener { typeCompany = LabaPayTypeCompany.PERSONAL }
        // Only the first character is uppercased. For example, "nama perusahaan" becomes "Nama
        // perusahaan".
        binding.etName.hint = binding.etName.hint.toString().replaceFirstChar { it.uppercase() }
        binding.companyActivity.setOnClickListener { showPopUpCompanyActivity() }
        binding.businessEntity.setOnClickListener { showPopUpBusinessEntity() }
        binding.etNpwp.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The error is cleared only when the length reaches exactly 15. Shorter edits leave an
            // earlier error in place.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 15){
                    binding.etNpwp.error = null
                }
            }

        })
        // Fields are filled from any account data the shared view model already holds, for example
        // after returning to this screen. The observer repeats the same fill when new data
        // arrives.
        viewModel.dataBusinessAccount.value?.let { data ->
            binding.etBrand.editText?.setText(data.brandName)
            binding.etNpwp.editText?.setText(data.taxIdentificationNo)
            data.logo?.let { logo ->
                applyImage(logo.imageThumbnailURL)
                binding.companyLogo.setTextValue(logo.originalName)
            }
            // valueOf needs businessType to match an enum constant name exactly; otherwise it
            // throws IllegalArgumentException. The setter then updates the buttons and visibility.
            typeCompany = LabaPayTypeCompany.valueOf(data.businessType)
            binding.etName.editText?.setText(data.companyName)
            categoryCompany = SimpleModel(data.category, data.categoryDesc)
            entityCompany = SimpleModel(data.businessEntity, data.businessEntityDesc)
        }
        // These calls mark required fields on the label views, while saveData checks only the
        // NPWP.
        binding.etName.addMandatorySign()
        binding.etBrand.addMandatorySign()
        binding.businessEntity.labelView.addMandatorySign()
        binding.companyActivity.labelView.addMandatorySign()
        binding.companyLogo.labelView.addMandatorySign()

    }

    private fun setupViewModel() {
        // Every emission hides the loading indicator, even a null one, so the indicator ends once
        // the fetch answers.
        viewModel.dataBusinessAccount.observe(viewLifecycleOwner) { data ->
            data?.let {
                binding.etBrand.editText?.setText(data.brandName)
                binding.etNpwp.editText?.setText(data.taxIdentificationNo)
                data.logo?.let { logo ->
                    applyImage(logo.imageThumbnailURL)
                    binding.companyLogo.setTextValue(logo.originalName)
                }
                typeCompany = LabaPayTypeCompany.valueOf(data.businessType)
                binding.etName.editText?.setText(data.companyName)
                categoryCompany = SimpleModel(data.category, data.categoryDesc)
                entityCompany = SimpleModel(data.businessEntity, data.businessEntityDesc)
            }
            parentListener?.showLoading(false)
        }

        // The fetch starts only after the observer is registered, so its result reaches the form.
        getAccountData()

    }

    /**
     * Without a token nothing is requested, and the form stays empty unless the view model already
     * has data.
     */
    private fun getAccountData() {
        val token = userToken ?: return
        viewModel.getBusinessAccountData(token)
    }

    /**
     * Skipping the memory cache means a new logo at a reused path is not shown from stale memory.
     * It is drawn center-cropped with 8-pixel rounded corners. Exceptions thrown here are logged
     * with the parent's TAG instead of propagating.
     */
    private fun applyImage(path: String?) {
        try {
            Glide
                .with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .centerCrop()
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(CenterCrop(), RoundedCorners(8))
                )
                .into(binding.imgCompany)

        } catch (e: Exception) {
            Log.e(TAG, "initContent: ${e.message}" , e)
        }
    }

    private fun showPopUpCompanyActivity() {
        // The chosen item goes through the categoryCompany setter, which also updates the field
        // text.
        SimpleListDialogV2("Pilih Kategori Usaha", ConstantValues.LIST_CATEGORY_BUSINESS) {
            categoryCompany = it
        }.show(childFragmentManager, "dialog_company_category")
    }

    private fun showPopUpBusinessEntity() {
        // Assigning through entityCompany shows the chosen value. Its id is what saveData sends
        // for company accounts.
        SimpleListDialogV2("Pilih Badan Usaha", ConstantValues.LIST_BUSINESS_ENTITY) {
            entityCompany = it
        }.show(childFragmentManager, "dialog_business_entity")
    }
}
