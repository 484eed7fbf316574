/*
 * Pairs a file id with its usage count; it is Parcelable, so it can travel in a Bundle or Intent.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageUsageCount(
    val fileId: String,
    val count: Int
) : Parcelable
