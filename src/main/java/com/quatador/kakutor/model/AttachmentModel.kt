/*
 * Describes an attachment by file name, with an optional id, raw bytes or link.
 */
package com.quatador.kakutor.model

import java.util.Arrays

data class AttachmentModel(
    val id: String? = null,
    val fileName: String,
    val file: ByteArray? = null,
    val link: String? = null
) {
    /**
     * Equality and the matching hashCode use only fileName and the byte contents, so id and link
     * are ignored, and two null files count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AttachmentModel
        if (fileName != other.fileName) return false
        if (!Arrays.equals(file, other.file)) return false
        return true
    }
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + Arrays.hashCode(file)
        return result
    }
    /**
     * Prints the bytes element by element instead of the array reference.
     */
    override fun toString(): String {
        return "AttachmentModel(id=$id, fileName=$fileName," +
                " file=${Arrays.toString(file)}, link=$link)"
    }
}
