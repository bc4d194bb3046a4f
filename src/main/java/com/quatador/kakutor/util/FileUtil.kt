package com.quatador.kakutor.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.quatador.kakutor.constants.getNameFromFileProvider
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {
    const val TAG = "FileUtil"
    const val AUTHORITY = "com.quatador.kakutor.fileprovider"

    /** A content Uri of the app's FileProvider, to hand a file to the camera or another app. */
    fun getUriFromFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)

    /** Guessed from the file name's extension, e.g. "photo.JPG" gives "image/jpeg"; null when unknown. */
    fun getMimeType(fileName: String): String? {
        val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName("file.$extension")
    }

    /**
     * A readable path for a picked Uri: the path itself for a file Uri, otherwise a copy in the
     * cache directory under the document's name. Null when the content cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = uri.getNameFromFileProvider(context.contentResolver) ?: uri.lastPathSegment ?: return null
        val bytes = uriToByteArray(context, uri) ?: return null
        return try {
            File(context.cacheDir, File(name).name).apply { writeBytes(bytes) }.absolutePath
        } catch (e: IOException) {
            Log.e(TAG, "getFilePath: ${e.message}")
            null
        }
    }

    /** Only absolute URLs count, such as "https://host/a.png"; a local path is not one. */
    fun isValidURL(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return try {
            URL(url).toURI()
            true
        } catch (e: MalformedURLException) {
            false
        } catch (e: URISyntaxException) {
            false
        }
    }

    fun uriToByteArray(context: Context, uri: Uri): ByteArray? = try {
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    } catch (e: IOException) {
        Log.e(TAG, "uriToByteArray: ${e.message}")
        null
    } catch (e: SecurityException) {
        Log.e(TAG, "uriToByteArray: ${e.message}")
        null
    }

    /** An empty file in directory, named after the current time, e.g. "IMG_20240510_143000_123.jpg". */
    @Throws(IOException::class)
    fun createTemporaryFile(directory: File, suffix: String): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.ROOT).format(Date())
        return File.createTempFile("IMG_$timeStamp", suffix, directory)
    }
}
