/*
 * Bundles one book product's page sizes, cut margins and type flags into a parcelable value,
 * deriving cover width, cover presence and page indices from them.
 */
package com.obvibex.photoservice.model.products.books

import android.os.Parcelable

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.core.android.ui.rendering.Rectangle
import com.obvibex.photoservice.providers.definitions.BookPageDefinition

import kotlinx.parcelize.Parcelize

@Parcelize
data class BookInfo(
    val type: BookConfigurationType,
    val productId: Long,
    val chkrId: Long,
    val fikaId: Long,
    val pageCount: Int,
    val coverPageDefinition: BookPageDefinition,
    val innerPageDefinition: BookPageDefinition,
    val innerPageWidth: Int,
    val innerPageHeight: Int,
    val innerPageCuttingMargins: CutInsets,
    val coverWidthWithoutSpine: Int,
    val coverHeight: Int,
    val coverScanCodeRect: Rectangle,
    val coverCuttingMargins: CutInsets,
    val coverSpineWidth: Int,
    val coverSpineRotation: Int,

) : Parcelable {
    /**
     * Total cover width includes the spine, e.g. 400 + 20 = 420.
     */
    val coverWidth
        get() = coverWidthWithoutSpine + coverSpineWidth
    /**
     * A zero-width cover counts as no cover even when the type has one.
     */
    val hasCover
        get() = type.coverType != BookCoverType.NO_COVER && coverWidth > 0
    val supportsDoublePageLayouts
        get() = type.supportsDoublePageLayouts
    val hasEditableFirstPage
        get() = type.canEditOnFirstLeftPage
    val hasEditableLastPage
        get() = type.canEditOnLastRightPage
    /**
     * -1 means no such page; otherwise it is the first index after the cover pages (2 with a
     * cover, 0 without).
     */
    val nonEditableFirstPageIndex : Int
        get() = if(!hasEditableFirstPage) coverSinglePageCount else -1
    val nonEditableFirstPageCount : Int
        get() = if(hasEditableFirstPage) 1 else 0
    /**
     * With a cover and 20 pages this gives 20 + 2 = 22; -1 when the last page is editable.
     */
    val nonEditableLastPageIndex : Int
        get() = if(!hasEditableLastPage) (pageCount + coverSinglePageCount) else -1
    /**
     * A present cover adds two single pages before the inner pages.
     */
    val coverSinglePageCount : Int
        get() = if(hasCover) 2 else 0
}
