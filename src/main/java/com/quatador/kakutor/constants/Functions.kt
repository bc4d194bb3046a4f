/*
 * Small helpers for activity results, strings, build type, file-picking and camera intents, and
 * content URIs. The result helpers read the result code and the ConstantKey.ACTION extra. The
 * intent builders return ready-to-launch Intents. The URI helpers query a ContentResolver to turn
 * a URI into a display name or a file path.
 */
package com.quatador.kakutor.constants

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResult
import com.quatador.kakutor.BuildConfig
import java.util.Locale

/**
 * The callback always runs. It gets the action extra only for RESULT_OK, and null otherwise or
 * when the extra is missing.
 */
fun ActivityResult.onResultWithAction(callback: (String?) -> Unit) {
    var action: String? = null
    if (this.resultCode == Activity.RESULT_OK) {
        action = this.data?.getStringExtra(ConstantKey.ACTION)
    }
    return callback(action)
}

@JvmName("onResultWithActionOf")
fun onResultWithAction(result: ActivityResult, callback: (String?) -> Unit) = result.onResultWithAction(callback)

fun ActivityResult.isResultOK(): Boolean {
    return this.resultCode == Activity.RESULT_OK
}

/**
 * Upper-cases the first character and lower-cases the rest with Locale.ROOT, so the result does
 * not depend on the device locale. "hELLO wORLD" gives "Hello world", and an empty string throws
 * from substring.
 */
inline fun String.toSentence() =
    this.substring(0, 1).uppercase(Locale.ROOT) +
            this.substring(1).lowercase(Locale.ROOT)

fun isBuildRelease(): Boolean = !BuildConfig.DEBUG

/** Intents */
inline fun createIntentGetContentImage() =
    Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/jpg"
        // EXTRA_MIME_TYPES supplies the list of accepted types alongside the single type set
        // above.
        putExtra(Intent.EXTRA_MIME_TYPES, ConstantValues.EXTRA_MIME_TYPE_IMAGE)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }


fun createIntentTakePicture(fileProvider: Uri): Intent =
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        // With EXTRA_OUTPUT, the camera app writes the full image to this URI instead of returning
        // it in the result.
        putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
    }

inline fun createIntentGetContentDocument() =
    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        type = "application/pdf"
        putExtra(
            Intent.EXTRA_MIME_TYPES,
            ConstantValues.EXTRA_MIME_TYPE_DOCUMENT
        )
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

inline fun createIntentGetContentDocumentImage() =
    Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "application/pdf"
        putExtra(
            Intent.EXTRA_MIME_TYPES,
            ConstantValues.EXTRA_MIME_TYPE_DOCUMENT_IMAGE
        )
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

fun Uri.getNameFromFileProvider(contentResolver: ContentResolver): String? {
    // use closes the cursor even on the early return; a null cursor or an empty result gives null.
    contentResolver.query(this, null, null, null, null)
        .use { cursor ->
            return if (cursor?.moveToFirst() == true) {
                val nameIndex: Int =
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.getString(nameIndex)
            } else {
                null
            }
        }
}

@JvmName("getNameFromFileProviderOf")
fun getNameFromFileProvider(uri: Uri, contentResolver: ContentResolver): String? = uri.getNameFromFileProvider(contentResolver)

fun Uri.getRealPathFromURI(context: Context): String {
    val cursor: Cursor?
    try {
        cursor = context.contentResolver.query(this, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
    } catch (e: Exception) {
        Log.e("JsonUtil", "getRealPathFromURI Exception : $e")
        return ""
    }

    try {
        // A null cursor makes the !! throw, and the catch turns that, or a missing DATA column,
        // into an empty string. The finally block closes the cursor on every path.
        val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)!!

        cursor!!.moveToFirst()
        return cursor.getString(columnIndex)
    }catch (e:Exception){
        Log.e("JsonUtil", "getRealPathFromURI Exception : $e")
        return ""
    }finally {
        cursor?.close()
    }
}
