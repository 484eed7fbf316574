/*
 * One import step: the source provider, the total image count and the zero-based current index.
 */
package com.obvibex.photoservice.ui

import android.os.Parcelable
import com.obvibex.photoservice.model.Provider
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageImportProgress(
    val provider: Provider,
    val totalImageCount: Int,
    val currentImageIndex: Int
) : Parcelable
