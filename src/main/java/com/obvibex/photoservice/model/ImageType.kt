/*
 * Each constant keeps its three values consistent, so picking a format by constant cannot mix a
 * PNG extension with JPEG compression.
 */
package com.obvibex.photoservice.model

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * File format of a rendered image: its file name extension, its bitmap compression and its
 * upload media type.
 */
enum class ImageType(
    val extension: String,
    val bitmapCompressFormat: Bitmap.CompressFormat,
    val mediaType: MediaType
) {
    /**
     * Each extension includes its leading dot.
     */
    JPEG(".jpeg", Bitmap.CompressFormat.JPEG, "image/jpeg".toMediaType()),
    PNG(".png", Bitmap.CompressFormat.PNG, "image/png".toMediaType())
}
