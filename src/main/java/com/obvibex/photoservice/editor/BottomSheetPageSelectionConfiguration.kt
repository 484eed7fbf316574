/*
 * Decides which page sides a bottom sheet offers and preselects for one spread of a book. The
 * public factory wraps the book, the optional double-page index and the double-page count into a
 * PageInfo, then the private overload maps it to one of five fixed presets held in Options. The
 * presets are single shared instances, so equal cases return the same object.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.model.products.books.BookInfo

data class BottomSheetPageSelectionConfiguration(
    val selectedSide: PageSide = PageSide.NONE,
    val showSelectAll: Boolean = false,
    val isLeftPageEnabled: Boolean = false,
    val isDoublePageEnabled: Boolean = false,
    val isRightPageEnabled: Boolean = false
) {

    companion object {

        fun getDefaultBottomSheetPageSelectionConfiguration(bookInfo: BookInfo, doublePageIndex: Int?, doublePageCount: Int): BottomSheetPageSelectionConfiguration {
            return getDefaultBottomSheetPageSelectionConfiguration(PageInfo.from(bookInfo, doublePageIndex, doublePageCount))
        }

        private fun getDefaultBottomSheetPageSelectionConfiguration(pageInfo: PageInfo): BottomSheetPageSelectionConfiguration {
            // The tests run in order and the first match wins, so a page counted as the cover gets
            // coverPage even if a later test would also hold.
            return if (pageInfo.isCover) Options.coverPage
                else if (pageInfo.isFirstInnerDoublePageRightSideOnly) Options.rightPageOnly
                else if (pageInfo.isLastInnerDoublePageLeftSideOnly) Options.leftPageOnly
                else if (pageInfo.supportsDoublePageLayouts) Options.allEnabled
                else Options.allEnabledButDoublePages
        }

        /**
         * Arguments follow constructor order: selectedSide, showSelectAll, left, double, right;
         * coverPage, for example, preselects DOUBLE with only the double option enabled and no
         * select-all.
         */
        object Options {
            val coverPage = BottomSheetPageSelectionConfiguration(
                PageSide.DOUBLE,
                false,
                false,
                true,
                false
            )
            val rightPageOnly = BottomSheetPageSelectionConfiguration(
                PageSide.RIGHT,
                true,
                false,
                false,
                true
            )
            val leftPageOnly = BottomSheetPageSelectionConfiguration(
                PageSide.LEFT,
                true,
                true,
                false,
                false
            )
            val allEnabled = BottomSheetPageSelectionConfiguration(
                PageSide.NONE,
                true,
                true,
                true,
                true
            )
            val allEnabledButDoublePages = BottomSheetPageSelectionConfiguration(
                PageSide.NONE,
                false,
                true,
                false,
                true
            )
        }
    }
}
