/*
 * Holds one image's hash, selection flag, copied and original file paths, copies and size,
 * parcelable.
 */
package com.obvibex.photoservice.editor.digitalprints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageItem(
    val hash: String,
    val isSelected: Boolean,
    val copiedFilePath: String,
    val originalFilePath: String,
    val copies: Int,
    val size: Int
) : Parcelable
