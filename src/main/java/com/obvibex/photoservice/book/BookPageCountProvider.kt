/*
 * Derives page counts for a book product: how many double pages the editor needs, how many single
 * pages that corresponds to, and how far the page count can step up or down. The stepping methods
 * share getPageCounts, which reads the product's allowed page counts and drops any above the
 * developer maximum.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.books.AllBookVersionsProvider

import kotlin.math.ceil

class BookPageCountProvider(
    private val devPreferences: DevPreferences,
    private val versionsProvider: AllBookVersionsProvider = AllBookVersionsProvider()
) {

    fun getDoublePageCount(bookInfo: BookInfo, includeCover: Boolean): Int {
        var doublePageCount = 0
        if (includeCover && bookInfo.hasCover) {
            doublePageCount++
        }
        var pagesCount = bookInfo.pageCount
        if (!bookInfo.hasEditableFirstPage) {
            pagesCount++
        }
        if (!bookInfo.hasEditableLastPage) {
            pagesCount++
        }
        // For example, with a cover, 24 pages, a non-editable first page and an editable last
        // page: 1 + ceil(25 / 2) = 1 + 13 = 14.
        return doublePageCount + ceil(pagesCount / 2.0f).toInt()
    }

    fun getSinglePageCount(bookInfo: BookInfo, doublePageCount: Int): Int {
        var singlePages = doublePageCount
        if (bookInfo.hasCover) {
            singlePages--
        }
        if (!bookInfo.hasEditableFirstPage) {
            singlePages--
        }
        // For example, 14 double pages with a cover and a non-editable first page gives (14 - 2) *
        // 2 = 24.
        return singlePages * 2
    }

    fun getSinglePageAddCount(bookInfo: BookInfo): Int {
        val pageCounts = getPageCounts(bookInfo)
        val currentPageCount = bookInfo.pageCount
        val index = pageCounts.indexOf(currentPageCount)
        // At the largest allowed count the result is 0. For example, counts [24, 26, 28] with a
        // current count of 24 give 2.
        val nextPageCount = if (index != pageCounts.lastIndex) pageCounts[index + 1] else currentPageCount
        return nextPageCount - currentPageCount
    }

    fun getSinglePageRemoveCount(bookInfo: BookInfo): Int {
        val pageCounts = getPageCounts(bookInfo)
        val currentPageCount = bookInfo.pageCount
        val index = pageCounts.indexOf(currentPageCount)
        // At the smallest allowed count the result is 0. For example, counts [24, 26, 28] with a
        // current count of 28 give 2.
        val nextPageCount = if (index > 0) pageCounts[index - 1] else currentPageCount
        return currentPageCount - nextPageCount
    }

    fun hasOneDoublePageIncrement(bookInfo: BookInfo): Boolean {
        val pageCounts = getPageCounts(bookInfo)
        // Also true when fewer than two counts remain, because zipWithNext then yields nothing.
        return pageCounts.zipWithNext().all { (first, second) -> (second - first) == 2 }
    }

    private fun getPageCounts(bookInfo: BookInfo): List<Int> {
        // Throws when the versions provider returns null for this product.
        return versionsProvider
                .getBooksVersionProvider(bookInfo.productId)
                .getPages(bookInfo.productId)
                ?.filter { it <= devPreferences.productGeneration.booksMaxPageCount }
            ?: throw IllegalStateException("No page counts found for the product ID ${bookInfo.productId}")
    }
}
