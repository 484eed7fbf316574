/*
 * Pairs a parsed FileName with its full FilePath.
 */
package com.obvibex.photoservice.domain.model

data class File(
    val name: FileName,
    val path: FilePath
) {
    companion object {
        fun of(path: String): File {
            // For "a/b/pic.jpg" this gives "pic.jpg"; with no slash, lastIndexOf returns -1, so
            // the whole path is used.
            val fileName = path.substring(path.lastIndexOf("/") + 1)
            return File(FileName.of(fileName), FilePath(path))
        }
    }
}
