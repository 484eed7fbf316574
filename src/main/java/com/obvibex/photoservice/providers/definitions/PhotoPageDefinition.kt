/*
 * Describes a one-piece photo page with its size, print and minimum image resolution, and
 * symmetric cut insets formed from a horizontal and a vertical amount.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * Each inset value applies to both opposite edges; vertical 12 with no horizontal value gives
 * CutInsets(0, 12, 0, 12).
 */
@Parcelize
data class PhotoPageDefinition(
    override val productId: Long,
    override val pageWidth: Int,
    override val pageHeight: Int,
    override val pageDpi: Int,
    override val minimumImageDpi: Int,
    private val cutInsetHorizontal: Int = 0,
    private val cutInsetVertical: Int = 0,
) : PageDefinition(
    productId = productId,
    pageWidth = pageWidth,
    pageHeight = pageHeight,
    cutInsets = CutInsets(
        left = cutInsetHorizontal,
        top = cutInsetVertical,
        right = cutInsetHorizontal,
        bottom = cutInsetVertical
    ),
    type = PageDefinitionType.SINGLE,
    pageDpi = pageDpi,
    minimumImageDpi = minimumImageDpi,
)
