package com.obvibex.photoservice.book

import com.obvibex.photoservice.model.products.books.BookInfo

class BookEditorPageNumbersProvider {

    fun getInnerPageNumbers(bookInfo: BookInfo, doublePageIndex: Int): PageNumbers {
        // Example: index 2, two cover single pages, an editable first page gives 4 - 2 + 1 = 3, and
        // page2 = 4; a non-editable (glued) first page adds 0, so index 1 numbers only its right page 1.
        val page1 = 2 * doublePageIndex - bookInfo.coverSinglePageCount + bookInfo.nonEditableFirstPageCount
        val page2 = page1 + 1

        // One extra number when only the last page is editable. Numbers outside 1..nLast are shown
        // as an empty string.
        val nLast = bookInfo.pageCount + if (!bookInfo.hasEditableFirstPage && bookInfo.hasEditableLastPage) 1 else 0
        val pageRange = 1..nLast            // unified number scheme: pages are numbered continuously from 1 to N
        fun Int.inRange() = this in pageRange
        return PageNumbers(
            if (page1.inRange()) page1.toString() else "",
            if (page2.inRange()) page2.toString() else ""
        )
    }

}
