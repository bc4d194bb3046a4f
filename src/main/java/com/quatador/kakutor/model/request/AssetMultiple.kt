/*
 * Describes one asset item in AssetRequest's multiple list, and imageFile defaults to null when
 * left out.
 */
package com.quatador.kakutor.model.request

import com.quatador.kakutor.model.AttachmentModel

data class AssetMultiple(
    var name: String,
    var code: String,
    var imageURL: String,
    var invoiceTaxNo: String,
    var note: String,
    var imageFile: AttachmentModel? = null
)
