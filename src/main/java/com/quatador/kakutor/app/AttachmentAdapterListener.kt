/*
 * Adapter callbacks: delete an attachment by position, or download a URL under an output file
 * name.
 */
package com.quatador.kakutor.app

interface AttachmentAdapterListener {
    fun onItemDeleted(position: Int)
    fun onItemDownload(url: String, outputFileName: String)
}
