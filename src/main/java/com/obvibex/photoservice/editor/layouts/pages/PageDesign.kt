/*
 * Describes a book page layout: its thumbnail drawable, supported formats, page type, config
 * elements and the builder that renders it. Several members are derived from these, so
 * implementers supply only the abstract ones.
 */
package com.obvibex.photoservice.editor.layouts.pages

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ImageElement
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.Page
import com.obvibex.photoservice.model.products.PageType
import com.obvibex.photoservice.rendering.pagelayout.PageBuilder

interface PageDesign : Page, Parcelable {

    @get:DrawableRes
    val thumbnailResourceId: Int

    val orientations: List<ProductFormat>

    /**
     * Counts only ImageElement entries, so an empty configElements list gives 0.
     */
    val imageCount: Int
        get() = configElements.count { it is ImageElement }

    val isCover: Boolean
        get() = this.pageType == PageType.COVER

    /**
     * Fixed to BOOK for every design unless an implementer overrides it.
     */
    override val collectionType: CollectionType
        get() = CollectionType.BOOK

    /**
     * Returns layoutId, so the design name and layout id never differ by default.
     */
    override val designName: String
        get() = layoutId

    val pageType: PageType

    val configElements: List<ConfigElement>

    val pageBuilder: PageBuilder

    /**
     * Asks pageBuilder on every read; the result is not cached.
     */
    val hasCuttingMargins: Boolean
        get() = pageBuilder.hasCuttingMargins()
}
