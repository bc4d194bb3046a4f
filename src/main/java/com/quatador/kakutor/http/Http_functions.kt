/*
 * Provides top-level helpers that build avatar URLs and multipart or plain request bodies for
 * Retrofit calls. Each avatar URL gets a random query parameter set to the current time in
 * milliseconds, so repeated calls give distinct URLs, e.g. name.png?random=<millis>.
 */
package com.quatador.kakutor.http

import com.quatador.kakutor.constants.isBuildRelease
import com.quatador.kakutor.util.FileUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun urlGenerateAvatar(filename : String): String{
    // Release builds use the production avatar prefix and other builds use the development one.
    return if(isBuildRelease()){
        HttpConfig.AVATAR_PROD_BASE_URL + filename + "?random=${System.currentTimeMillis()}"
    }else{
        HttpConfig.AVATAR_DEV_BASE_URL + filename + "?random=${System.currentTimeMillis()}"
    }
}

/**
 * The filename is used as the full URL, with no base prefix added.
 */
fun urlGenerateContactAvatar(filename : String): String{
    return filename + "?random=${System.currentTimeMillis()}"
}

/**
 * JvmName is required because the receiver form and the parameter form would otherwise compile to
 * the same JVM signature.
 */
@JvmName("urlGenerateContactAvatarOf")
fun String.urlGenerateContactAvatar(): String = urlGenerateContactAvatar(this)

fun convertToMultiPartBody(key: String, file: ByteArray, fileName: String): MultipartBody.Part {
    // An unknown MIME type becomes "", which toMediaTypeOrNull turns into null, so the part is
    // sent without a content type.
    val mimeType = FileUtil.getMimeType(fileName)
    return MultipartBody.Part.createFormData(
        key,
        fileName,
        RequestBody.create((mimeType ?: "").toMediaTypeOrNull(), file)
    )
}
fun convertToRequestBody(mime:String, string : String): RequestBody {
    return RequestBody.create(mime.toMediaTypeOrNull(), string)
}
