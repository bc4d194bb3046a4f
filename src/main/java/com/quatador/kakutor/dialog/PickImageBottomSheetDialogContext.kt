/*
 * An abstract bottom-sheet base that lets subclasses get an image from the camera or gallery, or a
 * file from a document picker. Results come back through PickImageFileListener callbacks.
 * showDialogPickImageMethod opens a PhotoPickDialog, and its choice routes to the camera, gallery,
 * delete or file path. Each path launches an activity-result launcher declared as a property, so
 * registration happens while the fragment is constructed. pickerType is passed unchanged to each
 * success and delete callback. The camera path keeps its target file path in pathCameraCaptured
 * between launch and result.
 */
package com.quatador.kakutor.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.quatador.kakutor.app.PickImageFileListener
import com.quatador.kakutor.constants.ConstantValues.EXTRA_MIME_TYPE_IMAGE
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType
import com.quatador.kakutor.constants.createIntentGetContentDocument
import com.quatador.kakutor.util.FileUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class PickImageBottomSheetDialogContext(private val isFullscreen:Boolean = false) : BottomSheetDialogContext(), PickImageFileListener {

    /**
     * Last path returned by the gallery or camera path; a non-empty value turns on the picker's
     * delete option.
     */
    var selectedImage:String? = null
    /**
     * Forwarded as-is to the callbacks, so callers set it before showing the picker.
     */
    var pickerType: ImagePickerType = ImagePickerType.IMAGE
    /**
     * Written by createCameraTargetFile just before the capture intent launches, and read back in
     * captureLauncher; stays empty until the first capture.
     */
    private var pathCameraCaptured = ""

    fun showDialogPickImageMethod(){
        hideSoftInputKeyboard(view)
        // The delete option is offered only when selectedImage is neither null nor empty.
        PhotoPickDialog(withDeleteOption = !selectedImage.isNullOrEmpty(), onPickImage = {
            when(it){
                PhotoPickDialog.TAKE_PICTURE -> pickFromCamera()
                PhotoPickDialog.CHOOSE_FROM_GALLERY -> pickFromGallery()
                PhotoPickDialog.DELETE_PROFILE -> onImageDeleted(pickerType)
                PhotoPickDialog.CHOOSE_FILE -> pickFileAttachment()
            }
        }).show(childFragmentManager,"dialog_pick_image")
    }

    private fun pickFileAttachment(){
        pickAttachmentLauncher.launch(createIntentGetContentDocument())
    }

    /**
     * Ignores non-OK results and results without an intent or URI. Bytes are read even when no
     * path resolves; the path only decides whether onFileSuccess runs, and the callback receives
     * the URI and bytes, not the path.
     */
    private val pickAttachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == Activity.RESULT_OK){
            val data = result.data ?: return@registerForActivityResult
            val uri = data.data ?: return@registerForActivityResult
            val filePath = FileUtil.getFilePath(requireContext(),uri)
            val bytes = FileUtil.uriToByteArray(requireContext(),uri)
            filePath?.let { onFileSuccess(uri, bytes, pickerType) }
        }
    }

    /**
     * Resolves a path, derives a MIME type from it with FileUtil.getMimeType (an empty string is
     * passed when no path resolves), and accepts only lowercased types in EXTRA_MIME_TYPE_IMAGE.
     */
    private val pickGalleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == Activity.RESULT_OK){
            val data = result.data ?: return@registerForActivityResult
            val uri = data.data ?: return@registerForActivityResult
            val filePath = FileUtil.getFilePath(requireContext(),uri)
            val mimeType = FileUtil.getMimeType(filePath ?: "")
            val extraMimeTypes = mimeType?.lowercase()
            // A rejected type shows a short toast and ends here with no callback.
            if (extraMimeTypes !in EXTRA_MIME_TYPE_IMAGE) {
                Toast.makeText(requireContext(), "File hanya berupa gambar", Toast.LENGTH_SHORT).show()
                return@registerForActivityResult
            }
            // The listener is called before selectedImage is updated, so inside the callback
            // selectedImage still holds the previous value.
            filePath?.let {
                onImageFromGallerySuccess(it, pickerType)
                selectedImage = it
            }
        }
    }

    fun checkAppPermission(permission:String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun pickFromGallery(){
        // Either permission lets the gallery open: WRITE_EXTERNAL_STORAGE below Android 13,
        // READ_MEDIA_IMAGES from Android 13 on.
        if(checkAppPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || checkAppPermission(Manifest.permission.READ_MEDIA_IMAGES)){
            // lanjutkan akses ke galeri
            val getIntent = Intent(Intent.ACTION_PICK)
            // The single jpeg type is widened by EXTRA_MIME_TYPES to every type in
            // EXTRA_MIME_TYPE_IMAGE.
            getIntent.type = "image/jpeg"
            getIntent.putExtra(Intent.EXTRA_MIME_TYPES, EXTRA_MIME_TYPE_IMAGE)
            getIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooserIntent = Intent.createChooser(getIntent, "Pilih Gambar..")
            pickGalleryLauncher.launch(chooserIntent)
        }else {
            // manual request index permission tersebut jika belum berhasil
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                // TIRAMISU is API 33, where READ_MEDIA_IMAGES applies; older versions ask for
                // WRITE_EXTERNAL_STORAGE.
                permissionReadStorage.launch(Manifest.permission.READ_MEDIA_IMAGES)
            }else permissionReadStorage.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * A grant reopens the picker instead of opening the gallery, so the user chooses again; a
     * denial goes to onError.
     */
    private val permissionReadStorage =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if(isGranted){
               showDialogPickImageMethod()
            }else onError("Dibutuhkan akses " + Manifest.permission.READ_EXTERNAL_STORAGE + " untuk mengambil gambar dari gallery anda.")
        }

    private fun pickFromCamera() {
        if(checkAppPermission(Manifest.permission.CAMERA)){
            // lanjutkan akses ke kamera
            takePictureCamera()
        }else {
            // The camera permission has its own launcher, and a grant also just reopens the
            // picker dialog.
            permissionCamera.launch(Manifest.permission.CAMERA)
        }
    }

    private val permissionCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if(isGranted){
               showDialogPickImageMethod()
            }else onError("Dibutuhkan akses " + Manifest.permission.CAMERA + " untuk mengambil gambar dari kamera anda.")
        }

    /**
     * The result intent carries no image here, because EXTRA_OUTPUT told the camera to write into
     * the prepared file, so the stored path is reported instead. A cancelled capture triggers no
     * callback.
     */
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onImageCapturedSuccess(pathCameraCaptured,pickerType)
                selectedImage = pathCameraCaptured
            }
        }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, or the target file can't be created (the IOException
     * is only logged), nothing launches and no callback or error is raised.
     */
    private fun takePictureCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createCameraTargetFile()
            } catch (ex: IOException) {
                Log.e("Image Picker", "takePictureCamera: ${ex.message}", ex)
            }
            if (photoFile != null) {
                // getUriForFile needs this authority to match a FileProvider declared in the
                // manifest whose paths cover the external cache Pictures folder.
                val uri = FileProvider.getUriForFile(requireContext(),
                    "com.quatador.kakutor.fileprovider",
                    photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                captureLauncher.launch(intent)
            }
        }
    }

    /**
     * Creates a unique temp file such as JPEG_<yyyyMMdd_HHmmss><random digits>.jpg under
     * externalCacheDir/Pictures, creating that folder if needed. Locale.US keeps the timestamp
     * digits ASCII. As a side effect, it records the absolute path in pathCameraCaptured.
     */
    private fun createCameraTargetFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(
            Date()
        )
        val storageDir = File(requireContext().externalCacheDir, Environment.DIRECTORY_PICTURES)

        if (!storageDir.exists()) storageDir.mkdirs()
        val image = File.createTempFile(
            "JPEG_${timeStamp}",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        pathCameraCaptured = image.absolutePath
        return image
    }
}
