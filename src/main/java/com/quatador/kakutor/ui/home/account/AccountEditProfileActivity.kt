/*
 * Lets the signed-in user view and edit their name, phone, address and profile photo, with the
 * stored session values as the reference point. On create it asks the server for the profile,
 * stores the returned data through putSessionLogin and fills the form from spManager in
 * initContent. A shared text watcher enables Save only while a field differs from storage, and
 * Save validates the form, sends an update, writes name and phone back, and finishes with
 * RESULT_OK. Photo changes go through a pick dialog: camera and gallery each check a permission
 * first, and the camera writes to a temp file whose path is kept in pathCameraCaptured across
 * recreation. The chosen image is compressed and uploaded, and the server response is stored and
 * shown again.
 */
package com.quatador.kakutor.ui.home.account

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.quatador.kakutor.R
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.app.AppContext
import com.quatador.kakutor.app.SPManager
import com.quatador.kakutor.component.AppButton
import com.quatador.kakutor.constants.ConstantValues
import com.quatador.kakutor.constants.formValidationTextInput
import com.quatador.kakutor.constants.onResultWithAction
import com.quatador.kakutor.databinding.ActivityAccountEditProfileBinding
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.dialog.WarningUnsavedChangeDialog
import com.quatador.kakutor.http.api.ApiAccount
import com.quatador.kakutor.model.request.EditProfileBody
import com.quatador.kakutor.ui.change_password.ChangePassMethodActivity
import com.quatador.kakutor.util.FileUtil
import com.quatador.kakutor.util.ImageCompressor
import com.quatador.kakutor.util.JsonUtil
import com.quatador.kakutor.util.RegexUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountEditProfileActivity : AppActivity(), View.OnClickListener {




    private lateinit var _binding: ActivityAccountEditProfileBinding
    /**
     * Set only by createCameraTargetFile, or restored in onCreate, and read by captureLauncher
     * when the camera returns; reading it before either of these throws, which is why
     * onSaveInstanceState checks isInitialized.
     */
    private lateinit var pathCameraCaptured: String

    /**
     * Lazy because _binding is a lateinit assigned in onCreate; building this map when the
     * activity is constructed would touch _binding before inflation and throw. Each layout maps to
     * its own "must be filled" message and is checked by formValidationTextInput before an update
     * request.
     */
    private val mandatoryFields : Map<TextInputLayout, String> by lazy {
        mapOf(
            _binding.etFullname to getString(R.string.dynamic_field_harus_diisi, getString(R.string.nama_lengkap)),
            _binding.etPhone to getString(R.string.dynamic_field_harus_diisi, getString(R.string.no_handphone)),
            _binding.etAddress to getString(R.string.dynamic_field_harus_diisi, getString(R.string.alamat))
        )
    }

    /**
     * Registered as a field so registration happens before the activity starts, as
     * ActivityResultLauncher requires. The result from the change-password screen is passed to
     * onResultWithAction with an empty action.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result : ActivityResult ->
        result.onResultWithAction { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera target path before any result callback can run, so a capture that
        // finishes after the activity was recreated can still upload from the right file.
        savedInstanceState?.getString("path_camera_captured")?.let { pathCameraCaptured = it }
        _binding = ActivityAccountEditProfileBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Email is shown for reference only; saveChanged never reads it and EditProfileBody
        // carries no email.
        _binding.etEmail.isEnabled = false
        _binding.layoutBottomAction.btnSave.setOnClickListener(this)
        _binding.btnPickImage.setOnClickListener(this)
        _binding.toolbar.btnDismiss.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The keys must match the spManager keys that initContent reads, so an unedited field
        // compares equal to storage. Email is left out, so it never affects the Save button.
        val hasChangedTextWatcher = HasChangedTextWatcher(
            applicationContext, _binding.layoutBottomAction.btnSave, mapOf(
                _binding.etFullname to "user_name",
                _binding.etPhone to "user_phone",
                _binding.etAddress to "user_address"
            )
        )
        _binding.etFullname.editText?.addTextChangedListener(hasChangedTextWatcher)
        _binding.etPhone.editText?.addTextChangedListener(hasChangedTextWatcher)
        _binding.etAddress.editText?.addTextChangedListener(hasChangedTextWatcher)

        _binding.toolbar.tvTitle.text = getString(R.string.profil)
        val drawable = ContextCompat.getDrawable(appContext, R.drawable.ic_user_blue)
        _binding.toolbar.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        _binding.layoutBottomAction.apply {
            btnCancel.visibility = View.GONE
            tvLabel.visibility = View.GONE
            tvTotal.visibility = View.GONE
        }

        _binding.btnChangePassword.setOnClickListener {
            // The change-password flow receives the email from storage, not from the on-screen
            // field.
            activityResultLauncher.launch(Intent(appContext, ChangePassMethodActivity::class.java).putExtra("email", spManager.getString(
                "user_email")))
        }

        // The form stays empty until this request succeeds, because initContent is called only
        // from the response handlers. If no token is stored, nothing is requested and no message
        // is shown.
        requestGetProfile()

        setupBackPresses()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::pathCameraCaptured.isInitialized) {
            outState.putString("path_camera_captured", pathCameraCaptured)
        }
    }

    private fun setupBackPresses() {
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val spManager = SPManager(applicationContext)
                val userName = spManager.getString("user_name")
                // Only the full name is compared, so edits to phone or address alone close the
                // page without a warning. The text is not trimmed, so stored "Ani" against typed
                // "Ani " counts as a change and opens the dialog.
                if (_binding.etFullname.editText?.text.toString() != userName){
                    showWarningUnsavedDialog()
                } else {
                    finish()
                }
                // Runs in both branches, so the slide transition is requested even when the dialog
                // is shown and the activity stays open.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_pick_image -> {
                showDialogPickImageMethod()
            }
            R.id.btn_save -> {
                saveChanged()
            }
        }
    }

    /**
     * Enables the given button only while one of the fields differs from its stored value. The
     * stored values are read again on every change.
     */
    class HasChangedTextWatcher (private val context: Context,
                                 private val vButton: AppButton,
                                 private val fields: Map<TextInputLayout, String>)
        : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(s: Editable?) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val spManager = SPManager(context)
            // Save is enabled if any mapped field differs. orEmpty lets a missing stored value
            // match an empty field. Because the watcher is attached before initContent runs, the
            // setText calls there fire it too; once the last mapped field is set from storage,
            // every pair matches and the button ends up disabled.
            vButton.isEnabled = fields.any { (field, key) ->
                field.editText?.text.toString() != spManager.getString(key).orEmpty()
            }
        }
    }

    private fun initContent(){
        val userName = spManager.getString("user_name")
        val userEmail = spManager.getString("user_email")
        val userPhone = spManager.getString("user_phone")
        val userAddress = spManager.getString("user_address")
        val userPhoneVerifiedStatus = spManager.getBoolean("user_phone_verified_status")
        val userPhotoUri = spManager.getString("user_url_photo")

        _binding.etFullname.editText?.setText(userName)
        _binding.etEmail.editText?.setText(userEmail)
        _binding.etPhone.editText?.setText(userPhone)
        _binding.etAddress.editText?.setText(userAddress)
        // A verified phone number is locked, and an unverified one stays editable.
        _binding.etPhone.isEnabled = !userPhoneVerifiedStatus

        // A null or empty URL shows the default drawable, which is also what appears after
        // deletePhotoProfile clears the stored URL. Skipping the memory cache makes Glide load the
        // URL again instead of showing a cached bitmap for it.
        if (!userPhotoUri.isNullOrEmpty()){
            try {
                Glide.with(applicationContext)
                    .load(userPhotoUri)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_user_default_photo_v2)
                    .circleCrop()
                    .into(_binding.imgProfile)
            } catch (e: Exception){
                Log.e(TAG, "initContent: ${e.message}", e)
            }
        } else {
            _binding.imgProfile.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ic_user_default_photo_v2))
        }
    }

    private fun showWarningUnsavedDialog(){
        WarningUnsavedChangeDialog().apply {
            // Only the cancel path is wired here: it returns RESULT_CANCELED and closes the page
            // without saving.
            setOnCanceledChangedListener {
                // discard the changes and leave the page
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }.show(supportFragmentManager, "dialog_warning_unsaved")
    }


    private fun saveChanged(){
        // Values are trimmed before sending, while the change watcher and the back check compare
        // untrimmed text.
        val fullname = _binding.etFullname.editText?.text.toString().trim()
        val phoneNumber = _binding.etPhone.editText?.text.toString().trim()
        val address = _binding.etAddress.editText?.text.toString().trim()
        val body = EditProfileBody(
            name = fullname,
            phoneNumber = phoneNumber,
            address = address
        )


        requestUpdateProfile(body)
    }


    private fun showDialogPickImageMethod(){
        // The delete option is offered only when a photo URL is stored. The keyboard is hidden
        // first so it does not stay over the dialog.
        val userPhotoUri: String? = spManager.getString("user_url_photo")
        hideSoftInputKeyboard()
        PhotoPickDialog(
            onPickImage = {index ->
                when(index){
                    PhotoPickDialog.TAKE_PICTURE -> pickFromCamera()
                    PhotoPickDialog.CHOOSE_FROM_GALLERY -> pickFromGallery()
                    PhotoPickDialog.DELETE_PROFILE -> deletePhotoProfile()
                }
            },
            withDeleteOption = !userPhotoUri.isNullOrEmpty()
        ).show(supportFragmentManager, "dialog_pick_image")
    }

    /**
     * Converts the picked content URI to a file path, then checks its lowercased MIME type against
     * the allowed image types. On a mismatch a toast is shown and nothing is uploaded. A null path
     * is checked with an empty string, and even if that check passes, no upload follows because
     * realPath?.let skips it.
     */
    private val pickGalleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK){
            val data: Intent? = result.data

            data?.data?.let { uri ->
                val realPath = FileUtil.getFilePath(applicationContext, uri)
                val mimeType = FileUtil.getMimeType(realPath ?: "")?.lowercase(Locale.ROOT)
                if (!ConstantValues.EXTRA_MIME_TYPE_IMAGE.contains(mimeType)){
                    Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                    return@registerForActivityResult
                }

                realPath?.let { path ->
                    requestUploadPhoto(path)
                }
            }
        }
    }

    /**
     * When permission is granted, the pick dialog is shown again instead of opening the gallery,
     * so the user repeats the choice. A denial shows an error popup in the coordinator layout.
     */
    private val permissionReadStorage =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted){
                showDialogPickImageMethod()
            } else {
                showPopupWarning(
                    view = _binding.coordinatorLayout,
                    message = "Dibutuhkan akses android.permission.READ_EXTERNAL_STORAGE untuk mengambil gambar dari gallery anda.",
                    state = AppContext.PopupState.ERROR
                )
            }
        }

    private fun pickFromGallery(){
        // Either permission is enough to continue. When neither is granted, API 33 and above asks
        // for READ_MEDIA_IMAGES and older versions ask for WRITE_EXTERNAL_STORAGE, then this call
        // returns; the grant callback continues the flow.
        if (!(checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES))){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                permissionReadStorage.launch(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionReadStorage.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            return
        }

        // ACTION_PICK is limited to JPEG and PNG through EXTRA_MIME_TYPES and wrapped in a
        // chooser. The result is still checked again by MIME type in pickGalleryLauncher.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pickGalleryLauncher.launch(Intent.createChooser(intent, "Pilih Gambar.."))
    }

    /**
     * The only requestAppPermissions call here asks for CAMERA, so any denied entry is passed to
     * the base handler. If every entry is granted, including an empty map where the loop never
     * runs, the camera flow restarts and pickFromCamera checks the permission again.
     */
    override fun onAppPermissionResult(permissions: Map<String, Boolean>) {
        for (perm in permissions){
            if (!perm.value){
                super.onAppPermissionResult(permissions)
                return
            }
        }

        pickFromCamera()
    }

    private fun pickFromCamera(){
        if (!checkAppPermission(Manifest.permission.CAMERA)) {
            requestAppPermissions(arrayOf(Manifest.permission.CAMERA))
            return
        }

        takePictureCamera()

    }

    private fun takePictureCamera(){
        val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle image capture, the method does nothing and shows no message.
        if (pictureIntent.resolveActivity(packageManager) != null){
            var photoFile: File? = null
            try {
                photoFile = createCameraTargetFile()
            } catch (ex: IOException){
                // A failed file creation is only logged; photoFile stays null and the camera is
                // not launched.
                Log.e(TAG, "takePictureCamera: ${ex.message}", ex)
            }

            if (photoFile != null){
                // getUriForFile needs a FileProvider declared for this authority with a path that
                // covers the cache Pictures folder; the camera app writes the photo to this URI.
                val photoURI: Uri = FileProvider.getUriForFile(
                    applicationContext,
                    "com.quatador.kakutor.fileprovider",
                    photoFile)
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                captureLauncher.launch(pictureIntent)
            }
        }
    }

    @Throws(IOException::class)
    private fun createCameraTargetFile(): File {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp, and createTempFile adds a unique
        // suffix and ".jpg", so two captures in the same second still get separate files.
        // Locale.US keeps the digits ASCII on any device locale.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File = File(externalCacheDir, Environment.DIRECTORY_PICTURES)
        if (!storageDir.exists()) storageDir.mkdirs()

        return File.createTempFile(
            "JPEG_${timeStamp}",
            ".jpg",
            storageDir
        ).apply {
            // Recording the path as a side effect, before captureLauncher is launched, is what
            // lets the result callback find the file.
            pathCameraCaptured = absolutePath
        }
    }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == RESULT_OK){
                // Only RESULT_OK uploads; a cancelled capture leaves the temp file unused and
                // uploads nothing.
                requestUploadPhoto(pathCameraCaptured)
            }
        }


    private fun deletePhotoProfile(){
        // Uses the base class userToken, unlike the other requests, which read "token" from
        // spManager; a null token returns before any loading indicator is shown.
        val userToken = userToken ?: return
        setMainLoadingVisibility(true)
        ApiAccount.deletePhotoProfile(userToken).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()){
                    // After the stored URL is cleared, initContent shows the default photo. It
                    // also rewrites the name, phone and address fields from storage, so any
                    // unsaved edits in the form are replaced.
                    spManager.putString("user_url_photo", null)
                    initContent()
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e(TAG, "onFailure: ${t.message}", t)
                showToastConnectionError()
            }

        })
    }

    /**
     * Each missing input stops the upload. A missing token or a null path shows a popup, and
     * missing compressed data stops it with no message.
     */
    private fun requestUploadPhoto(filePath: String?){
        val token = spManager.getString("token") ?: run {
            showPopupWarning(
                view = _binding.coordinatorLayout,
                message = "Token sudah tidak valid",
                state = AppContext.PopupState.ERROR
            )
            return
        }

        val path = filePath ?: run {
            showPopupWarning(
                view = _binding.coordinatorLayout,
                message = "File yang dipilih tidak didukung, silahkan pilih kembali.",
                state = AppContext.PopupState.ERROR
            )
            return
        }

        var imageData: ByteArray? = null
        ImageCompressor(
            filePath = path,
            context = appContext
        ) { imageBytes ->
            imageData = imageBytes
        }

        val userPhotoUri: String? = spManager.getString("user_url_photo")
        Log.i(TAG, "requestUploadPhoto: $userPhotoUri")

        setMainLoadingVisibility(true)

        // When compression yields no bytes, the method returns here after the loading indicator
        // was already turned on.
        val byteArray = imageData ?: return

        ApiAccount.uploadPhotoProfile(token, byteArray).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()){
                    try {
                        // The server's "data" object is stored as the session, and the form is
                        // rebuilt from it, which also resets the text fields to the stored values.
                        // A null body skips both steps, and read or parse errors are only logged.
                        response.body()?.run {
                            val body = JSONObject(this.string())
                            val dataBody = JsonUtil.getJsonObject(body, "data")
                            dataBody?.let { putSessionLogin(it) }
                            initContent()
                        }
                    } catch (e: IOException){
                        Log.e(TAG, "onResponse: ${e.message}", e)
                    } catch (e: JSONException){
                        Log.e(TAG, "onResponse: ${e.message}", e)
                    }
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e(TAG, "onFailure: ${t.message}", t)
                showToastConnectionError()
            }

        })
    }

    private fun requestGetProfile(){
        // Without a token the profile is not requested and the form stays empty.
        val token = spManager.getString("token") ?: return

        setMainLoadingVisibility(true)
        ApiAccount.getProfile(token).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()){
                    try {
                        response.body()?.run {
                            val body = JSONObject(this.string())
                            val dataBody = JsonUtil.getJsonObject(body, "data")

                            // initContent runs even when "data" is missing, so the form then shows
                            // whatever storage already held.
                            dataBody?.let {
                                putSessionLogin(dataBody)
                            }
                            initContent()
                        }
                    } catch (e: IOException){
                        Log.e(TAG, "onResponse: ${e.message}", e)
                    } catch (e: JSONException){
                        Log.e(TAG, "onResponse: ${e.message}", e)
                    }
                }
                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e(TAG, "onFailure: ${t.message}", t)
                // Unlike the other requests, which show a toast, a failed profile load shows a
                // popup, because the page has nothing to display.
                showPopupWarning(
                    view = _binding.coordinatorLayout,
                    message = getString(R.string.error_connection_failed_and_try_again),
                    state = AppContext.PopupState.ERROR
                )
            }

        })
    }

    private fun requestUpdateProfile(body: EditProfileBody){
        // Checks run in order: token, required fields, then phone format. A missing token returns
        // before any validation message appears.
        val token = spManager.getString("token") ?: return
        if (!formValidationTextInput(mandatoryFields)) return
        val phone = body.phoneNumber
        // The phone is already trimmed by saveChanged; a null value is tested as an empty string.
        if (!RegexUtil.matchPhone(phone ?: "")){
            showPopupWarning(
                view = _binding.coordinatorLayout,
                message = "No. Handphone terdiri dari 9 sampai 15 karakter",
                state = AppContext.PopupState.ERROR
            )
            return
        }

        setMainLoadingVisibility(true)
        ApiAccount.updateProfile(token, body).enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isResponseValid()){
                    // Only a valid response stores the values and closes the page; an invalid one
                    // just hides the loader and the form stays open for another try.
                    updateSuccessAction(body)
                }

                setMainLoadingVisibility(false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                setMainLoadingVisibility(false)
                Log.e(TAG, "onFailure: ${t.message}", t)
                showToastConnectionError()
            }

        })
    }

    private fun updateSuccessAction(body: EditProfileBody){
        // Only name and phone are written back to storage; the stored address keeps its earlier
        // value until the next profile load replaces it.
        spManager.putString("user_name", body.name)
        spManager.putString("user_phone", body.phoneNumber)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
