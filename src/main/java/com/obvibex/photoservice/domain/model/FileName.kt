/*
 * Splits a file name at its last dot into a base name and an extension, and toString joins them
 * again.
 */
package com.obvibex.photoservice.domain.model

data class FileName(
    val name: String,
    val extension: String
) {
    override fun toString(): String {
        return "$name.$extension"
    }

    companion object {
        fun of(fileName: String): FileName {
            // "a.tar.gz" gives "gz"; with no dot, the whole name becomes the extension.
            val extension = fileName.substring(fileName.lastIndexOf(".") + 1)
            // "a.tar.gz" leaves "a.tar", while "photo" leaves an empty name.
            val name = fileName.removeSuffix(extension).removeSuffix(".")
            return FileName(name, extension)
        }
    }
}
