/*
 * Describes a calendar page as a SINGLE-type PageDefinition and adds a variation string that only
 * this type holds, not the base class.
 */
package com.obvibex.photoservice.providers.definitions

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import kotlinx.parcelize.Parcelize

/**
 * The parameter order differs from BookPageDefinition, so positional constructor calls cannot be
 * swapped between the two types.
 */
@Parcelize
data class CalendarPageDefinition(
    override val productId: Long,
    override val cutInsets: CutInsets,
    override val pageWidth: Int,
    override val pageHeight: Int,
    override val pageDpi: Int,
    override val minimumImageDpi: Int,
    val variation: String
) : PageDefinition(
    productId = productId,
    pageWidth = pageWidth,
    pageHeight = pageHeight,
    cutInsets = cutInsets,
    type = PageDefinitionType.SINGLE,
    pageDpi = pageDpi,
    minimumImageDpi = minimumImageDpi
)
