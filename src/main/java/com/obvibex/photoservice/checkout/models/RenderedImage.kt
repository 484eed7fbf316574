/*
 * Value record for one rendered image file: its id, path, image type and where it sits by index.
 */
package com.obvibex.photoservice.checkout.models

import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType
import com.obvibex.photoservice.model.ImageType

/**
 * A data class, so equality and copy cover every field; elementType and pageIndex may be null, but
 * positionIndex may not.
 */
data class RenderedImage(
    val id: String,
    val path: String,
    val type: ImageType,
    val elementType: ConfigElementType?,
    val pageIndex: Int?,
    val positionIndex: Int,
    val isUserImage: Boolean,
    val canBeOptimized: Boolean
)
