package com.obvibex.photoservice.editor.layouts.configuration

import androidx.annotation.IdRes
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservice.model.products.PageType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Layout for the single page photos
 * @param layoutId text identifier for the layout
 * @param thumbnailResourceId thumbnail resource id
 * @param code parameter specifying position of the layout in the layout list
 * @param pageType default value is SINGLE, no need to change
 * @param configElements list of the photo frames configurations
 * @param orientations supported orientations list
 */
@Parcelize
data class SinglePageDesign(
    override val layoutId: String,
    @IdRes override val thumbnailResourceId: Int,
    override val code: Int,
    override val pageType: PageType = PageType.SINGLE,
    override val configElements: List<ConfigElement>,
    override val orientations: List<ProductFormat>
) : PageDesign {

    /**
     * Not written to the parcel; the initializer runs again when the object is recreated,
     * rebuilding it from pageType and configElements. Being outside the constructor, it is also
     * left out of equals, hashCode and copy.
     */
    @IgnoredOnParcel
    override val pageBuilder = DoublePageBuilder(
        pageType = pageType,
        configElements = configElements
    )
}
