/*
 * Decides which page management buttons show for one double page of a book. getButtonsVisibility
 * builds a PageInfo from the book, the index and the double-page count. It then inverts three
 * hidden checks into a PageManagementButtonsVisibility, in the order add, remove, move.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.editor.PageInfo
import com.obvibex.photoservice.model.products.books.BookInfo

class BookEditorPageManagementVisibilityProvider(private val bookPageCountProvider: BookPageCountProvider) {

    fun getButtonsVisibility(bookInfo: BookInfo, doublePageIndex: Int): PageManagementButtonsVisibility {
        val bookPageCount = bookPageCountProvider.getDoublePageCount(bookInfo, true)
        val pageInfo = PageInfo.from(bookInfo, doublePageIndex, bookPageCount)

        return PageManagementButtonsVisibility(
            !isAddPageButtonHidden(bookInfo, pageInfo),
            !isRemovePageButtonHidden(bookInfo, pageInfo),
            !isMovePageButtonHidden(pageInfo)
        )
    }

    /**
     * Adding is hidden on the cover and on the last inner double page, unless the book grows by
     * one double page at a time.
     */
    private fun isAddPageButtonHidden(bookInfo: BookInfo, pageInfo: PageInfo): Boolean {
        val isOneDoublePageIncrement = bookPageCountProvider.hasOneDoublePageIncrement(bookInfo)
        return (pageInfo.isCover || pageInfo.isLastInnerDoublePage) && !isOneDoublePageIncrement
    }

    private fun isRemovePageButtonHidden(bookInfo: BookInfo, pageInfo: PageInfo): Boolean {
        val hasEditableFirstPage = bookInfo.hasEditableFirstPage
        val hasEditableLastPage = bookInfo.hasEditableLastPage

        // && binds tighter than ||, so each && pair is one condition. For example, the
        // second-to-last inner double page hides removal only when the last page isn't editable.
        return pageInfo.isCover
            || pageInfo.isFirstInnerDoublePageRightSideOnly
            || pageInfo.isSecondToLastInnerDoublePage && !hasEditableLastPage
            || pageInfo.isLastInnerDoublePageLeftSideOnly
            || pageInfo.isLastInnerDoublePage && hasEditableLastPage && !hasEditableFirstPage
    }

    private fun isMovePageButtonHidden(pageInfo: PageInfo): Boolean {
        return pageInfo.isCover
            || pageInfo.isFirstInnerDoublePageRightSideOnly
            || pageInfo.isLastInnerDoublePageLeftSideOnly
    }
}
