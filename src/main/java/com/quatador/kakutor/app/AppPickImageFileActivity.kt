/*
 * Base activity that lets a subclass get an image from the camera or gallery, or any file from the
 * document picker, and hands the result to the PickImageFileListener callbacks.
 * showDialogPickImageMethod opens PhotoPickDialog, and the choice routes to pickFromCamera,
 * pickFromGallery, onImageDeleted or pickFileAttachment. The camera and gallery paths check
 * permissions first. A camera grant returns through onAppPermissionResult, and a gallery grant
 * through permissionReadStorage, which reopens the dialog. pathCameraCaptured and pickerType are
 * shared between launching a picker and its result callback, and they are kept in instance state
 * so they survive recreation.
 */
package com.quatador.kakutor.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.quatador.kakutor.constants.ConstantValues.EXTRA_MIME_TYPE_IMAGE
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType.ATTACHMENT
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType.IMAGE
import com.quatador.kakutor.constants.createIntentGetContentDocument
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.util.FileUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Bundle keys for the capture path and the picker type.
 */
private const val KEY_PATH_CAMERA_CAPTURED = "app_pick_image_path_camera_captured"
private const val KEY_PICKER_TYPE = "app_pick_image_picker_type"

abstract class AppPickImageFileActivity : AppActivity(), PickImageFileListener {
    /**
     * Path of the last image picked or captured. When it is non-empty and pickerType is IMAGE, the
     * dialog offers the delete option.
     */
    var selectedImage: String? = null
    /**
     * Absolute path of the temp file the camera writes into. It is set by createCameraTargetFile
     * before launch and read when the capture result arrives.
     */
    private var pathCameraCaptured = ""
    /**
     * Passed unchanged to every listener callback. ATTACHMENT also turns on the file option in the
     * dialog by default.
     */
    var pickerType = IMAGE

    /**
     * All launchers are property initializers, so they are registered before the activity starts,
     * which registerForActivityResult requires.
     */
    val pickGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { uri ->
                    val filePath = FileUtil.getFilePath(appContext, uri)
                    // A null path is checked as an empty string. Any type outside
                    // EXTRA_MIME_TYPE_IMAGE shows a toast and stops before the listener is called.
                    if (FileUtil.getMimeType(filePath ?: "")?.lowercase() !in EXTRA_MIME_TYPE_IMAGE) {
                        Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                        return@let
                    }
                    // The listener runs before selectedImage is updated, so inside
                    // onImageFromGallerySuccess selectedImage still holds the previous path.
                    filePath?.let { path ->
                        onImageFromGallerySuccess(path, pickerType)
                        selectedImage = path
                    }
                }
            }
        }

    /**
     * The attachment result is read fully into a byte array and passed along with the original
     * uri. Unlike the gallery path, no MIME filter is applied here.
     */
    private val pickAttachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.data?.let { uri ->
                val path = uri.path
                val bytes = FileUtil.uriToByteArray(appContext, uri)
                if (path != null) {
                    onFileSuccess(uri, bytes, pickerType)
                }
            }
        }
    }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result data is not read. The camera writes to the EXTRA_OUTPUT file, so the path
            // stored before launch is what gets reported.
            if (it.resultCode == Activity.RESULT_OK) {
                onImageCapturedSuccess(pathCameraCaptured, pickerType)
                selectedImage = pathCameraCaptured
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored values override the defaults, and a missing key keeps the current value.
        savedInstanceState?.let {
            pathCameraCaptured = it.getString(KEY_PATH_CAMERA_CAPTURED) ?: pathCameraCaptured
            pickerType = it.getSerializable(KEY_PICKER_TYPE) as ImagePickerType? ?: pickerType
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The result callback may run in a recreated instance, which needs the same capture path and
     * picker type.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PATH_CAMERA_CAPTURED, pathCameraCaptured)
        outState.putSerializable(KEY_PICKER_TYPE, pickerType)
    }

    private val permissionReadStorage = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // On grant, the pick dialog reopens so the user chooses again. On denial, onError reports
        // it.
        if (it) {
            showDialogPickImageMethod()
            return@registerForActivityResult
        }
        onError("Dibutuhkan akses android.permission.READ_EXTERNAL_STORAGE untuk mengambil gambar dari gallery anda.")
    }

    private fun takePictureCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(appContext.packageManager)?.also {
                val photoFile: File? = try {
                    createCameraTargetFile()
                } catch (ex: IOException) {
                    Log.e(TAG, "takePictureCamera: " + ex.message, ex)
                    null
                }
                photoFile?.also {
                    // A FileProvider content uri lets the camera app write into this app's cache
                    // file. The authority must match a FileProvider declared with that name.
                    val photoUri: Uri =
                        FileProvider.getUriForFile(appContext, "com.quatador.kakutor.fileprovider", it)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    captureLauncher.launch(takePictureIntent)
                }
            }
        }
    }

    private fun createCameraTargetFile(): File {
        // The timestamp has one-second precision; createTempFile adds a unique suffix, so two
        // captures in the same second still get separate files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = File(appContext.externalCacheDir, Environment.DIRECTORY_PICTURES)
        if (storageDir?.exists() == false) {
            storageDir?.mkdirs()
        }
        return File.createTempFile(
            "JPEG_${timeStamp}", ".jpg", storageDir
        ).apply {
            // This side effect is what captureLauncher later relies on.
            pathCameraCaptured = absolutePath
        }
    }

    override fun onAppPermissionResult(permissions: Map<String, Boolean>) {
        // If any permission was denied, base handling takes over. If all were granted, or the map
        // is empty, pickFromCamera runs and re-checks CAMERA itself.
        permissions.forEach {
            if (!it.value) {
                super.onAppPermissionResult(permissions)
                return
            }
        }
        pickFromCamera()
    }

    private fun pickFromCamera() {
        if (!checkAppPermission(Manifest.permission.CAMERA)) {
            requestAppPermissions(arrayOf(Manifest.permission.CAMERA))
        } else {
            takePictureCamera()
        }
    }

    private fun pickFromGallery() {
        // The request is made only when both checks fail; holding either permission goes straight
        // to the picker. API 33 and above asks for READ_MEDIA_IMAGES, older versions for
        // WRITE_EXTERNAL_STORAGE.
        if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionReadStorage.launch(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionReadStorage.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/jpeg"
            // The image/jpeg type is widened by the EXTRA_MIME_TYPES list, and the intent is
            // wrapped in a chooser.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, EXTRA_MIME_TYPE_IMAGE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pickGalleryLauncher.launch(Intent.createChooser(intent, "Pilih Gambar.."))
        }
    }

    private fun pickFileAttachment() {
        pickAttachmentLauncher.launch(createIntentGetContentDocument())
    }

    /**
     * The keyboard is hidden first so it does not cover the dialog. Callers can force the file
     * option with withFile regardless of pickerType.
     */
    fun showDialogPickImageMethod(withFile: Boolean = pickerType == ATTACHMENT) {
        hideSoftInputKeyboard()
        PhotoPickDialog(
            withDeleteOption = !selectedImage.isNullOrEmpty() && pickerType == IMAGE,
            withFile = withFile,
        ) {
            when (it) {
                PhotoPickDialog.TAKE_PICTURE -> pickFromCamera()
                PhotoPickDialog.CHOOSE_FROM_GALLERY -> pickFromGallery()
                PhotoPickDialog.DELETE_PROFILE -> onImageDeleted(pickerType)
                PhotoPickDialog.CHOOSE_FILE -> pickFileAttachment()
            }
        }.show(supportFragmentManager, "dialog_pick_image")
    }
}
