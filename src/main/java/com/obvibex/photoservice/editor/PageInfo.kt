/*
 * Computes where a double page sits in a book, flagging the cover, the first, second-to-last and
 * last inner double pages, and whether their outer side is not editable.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.model.products.books.BookInfo

data class PageInfo(val isCover : Boolean, val isFirstInnerDoublePage : Boolean,
					val isFirstInnerDoublePageRightSideOnly : Boolean,
					val isSecondToLastInnerDoublePage : Boolean,
					val isLastInnerDoublePage : Boolean,
					val isLastInnerDoublePageLeftSideOnly : Boolean,
					val supportsDoublePageLayouts : Boolean) {
	companion object {
		/**
		 * A null index makes every position flag false. For example, a book with a cover and 10
		 * double pages has its cover at 0, first inner page at 1, second-to-last at 8 and last at
		 * 9. Without a cover, index 0 is the first inner page.
		 */
		fun from(bookInfo : BookInfo, doublePageIndex : Int?, doublePageCount : Int) : PageInfo {
			val coverOffsetIndex = if (bookInfo.hasCover) 1 else 0
			val lastIndex = doublePageCount - 1
			val secondToLastIndex = doublePageCount - 2
			val isCover = bookInfo.hasCover && doublePageIndex == 0
			val isFirstInnerDoublePage = doublePageIndex != null && doublePageIndex == coverOffsetIndex && doublePageIndex >= 0
			val isFirstInnerDoublePageRightSideOnly = isFirstInnerDoublePage && !bookInfo.hasEditableFirstPage
			val isSecondToLastInnerDoublePage = doublePageIndex != null && doublePageIndex == secondToLastIndex && doublePageIndex >= 0
			val isLastInnerDoublePage = doublePageIndex != null && doublePageIndex == lastIndex && doublePageIndex >= 0
			val isLastInnerDoublePageLeftSideOnly = isLastInnerDoublePage && !bookInfo.hasEditableLastPage
			return PageInfo(isCover, isFirstInnerDoublePage, isFirstInnerDoublePageRightSideOnly,
					isSecondToLastInnerDoublePage,
					isLastInnerDoublePage, isLastInnerDoublePageLeftSideOnly,
					bookInfo.supportsDoublePageLayouts)
		}
	}
}
