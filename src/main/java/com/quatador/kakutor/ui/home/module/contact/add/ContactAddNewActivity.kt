/*
 * Shows a form that creates a contact, or edits one when the launching intent carries a
 * ContactModel under "parcelize_data", in which case the fields and type checkboxes are prefilled.
 * The submit button is enabled only while a name is entered, at least one type is checked and any
 * email typed matches the email pattern. Submitting sends a ContactNewBody through the view model;
 * if a photo was chosen it is then uploaded as multipart data against the contact id. The screen
 * then finishes with RESULT_OK and an "action" extra of "created" or "updated". A photo picked
 * from the gallery or camera is only compressed and held until submit, while deleting the photo of
 * an existing contact calls the API at once.
 */
package com.quatador.kakutor.ui.home.module.contact.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.adapter.dialog.RecyclerCheckBoxAdapter
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.constants.CONTACT_TYPE_MAPPING
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.addMandatorySign
import com.quatador.kakutor.constants.createIntentGetContentImage
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.getNameFromFileProvider
import com.quatador.kakutor.databinding.ActivityContactAddFormBinding
import com.quatador.kakutor.dialog.AdvancedDecisionDialog
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.http.urlGenerateContactAvatar
import com.quatador.kakutor.model.ProfilePhotoModel
import com.quatador.kakutor.model.SimpleModel
import com.quatador.kakutor.model.request.ContactNewBody
import com.quatador.kakutor.model.response.ContactModel
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import com.quatador.kakutor.util.RegexUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

class ContactAddNewActivity : AppActivity(), View.OnClickListener {

    private lateinit var _binding: ActivityContactAddFormBinding
    /**
     * Non-null only in edit mode; every create/edit branch below tests this field for null.
     */
    private var _refDataContact: ContactModel? = null
    /**
     * Compressed photo chosen on this screen, kept until submit uploads it; null means no new
     * photo.
     */
    private var _profileContactSelected: ProfilePhotoModel? = null
    /**
     * Absolute path of the file the camera app writes into, read back by takePictureLauncher once
     * the capture returns.
     */
    private var _takePicturePathTemp: String? = null
    /**
     * Set after a submit returns, so a later submit from the same screen reuses the saved contact
     * id instead of creating another contact.
     */
    private var id: String? = null

    /**
     * Types shown as checked; starts with every mapped type and is replaced by the contact's own
     * types in edit mode.
     */
    private var selectedType: MutableList<SimpleModel> = mutableListOf()

    private val viewModel: AddContactViewModel by viewModelsFactory { AddContactViewModel(application) }
    private lateinit var adapterType: RecyclerCheckBoxAdapter

    /**
     * Starts true because an empty email counts as valid; only the email watcher changes it.
     */
    private var emailValid = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityContactAddFormBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Android 13 and later use the typed getParcelableExtra overload; older versions fall back
        // to the untyped one.
        _refDataContact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("parcelize_data", ContactModel::class.java)
        } else intent.getParcelableExtra("parcelize_data")

        val contactTypes = mutableListOf<SimpleModel>()
        for ((type, stringRef) in CONTACT_TYPE_MAPPING) {
            contactTypes.add(SimpleModel(type.name, getString(stringRef)))
            selectedType.add(SimpleModel(type.name, getString(stringRef)))
        }

        // Must run before the adapter is built, because it rewrites selectedType, which the
        // adapter receives as its initial selection.
        this._refDataContact?.also { setupFormWithExistingContact(it) }

        this.adapterType = RecyclerCheckBoxAdapter(applicationContext, contactTypes, selectedType, true, 2) {
            checkIsEnableButton()
        }
        _binding.rcType.adapter = adapterType

        _binding.edtContactName.addMandatorySign()

        // The button starts disabled even in edit mode, because the prefilled text is set before
        // the watchers are added. Only a change to the name, the email or a type checkbox runs
        // checkIsEnableButton and can enable it.
        _binding.btnSubmit.isEnabled = false

        _binding.edtContactName.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkIsEnableButton()
            }

        })

        _binding.edtContactEmail.editText?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Validated on every keystroke; for example "abc" shows the error and disables
                // submit, and clearing the field removes the error again.
                val email = s.toString()
                if (email.isNotEmpty() && !RegexUtil.matchEmail(email)) {
                    _binding.edtContactEmail.error = "Email tidak valid"
                    emailValid = false
                } else {
                    _binding.edtContactEmail.error = null
                    emailValid = true
                }
                checkIsEnableButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        _binding.btnSubmit.setOnClickListener(this)
        _binding.btnGetImage.setOnClickListener(this)

        setupBackPresses()
        setupViewModel()
    }

    /**
     * Recomputes the enabled state from all three conditions at once, so whichever input changed,
     * one failing condition is enough to keep the button disabled.
     */
    private fun checkIsEnableButton(){
        _binding.btnSubmit.isEnabled = when{
            _binding.edtContactName.editText?.text.isNullOrEmpty() -> false
            adapterType.selectedCategories.isEmpty() -> false
            !emailValid -> false
            else -> true
        }
    }

    private fun setupViewModel() {
        // A null value is skipped, and the observer sets the value back to null after showing it.
        // LiveData redelivers its last value to a new observer, so clearing it stops the same
        // error from popping up again.
        viewModel.liveError.observe(this) { error ->
            error ?: return@observe
            setMainLoadingVisibility(false)
            showPopupWarning(_binding.coordinator, error.message, AppContext.PopupState.ERROR)
            viewModel.liveError.value = null
        }
    }

    /**
     * In edit mode Back asks for confirmation before dropping changes; in create mode it simply
     * closes the screen.
     */
    private fun setupBackPresses() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (_refDataContact != null) {
                        showCancelUpdateDialog()
                    } else {
                        finish()
                    }
                }
            },
        )
    }

    override fun onClick(v: View?) {
        hideSoftInputKeyboard(v)
        when (v?.id) {
            R.id.btn_get_image -> {
                showPickImageDialog()
            }
            R.id.btn_submit -> {
                // Even with the button enabled, the mandatory fields are checked again, and the
                // submit stops if any of them fails.
                if (!formValidationTextInput(mandatoryFields)) return
                performSubmit()
            }
        }
    }

    /**
     * Only name, email, phone, address, photo and types are prefilled; the other ContactNewBody
     * fields are sent empty by performSubmit.
     */
    private fun setupFormWithExistingContact(contact: ContactModel) {
        _binding.edtContactName.editText?.setText(contact.name)
        _binding.edtContactEmail.editText?.setText(contact.email)
        _binding.edtContactNumber.editText?.setText(contact.phone)
        _binding.edtContactAddress.editText?.setText(contact.companyAddress)
        if (contact.urlPhoto.isNotEmpty()) {
            setContactProfile(urlGenerateContactAvatar(contact.urlPhoto))
        }

        selectedType.clear()
        // Keeps the mapping's order and adds one entry for each type id of the contact that
        // matches a mapped type name; ids with no matching mapping entry are dropped.
        CONTACT_TYPE_MAPPING.entries.onEach { (type, stringRes) ->
            for (id in contact.typeIds) {
                if (id == type.name) {
                    selectedType.add(
                        SimpleModel(
                            type.name,
                            getString(stringRes)
                        )
                    )
                }
            }
        }

        _binding.lblPage.text = getString(R.string.edit_kontak)
    }

    /**
     * Reads the current field values and posts them, with company, region, postal and note fields
     * sent as empty strings.
     */
    private fun performSubmit() {
        val name = "${_binding.edtContactName.editText?.text}"

        val email = "${_binding.edtContactEmail.editText?.text}"
        val phone = "${_binding.edtContactNumber.editText?.text}"

        val type: List<String> = contactTypes()
        val address = "${_binding.edtContactAddress.editText?.text}"

        requestSubmit(
            body = ContactNewBody(
                name = name,
                email = email,
                phone = phone,
                types = type,
                companyName = "",
                companyPhone = "",
                address = address,
                districts = "",
                city = "",
                province = "",
                postalCode = "",
                note = ""
            )
        )
    }

    /**
     * Collects the ids of the checked types and skips any with a null id, so the list can be
     * shorter than the checked count.
     */
    private fun contactTypes(): List<String> {
        val dataList = mutableListOf<String>()
        adapterType.selectedCategories.forEach {
            if(it.id != null){
                dataList.add(it.id)
            }
        }
        return dataList
    }

    private fun requestSubmit(body: ContactNewBody) {
        // Returns while isPageLoading is true, and also returns without a user token; either way
        // no request is sent and the loading indicator is not turned on.
        if (isPageLoading) return
        val token = userToken ?: return
        setMainLoadingVisibility(true)

        // An empty contactId is sent when creating a contact that has not been saved yet. On a
        // create the callback receives the id of the saved contact.
        viewModel.getApiSubmit(token = token, model = body, referenceItemId = _refDataContact?.id ?: id ?: "") { resultId ->
            val action = if (_refDataContact == null) "created" else "updated"
            // The photo belongs to the stored contact when editing, to the contact saved by an
            // earlier submit of this screen, or else to the id just returned when creating.
            this.id = _refDataContact?.id ?: id ?: resultId
            // A photo is uploaded only when one was picked or taken on this screen; otherwise the
            // screen finishes as soon as the contact itself is saved.
            if (_profileContactSelected?.filename != null) {
                val file = _profileContactSelected?.file
                val fileBody = if (_profileContactSelected != null && file != null) {
                    val filename = _profileContactSelected?.filename ?: "image_contact"
                    val mimetype = FileUtil.getMimeType(filename)
                    file.toRequestBody((mimetype ?: "").toMediaTypeOrNull())
                } else null

                val formData = MultipartBody.Part.createFormData(
                    "file",
                    _profileContactSelected?.filename, fileBody!!
                )

                // Finishing waits for the upload's success callback, so the result
                // "created"/"updated" is reported only after both requests succeed.
                viewModel.requestSubmitContactProfile(
                    token = token, contactId = id ?: resultId, reqBody = formData,
                    onSuccess = {
                        setMainLoadingVisibility(false)
                        finishWithResult(action = action)
                    },
                )
            } else {
                setMainLoadingVisibility(false)
                finishWithResult(action = action)
            }

        }
    }

    /**
     * Only an existing contact has a stored photo to delete, so create mode never reaches the API
     * here.
     */
    private fun requestDeletePhotoContact() {
        if (_refDataContact == null) return
        val token = userToken ?: return
        // On success urlPhoto is emptied in the local copy and the pending photo is cleared. The
        // pick dialog then stops offering delete, since it is offered only when urlPhoto is
        // non-empty or a photo is pending.
        viewModel.requestDeleteContactProfile(
            token = token, contactId = _refDataContact!!.id,
            onSuccess = {
                _refDataContact = _refDataContact?.copy(urlPhoto = "")
                _profileContactSelected = null
                setContactProfile(R.drawable.ic_user_default_photo_v2)
                _binding.imgContactProfile.setImageDrawable(
                    ContextCompat.getDrawable(
                        appContext, R.drawable.ic_user_default_photo_v2
                    )
                )
                showPopupWarning(_binding.coordinator, "Berhasil hapus foto kontak")
            },
        )
    }

    /**
     * Confirming closes the screen with RESULT_OK and action "updated" without sending the edited
     * fields; the negative button leaves the form open.
     */
    private fun showCancelUpdateDialog() {
        hideSoftInputKeyboard()
        val dialog = AdvancedDecisionDialog(title = "Batal ubah kontak?") {
            setResult(Activity.RESULT_OK, Intent().putExtra("action", "updated"))
            finish()
        }.apply {
            informationMessage = "Semua perubahan yang anda lakukan akan hilang?"
            this.textNegativeButton = "Lanjutin Ubah"
            this.textPositiveButton = "Batalin Perubahan"
        }
        dialog.show(supportFragmentManager, "decision_discard_dialog")
    }

    /**
     * The flag passed to PhotoPickDialog is true when the contact already has a stored photo or a
     * new one is pending.
     */
    private fun showPickImageDialog() {
        val urlPhoto = _refDataContact?.urlPhoto
        hideSoftInputKeyboard()
        val dialog =
            PhotoPickDialog(!urlPhoto.isNullOrEmpty() || _profileContactSelected != null) { act ->
                // Action clicked
                when (act) {
                    PhotoPickDialog.CHOOSE_FROM_GALLERY -> {
                        // Gallery
                        if (!checkAppPermission(permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && !checkAppPermission(permission = Manifest.permission.READ_MEDIA_IMAGES)
                        ) {
                            // Android 13 and later ask for READ_MEDIA_IMAGES, older versions for
                            // WRITE_EXTERNAL_STORAGE. After a grant, onAppPermissionResult reopens
                            // this dialog rather than going on to the gallery.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestAppPermissions(
                                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                                )
                            } else {
                                requestAppPermissions(
                                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                )
                            }
                            return@PhotoPickDialog
                        }
                        getPhotoLauncher.launch(createIntentGetContentImage())
                    }
                    PhotoPickDialog.TAKE_PICTURE -> {
                        // Camera
                        if (!checkAppPermission(permission = Manifest.permission.CAMERA)) {
                            requestAppPermissions(arrayOf(Manifest.permission.CAMERA))
                        } else {
                            launchTakePictureAction()
                        }
                    }

                    // For a new contact the photo exists only locally, so dropping the pending
                    // selection is enough; a saved contact needs the delete request.
                    PhotoPickDialog.DELETE_PROFILE -> {
                        // Delete
                        if (_refDataContact == null) {
                            _profileContactSelected = null
                            setContactProfile("")
                        } else {
                            requestDeletePhotoContact()
                        }
                    }
                    else -> {
                        showPopupWarning(
                            _binding.coordinator,
                            getString(R.string.warning_feature_coming_soon),
                            AppContext.PopupState.ERROR
                        )
                    }
                }
            }
        dialog.show(supportFragmentManager, "pick_image_dialog")
    }

    /**
     * Creates the target file first and passes its Uri as EXTRA_OUTPUT, so the camera writes the
     * full image to that file rather than returning it in the result intent.
     */
    private fun launchTakePictureAction() {
        val photoUri: Uri? = try {
            // Picture Temporary Path and File
            val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(
                cacheDir, Environment.DIRECTORY_PICTURES
            )
            storageDir.mkdirs()
            val imageFile = FileUtil.createTemporaryFile(storageDir, ".jpg")
            _takePicturePathTemp = imageFile.absolutePath
            FileUtil.getUriFromFile(applicationContext, imageFile)
        } catch (ex: IOException) {
            Log.e(TAG, "failed to create temporary file", ex)
            null
        }
        // If the temp file could not be created, nothing is launched and the failure is only
        // logged.
        photoUri ?: return
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(packageManager)?.also {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureLauncher.launch(takePictureIntent)
            }
        }
    }

    override fun onAppPermissionResult(permissions: Map<String, Boolean>) {
        super.onAppPermissionResult(permissions)
        // On a grant of WRITE_EXTERNAL_STORAGE, READ_MEDIA_IMAGES or CAMERA the dialog reopens, so
        // the user can pick the source again.
        if (permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
            || permissions[Manifest.permission.READ_MEDIA_IMAGES] == true
            || permissions[Manifest.permission.CAMERA] == true
        ) {
            showPickImageDialog()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before onCreate.
     */
    private val getPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Handle the returned Uri
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val uri = it.data?.data ?: return@registerForActivityResult
            val filePath = FileUtil.getFilePath(applicationContext, uri)
            // The MIME type comes from the resolved file path; if the path is null an empty string
            // is looked up instead, and the toast branch runs whenever the result is not in
            // EXTRA_MIME_TYPE_IMAGE.
            val mimeType = FileUtil.getMimeType(filePath ?: "")?.lowercase()
            if (!ConstantValues.EXTRA_MIME_TYPE_IMAGE.contains(mimeType)) {
                Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                return@registerForActivityResult
            }

            filePath ?: return@registerForActivityResult

            // The display name from the content provider becomes the upload filename; if it cannot
            // be read, the compressed image is discarded and the preview stays unchanged.
            ImageCompressor(filePath, context = appContext) { compressedBytes ->
                val filename = getNameFromFileProvider(
                    uri = uri,
                    contentResolver = applicationContext.contentResolver
                )
                    ?: return@ImageCompressor

                _profileContactSelected = ProfilePhotoModel(filename, compressedBytes)
                setContactProfile(compressedBytes)
            }
        }

    /**
     * Reads the path stored by launchTakePictureAction; a cancelled capture leaves the pending
     * photo and the preview unchanged.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val imageFullPath = _takePicturePathTemp ?: return@registerForActivityResult
                ImageCompressor(imageFullPath, appContext) { compressedBytes ->
                    _profileContactSelected = ProfilePhotoModel("contact_profile.jpg", compressedBytes)
                    setContactProfile(compressedBytes)
                }
            }
        }

    /**
     * Hands string URLs, Uris and byte arrays to Glide with a circle crop and the default avatar
     * as placeholder and error image. Sources of any type outside the listed branches are ignored.
     */
    private fun setContactProfile(source: Any) {
        when (source) {
            is String, is Uri, is ByteArray, is DrawableRes -> {
                Glide.with(applicationContext).load(source)
                    .error(R.drawable.ic_user_default_photo_v2)
                    .placeholder(R.drawable.ic_user_default_photo_v2)
                    .circleCrop()
                    .into(_binding.imgContactProfile)
            }
        }
    }

    /**
     * The caller reads the "action" extra to tell a created contact from an updated one.
     */
    private fun finishWithResult(action: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("action", action))
        finish()
    }

    /**
     * Lazy because it reads _binding, which exists only after onCreate inflates the layout; it is
     * first read from the submit click.
     */
    private val mandatoryFields by lazy {
        mapOf<TextInputLayout, String>(
            _binding.edtContactName to getString(
                R.string.dynamic_field_harus_diisi,
                "Nama"
            )
        )
    }
}
