/*
 * Describes one double-page layout: its id, thumbnail drawable, code, page type, configuration
 * elements and allowed formats, made parcelable through the Parcelize plugin.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import androidx.annotation.DrawableRes
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.model.products.PageType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoublePageDesign(
    override val layoutId: String,
    @DrawableRes override val thumbnailResourceId: Int,
    override val code: Int,
    override val pageType: PageType,
    override val configElements: List<ConfigElement>,
    override val orientations: List<ProductFormat>
) : PageDesign {

    /**
     * Left out of the parcel and rebuilt from pageType and configElements each time an instance is
     * constructed, which includes unparcelling.
     */
    @IgnoredOnParcel
    override val pageBuilder: DoublePageBuilder = DoublePageBuilder(pageType, configElements)
}
