/*
 * Shows and edits a company profile. CompanyViewModel loads the profile and the list of business
 * activities, and the observers copy them into the form. On save, the form text goes back into the
 * view model before the profile and the image are sent. An image picked from the camera or the
 * gallery is previewed at once; it is then compressed, center-cropped to 200x200, re-encoded as
 * PNG bytes and kept in imageSelected until save. The activity dialog reads a list that the
 * observers refill, and its choice comes back to the field label through the view model.
 */
package com.quatador.kakutor.ui.home.account.company_setting.company

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.AppPickImageFileActivity
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.ActivityProfileCompanyBinding
import com.quatador.kakutor.dialog.SimpleListDialogV2
import com.quatador.kakutor.model.AttachmentModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import java.io.ByteArrayOutputStream
import java.io.File

class ProfileCompanyActivity : AppPickImageFileActivity() {

    private lateinit var binding: ActivityProfileCompanyBinding

    /**
     * Holds the processed PNG attachment. It is null until a picked image finishes its async
     * processing and is reset to null on delete. It is passed to putCompanyProfileImage on every
     * save, even when null.
     */
    var imageSelected: AttachmentModel? = null

    private val viewModel: CompanyViewModel by viewModelsFactory { CompanyViewModel(appContext) }

    /**
     * The dialog gets this list object itself, so the observer clears and refills it in place
     * rather than replacing it; a dialog opened later then shows the latest activities.
     */
    private val listActivitiesCompany = mutableListOf<SimpleModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvTitle.text = getString(R.string.profil_usaha)
        binding.toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(appContext, R.drawable.ic_company), null, null, null)

        binding.layoutBottomAction.tvLabel.isVisible = false
        binding.layoutBottomAction.tvTotal.isVisible = false
        binding.layoutBottomAction.btnCancel.isVisible = false

        binding.btnAddImage.setOnClickListener {
            showDialogPickImageMethod(false)
        }

        binding.toolbar.btnDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.etNameCompany.addMandatorySign()
        binding.etAddressCompany.addMandatorySign()

        binding.companyActivity.setOnClickListener {
            // The picked item only goes to the view model; the label is updated by the
            // selectedActivitiesCompany observer.
            SimpleListDialogV2(
                title = "Aktivitas Usaha",
                itemList = listActivitiesCompany,
                listener = {
                    viewModel.setSelectedActivityCompany(it)
                }
            ).show(supportFragmentManager, "dialog_activities_company")
        }

        binding.layoutBottomAction.btnSave.setOnClickListener {
            // When the inherited suspend flag is set, saving is blocked and the payment dialog
            // opens instead.
            if (_isSuspend) {
                val message = getString(R.string.error_account_suspended)
                showDialogPaymentLabaSaku(message)
            } else {
                actionSave()
            }
        }
        // Runs after the binding is inflated because the observers write into its views. It also
        // starts the loading requests.
        setupViewModel()
        getStatusLicense {  }
    }

    override fun onImageCapturedSuccess(path: String, mode: ConstantValues.ImagePickerType) {
        // The original file is previewed right away, but imageSelected is only replaced in the
        // async Glide callback. A save made before that callback runs sends the previous value.
        applyImage(path)
        ImageCompressor(path, appContext, onComplete = { compressImage ->
            val imageUri = FileUtil.getUriFromFile(appContext, File(path))
            val fileName = imageUri.getNameFromFileProvider(appContext.contentResolver)
            Glide.with(appContext)
                .asBitmap()
                .load(compressImage)
                .apply(RequestOptions().centerCrop().override(200, 200))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val stream = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output; the bytes are copied into a new array, so the bitmap is not
                        // kept.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val blob = stream.toByteArray()
                        // The bitmap is re-encoded as PNG, so the file name follows
                        val name = fileName?.replace("jpg", "png")?.replace("jpeg", "png") ?: return

                        // This line is reached only when a file name was found; otherwise the
                        // early return leaves imageSelected unchanged. For example, "photo.jpeg"
                        // becomes "photo.png", because the first replace finds no "jpg" and the
                        // second one swaps "jpeg".
                        val attachment = AttachmentModel(null, name, blob)
                        imageSelected = attachment
                    }

                    // Nothing needs releasing here, since the target keeps only the copied bytes
                    // and not the bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

        })
    }

    /**
     * Same steps as the camera path: preview, compress, crop to 200x200, encode as PNG, and store
     * as the attachment.
     */
    override fun onImageFromGallerySuccess(path: String, mode: ConstantValues.ImagePickerType) {
        applyImage(path)
        ImageCompressor(path, appContext, onComplete = { compressImage ->
            val imageUri = FileUtil.getUriFromFile(appContext, File(path))
            val fileName = imageUri.getNameFromFileProvider(appContext.contentResolver)
            Glide.with(appContext)
                .asBitmap()
                .load(compressImage)
                .apply(RequestOptions().centerCrop().override(200, 200))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val stream = ByteArrayOutputStream()
                        resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        val blob = stream.toByteArray()
                        // The bitmap is re-encoded as PNG, so the file name follows
                        val name = fileName?.replace("jpg", "png")?.replace("jpeg", "png") ?: return

                        val attachment = AttachmentModel(null, name, blob)
                        imageSelected = attachment
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

        })
    }

    override fun onError(message: String) {

    }

    /**
     * An empty path brings back the placeholder. Both the new attachment and the inherited
     * selectedImage reference are cleared.
     */
    override fun onImageDeleted(mode: ConstantValues.ImagePickerType) {
        applyImage("")
        imageSelected = null
        selectedImage = null
    }

    override fun onFileSuccess(
        path: Uri,
        file: ByteArray?,
        mode: ConstantValues.ImagePickerType
    ) {

    }

    /**
     * The memory cache is skipped so that loading a path again shows the current file. While a
     * load is pending, the company icon is shown, and any exception is logged instead of being
     * thrown.
     */
    private fun applyImage(path: String) {
        try {
            Glide.with(appContext)
                .load(path)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_company)
                .centerCrop()
                .into(binding.imageCompany)
        } catch (e: Exception) {
            Log.e(TAG, "initContent: "+e.message, e)
        }
    }

    private fun setupViewModel() {
        viewModel.liveError.observe(this) {
            if (it != null) {
                showPopupWarning(binding.coordinatorLayout, it.message, AppContext.PopupState.ERROR)
                // LiveData gives its last value to each new observer, so resetting it keeps the
                // same error from popping up again.
                viewModel.liveError.value = null
            }
        }

        viewModel.profileCompany.observe(this) {
            if (it != null) {
                binding.etNameCompany.editText?.setText(it.name)
                binding.etAddressCompany.editText?.setText(it.address)
                binding.etEmail.editText?.setText(it.email)
                binding.etNameMerk.editText?.setText(it.brand)
                binding.rtNumberCompany.editText?.setText(it.phone)
                // The activity is set through the view model so that the label is filled by the
                // selectedActivitiesCompany observer, just like a choice made by hand.
                viewModel.setSelectedActivityCompany(SimpleModel(it.activityId, it.activityDesc))
                // Keeps the remote image URL in the inherited field; a newly picked image is
                // tracked separately in imageSelected.
                selectedImage = it.imageUrl
                applyImage(it.imageUrl)
            }
        }

        viewModel.activitiesCompany.observe(this) {
            if (it != null) {
                listActivitiesCompany.clear()
                listActivitiesCompany.addAll(it)
            }
        }

        viewModel.selectedActivitiesCompany.observe(this) {
            if (it != null) {
                binding.companyActivity.setTextValue(it.value)
            }
        }

        // Both requests are asynchronous. The activities request is started first, but the results
        // may arrive in either order, since each observer updates its own part.
        getActivitiesCompany()
        getProfileCompany()
    }

    private fun getProfileCompany() {
        // With no user token, no request is made and the form stays empty.
        val token = userToken ?: return
        viewModel.getCompanyProfile(token)
    }

    private fun getActivitiesCompany() {
        viewModel.getActivitiesCompany("")
    }

    private fun actionSave() {
        val token = userToken ?: return

        // The form values are copied into the view model just before the two request calls below
        // use them.
        viewModel.name = binding.etNameCompany.editText?.text.toString()
        viewModel.address = binding.etAddressCompany.editText?.text.toString()
        viewModel.phone = binding.rtNumberCompany.editText?.text.toString()
        viewModel.brand = binding.etNameMerk.editText?.text.toString()
        viewModel.email = binding.etEmail.editText?.text.toString()
        // The success popup shows only when the profile callback runs. The image request on the
        // next line starts at once and does not wait for it.
        viewModel.putCompanyProfile(token) {
            showPopupWarning(binding.coordinatorLayout, getString(R.string.dynamic_success_saved, getString(R.string.data)), AppContext.PopupState.SUCCESS)
        }
        viewModel.putCompanyProfileImage(token, imageSelected)
    }

}
