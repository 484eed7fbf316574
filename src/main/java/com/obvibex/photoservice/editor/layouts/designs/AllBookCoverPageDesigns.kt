/*
 * Resolves double-page cover designs for books: getLayout finds one design by ID across every
 * cover design set, and getLayouts returns the whole set that matches a book's collection and
 * cover type. ID lookup asks each set's hasLayout before calling its getLayout.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.books.BookCoverType
import com.obvibex.photoservice.model.products.books.BookInfo

object AllBookCoverPageDesigns {

    fun getLayout(layoutId: String): DoublePageDesign {
        // Sets are tried in this fixed order and the first match wins. An ID found in none of them
        // falls through to BookDoublePageDesigns, and if that also returns null, error throws
        // IllegalStateException.
        val layout = when {
            BookletCoverPageDesigns.hasLayout(layoutId) -> BookletCoverPageDesigns.getLayout(layoutId)
            BookCoverWithSpinePageDesigns.hasLayout(layoutId) -> BookCoverWithSpinePageDesigns.getLayout(layoutId)
            BookCoverWithoutSpinePageDesigns.hasLayout(layoutId) -> BookCoverWithoutSpinePageDesigns.getLayout(layoutId)
            BookCoverWithNonEditableSpinePageDesigns.hasLayout(layoutId) -> BookCoverWithNonEditableSpinePageDesigns.getLayout(layoutId)
            else -> BookDoublePageDesigns.layoutOf(layoutId) ?: error("Layout '$layoutId' not found")
        }

        return layout
    }

    fun getLayouts(bookInfo: BookInfo): List<DoublePageDesign> {
        return getLayouts(
            collectionType = bookInfo.type.collectionType,
            coverType = bookInfo.type.coverType
        )
    }

    private fun getLayouts(
        collectionType: CollectionType,
        coverType: BookCoverType
    ): List<DoublePageDesign> {
        return when (collectionType) {
            // This inner when has no else, so adding a BookCoverType value stops it compiling
            // until a set is chosen for it.
            CollectionType.BOOK -> when (coverType) {
                BookCoverType.COVER_BOOKLET -> BookletCoverPageDesigns.layouts
                BookCoverType.COVER_WITH_SPINE -> BookCoverWithSpinePageDesigns.layouts
                BookCoverType.COVER_WITHOUT_SPINE -> BookCoverWithoutSpinePageDesigns.layouts
                BookCoverType.COVER_WITH_NON_EDITABLE_SPINE -> BookCoverWithNonEditableSpinePageDesigns.layouts
                BookCoverType.NO_COVER -> BookDoublePageDesigns.getLayouts()
            }
            else -> {
                //always has spine, double layout
                BookCoverWithSpinePageDesigns.layouts
            }
        }
    }
}
