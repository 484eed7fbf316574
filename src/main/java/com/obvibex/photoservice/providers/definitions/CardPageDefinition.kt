/*
 * Describes a one-piece card page with its size, print and minimum image resolution, and symmetric
 * cut insets built from one horizontal and one vertical value.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * Both insets default to zero; horizontal 10 and vertical 5 give CutInsets(10, 5, 10, 5), while
 * the dpi values must be passed explicitly.
 */
@Parcelize
data class CardPageDefinition(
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
    minimumImageDpi = minimumImageDpi
)
