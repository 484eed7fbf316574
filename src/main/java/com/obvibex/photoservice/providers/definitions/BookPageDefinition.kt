/*
 * Describes the page geometry of a book product as a parcelable PageDefinition that is always of
 * type SINGLE, passing every constructor value straight to the base class.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these primary constructor properties.
 */
@Parcelize
data class BookPageDefinition(
    override val productId: Long,
    override val pageWidth: Int,
    override val pageHeight: Int,
    override val pageDpi: Int,
    override val minimumImageDpi: Int,
    override val cutInsets: CutInsets,
    ) : PageDefinition(
    productId = productId,
    pageWidth = pageWidth,
    pageHeight = pageHeight,
    cutInsets = cutInsets,
    type = PageDefinitionType.SINGLE,
    pageDpi = pageDpi,
    minimumImageDpi = minimumImageDpi
)
