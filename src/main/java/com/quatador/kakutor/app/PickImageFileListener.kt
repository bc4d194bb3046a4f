package com.quatador.kakutor.app

import android.net.Uri
import com.quatador.kakutor.constants.ConstantValues.ImagePickerType

/**
 * Only file results carry a Uri and raw bytes; image results pass a path string.
 */
interface PickImageFileListener {
    fun onImageCapturedSuccess(path: String, mode: ImagePickerType)
    fun onFileSuccess(path: Uri, file: ByteArray?, mode: ImagePickerType)
    fun onImageFromGallerySuccess(path: String, mode: ImagePickerType)
    fun onImageDeleted(mode: ImagePickerType)
    fun onError(message: String)
}
