/*
 * Fragment version of the same camera, gallery and file picking flow, reporting through
 * PickImageFileListener. Gallery and file selection go through PickGalleryLauncher, built in
 * onCreate on the host activity's activityResultRegistry, whose single callback branches on
 * SelectedType. Camera capture and the storage permission use this fragment's own launchers.
 * pathCameraCaptured and pickerType link each launch to its result and are saved in instance
 * state. Unlike the activity version, selectedImage changes only when pickerType is IMAGE.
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
import com.quatador.kakutor.dialog.PhotoPickDialog
import com.quatador.kakutor.util.FileUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val KEY_PATH_CAMERA_CAPTURED = "app_pick_image_path_camera_captured"
private const val KEY_PICKER_TYPE = "app_pick_image_picker_type"

abstract class AppPickImageFileContext : AppFragment(), PickImageFileListener {
    /**
     * Assigned in onCreate. Calling pickFromGallery or pickFileAttachment before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickGalleryLauncher: PickGalleryLauncher
    var selectedImage: String? = null
    private var pathCameraCaptured = ""
    var pickerType = IMAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restored values override the defaults, and a missing key keeps the current value.
            pathCameraCaptured = it.getString(KEY_PATH_CAMERA_CAPTURED) ?: pathCameraCaptured
            pickerType = it.getSerializable(KEY_PICKER_TYPE) as ImagePickerType? ?: pickerType
        }
        // Registered on the activity's registry, so results go to the activity-level registry
        // rather than the fragment's.
        pickGalleryLauncher = PickGalleryLauncher(requireActivity().activityResultRegistry) { uri, type ->
            when(type) {
                PickGalleryLauncher.SelectedType.FILE -> {
                    val path = uri.path
                    val bytes = FileUtil.uriToByteArray(appContext, uri)
                    // The listener is called only when the uri has a path. No MIME check applies
                    // to files.
                    if (path != null) {
                        onFileSuccess(uri, bytes, pickerType)
                    }
                }
                PickGalleryLauncher.SelectedType.IMAGE_GALLERY -> {
                    val filePath = FileUtil.getFilePath(appContext, uri)
                    // A null path is checked as an empty string. Any type outside
                    // EXTRA_MIME_TYPE_IMAGE shows a toast.
                    if (FileUtil.getMimeType(filePath ?: "")?.lowercase() !in EXTRA_MIME_TYPE_IMAGE) {
                        Toast.makeText(appContext, "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                        // This returns from the callback lambda only.
                        return@PickGalleryLauncher
                    }
                    filePath?.let { path ->
                        onImageFromGallerySuccess(path, pickerType)
                        // This stops attachment picks from enabling the dialog's delete option.
                        if (pickerType == IMAGE) {
                            selectedImage = path
                        }
                    }
                }
            }
        }
        // Adds the launcher as an observer, so it receives this fragment's lifecycle events.
        lifecycle.addObserver(pickGalleryLauncher)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PATH_CAMERA_CAPTURED, pathCameraCaptured)
        outState.putSerializable(KEY_PICKER_TYPE, pickerType)
    }

    /**
     * Registered as a property initializer, before the fragment is created, as fragment result
     * registration requires.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result data is not read. The path stored before launch is what gets reported.
            if (it.resultCode == Activity.RESULT_OK) {
                onImageCapturedSuccess(pathCameraCaptured, pickerType)
                if (pickerType == IMAGE) {
                    selectedImage = pathCameraCaptured
                }
            }
        }

    private val permissionReadStorage = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // On grant, the dialog reopens for a fresh choice. On denial, onError reports it.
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
                    // The authority must match a FileProvider declared with that name for the
                    // camera app to write the file.
                    val photoUri: Uri =
                        FileProvider.getUriForFile(appContext, "com.quatador.kakutor.fileprovider", it)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    captureLauncher.launch(takePictureIntent)
                }
            }
        }
    }

    private fun createCameraTargetFile(): File {
        // createTempFile adds a unique suffix to the timestamp prefix, so captures in the same
        // second do not collide.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = File(appContext.externalCacheDir, Environment.DIRECTORY_PICTURES)
        if (storageDir?.exists() == false) {
            storageDir?.mkdirs()
        }
        return File.createTempFile(
            "JPEG_${timeStamp}", ".jpg", storageDir
        ).apply {
            pathCameraCaptured = absolutePath
        }
    }

    override fun onAppPermissionResult(permissions: Map<String, Boolean>) {
        // Any denial defers to base handling. Otherwise pickFromCamera re-checks CAMERA and
        // captures.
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

    fun pickFromGallery() {
        // Holding either permission skips the request. API 33 and above asks for
        // READ_MEDIA_IMAGES, older versions for WRITE_EXTERNAL_STORAGE.
        if (!checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionReadStorage.launch(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionReadStorage.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            pickGalleryLauncher.selectGalery()
        }
    }

    fun pickFileAttachment() {
        pickGalleryLauncher.selectFile()
    }

    /**
     * Unlike the activity version, the file option follows pickerType only. The dialog goes into
     * childFragmentManager so it is tied to this fragment.
     */
    fun showDialogPickImageMethod() {
        hideSoftInputKeyboard()
        PhotoPickDialog(
            withDeleteOption = !selectedImage.isNullOrEmpty() && pickerType == IMAGE,
            withFile = pickerType == ATTACHMENT,
        ) {
            when (it) {
                PhotoPickDialog.TAKE_PICTURE -> pickFromCamera()
                PhotoPickDialog.CHOOSE_FROM_GALLERY -> pickFromGallery()
                PhotoPickDialog.DELETE_PROFILE -> onImageDeleted(pickerType)
                PhotoPickDialog.CHOOSE_FILE -> pickFileAttachment()
            }
        }.show(childFragmentManager, "dialog_pick_image")
    }
}
