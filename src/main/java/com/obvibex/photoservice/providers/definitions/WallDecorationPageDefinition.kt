/*
 * Describes a wall decoration page as a parcelable page definition, adding foldable insets, a gap
 * width and a piece count to the base page size and DPI limits.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * numberOfPieces defaults to the count that type carries, so it follows type unless a caller
 * passes its own value.
 */
@Parcelize
data class WallDecorationPageDefinition(
    override val productId: Long,
    override val pageWidth: Int,
    override val pageHeight: Int,
    override val cutInsets: CutInsets,
    override val pageDpi: Int,
    override val minimumImageDpi: Int,
    override val type: PageDefinitionType = PageDefinitionType.SINGLE,
    val foldableInsets: CutInsets = CutInsets.NONE,
    val gapWidth: Int = 0,
    val numberOfPieces: Int = type.numberOfPieces,
) : PageDefinition(productId, pageWidth, pageHeight, cutInsets, type, pageDpi, minimumImageDpi)
