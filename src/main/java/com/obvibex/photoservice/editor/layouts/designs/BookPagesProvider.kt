/*
 * Classifies a double-page index within a book and picks default design ids. If the book has a
 * cover, index 0 is the cover and inner pages start at 1; otherwise they start at 0. The enabled
 * checks combine these position tests with the book's editable first-page and last-page flags.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.model.products.books.BookInfo

class BookPagesProvider(
    private val bookLayoutProvider: BookLayoutProvider = BookLayoutProvider()
) {

    /**
     * Uses the first cover design only when index 0 is a cover, else the first inner design;
     * first() throws if the chosen list is empty.
     */
    fun getCoverAndDoublePagesDefaultDesignId(bookInfo: BookInfo, doublePageIndex: Int): String {
        return if (isCoverLayout(bookInfo, doublePageIndex)) {
            AllBookCoverPageDesigns.getLayouts(bookInfo).first().layoutId
        } else {
            BookDoublePageDesigns.getLayouts().first().layoutId
        }
    }

    fun getSinglePageDefaultDesignId(bookInfo: BookInfo): String {
        return bookLayoutProvider.getLayouts(bookInfo).singlePageLayouts.first().layoutId
    }

    fun isCoverLayout(bookInfo: BookInfo?, doublePageIndex: Int?): Boolean {
        return bookInfo != null &&
           bookInfo.hasCover &&
           doublePageIndex != null &&
           doublePageIndex == 0
    }

    /**
     * Example: with a cover, index 1 matches; without one, index 0 matches. A null book or index
     * gives false.
     */
    fun isFirstInnerDoublePage(bookInfo: BookInfo?, doublePageIndex: Int?): Boolean {
        return (bookInfo != null &&
            bookInfo.hasCover &&
            doublePageIndex != null &&
            doublePageIndex == 1) ||
            (bookInfo != null &&
                !bookInfo.hasCover &&
                doublePageIndex != null &&
                doublePageIndex == 0)
    }

    fun isSecondInnerDoublePage(bookInfo: BookInfo?, doublePageIndex: Int?): Boolean {
        return (bookInfo != null &&
            bookInfo.hasCover &&
            doublePageIndex != null &&
            doublePageIndex == 2) ||
            (bookInfo != null &&
                !bookInfo.hasCover &&
                doublePageIndex != null &&
                doublePageIndex == 1)
    }

    /**
     * Example: with 6 double pages, index 4 is second to last.
     */
    fun isSecondToLastDoublePage(doublePageCount: Int, doublePageIndex: Int): Boolean {
        return doublePageIndex == doublePageCount - 2
    }

    fun isLastDoublePage(doublePageCount: Int, doublePageIndex: Int?): Boolean {
        return doublePageIndex != null && doublePageIndex == doublePageCount - 1
    }

    /**
     * The != false test treats a null book as editable, so the left page is disabled only when
     * hasEditableFirstPage is false and the index is the first inner page.
     */
    fun isLeftPageEnabled(
        bookInfo: BookInfo?,
        doublePageIndex: Int?
    ): Boolean {
        // The left page of the first inner double page is disabled when the book's first page is not editable
        return bookInfo?.hasEditableFirstPage != false || !isFirstInnerDoublePage(
            bookInfo,
            doublePageIndex
        )
    }

    /**
     * Example: with 10 double pages and hasEditableLastPage false, index 9 disables the right
     * page, and a null index never counts as last.
     */
    fun isRightPageEnabled(
        bookInfo: BookInfo?,
        doublePageCount: Int,
        doublePageIndex: Int?
    ): Boolean {
        // The right page of the last double page is disabled when the book's last page is not editable
        return bookInfo?.hasEditableLastPage != false || !isLastDoublePage(
            doublePageCount,
            doublePageIndex
        )
    }

}
