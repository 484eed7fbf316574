/*
 * Describes a one-piece gift page with its size, print and minimum image resolution, and cut
 * insets that mirror left onto right and top onto bottom.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * Unset insets stay zero, so the whole canvas is viewable; horizontal 8 alone gives CutInsets(8,
 * 0, 8, 0).
 */
@Parcelize
data class GiftPageDefinition(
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
