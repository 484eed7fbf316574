/*
 * Picks the page and cover layout designs for a book from its cover type and attaches the product
 * format. A BookInfo is reduced to its configuration type, and each cover type maps to one fixed
 * combination of design lists. The only cover types that get double-page designs are those with a
 * spine, editable or not.
 */
package com.obvibex.photoservice.editor.books

import com.obvibex.photoservice.editor.layouts.designs.BookCoverWithNonEditableSpinePageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookCoverWithSpinePageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookCoverWithoutSpinePageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookDoublePageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookSinglePageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookletCoverPageDesigns
import com.obvibex.photoservice.editor.layouts.designs.BookletSinglePageDesigns
import com.obvibex.photoservice.model.products.books.BookConfigurationType
import com.obvibex.photoservice.model.products.books.BookCoverType
import com.obvibex.photoservice.model.products.books.BookInfo
import javax.inject.Inject

class BookLayoutProvider @Inject constructor() {

    /**
     * Only bookInfo.type is used, so the other BookInfo fields cannot change the result.
     */
    fun getLayouts(bookInfo: BookInfo): BookLayouts {
        return getLayouts(bookInfo.type)
    }

    fun getLayouts(bookInfoType: BookConfigurationType): BookLayouts {
        // Because this when is the returned expression and has no else branch, a new BookCoverType
        // value won't compile until it gets a branch here.
        return when (bookInfoType.coverType) {
            // This is the no-cover combination, except that the third list holds the cover designs
            // without a spine.
            BookCoverType.COVER_WITHOUT_SPINE -> BookLayouts(
                BookSinglePageDesigns.getSpiralLayouts(),
                emptyList(),
                BookCoverWithoutSpinePageDesigns.layouts,
                bookInfoType.productFormat,
            )
            // Only the spiral single-page designs are supplied, and both other design lists are
            // empty.
            BookCoverType.NO_COVER -> BookLayouts(
                BookSinglePageDesigns.getSpiralLayouts(),
                emptyList(),
                emptyList(),
                bookInfoType.productFormat,
            )
            // Ordinary single pages combine here with double-page designs and editable spine
            // covers.
            BookCoverType.COVER_WITH_SPINE -> BookLayouts(
                BookSinglePageDesigns.layouts,
                BookDoublePageDesigns.getLayouts(),
                BookCoverWithSpinePageDesigns.layouts,
                bookInfoType.productFormat,
            )
            // This matches COVER_WITH_SPINE except for the cover designs, which are for a spine
            // that cannot be edited.
            BookCoverType.COVER_WITH_NON_EDITABLE_SPINE -> BookLayouts(
                BookSinglePageDesigns.layouts,
                BookDoublePageDesigns.getLayouts(),
                BookCoverWithNonEditableSpinePageDesigns.layouts,
                bookInfoType.productFormat,
            )
            // Booklets use their own page and cover designs and have no double-page designs.
            BookCoverType.COVER_BOOKLET -> BookLayouts(
                BookletSinglePageDesigns.layouts,
                emptyList(),
                BookletCoverPageDesigns.layouts,
                bookInfoType.productFormat,
            )
        }
    }
}
