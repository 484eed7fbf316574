package com.obvibex.photoservice.providers.definitions

import android.os.Parcelable
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets

/**
 * Sealed, so every page kind is listed here. The shown subclasses pass both dpi values, so these
 * defaults only reach callers that omit them.
 */
sealed class PageDefinition(
    open val productId: Long,
    open val pageWidth: Int,
    open val pageHeight: Int,
    // the inset into the overall page canvas, that should be considered view-able.
    open val cutInsets: CutInsets,
    open val type: PageDefinitionType,
    /**
     * The print resolution of this page.
     */
    open val pageDpi: Int = DpiResolution.DPI_300,
    /**
     * The lower bound resolution, that can just be printed without showing artifacts.
     */
    open val minimumImageDpi: Int = DpiResolution.DPI_102,
) : Parcelable
