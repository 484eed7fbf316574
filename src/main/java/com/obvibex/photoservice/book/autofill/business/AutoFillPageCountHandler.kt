/*
 * Keeps the supported page counts of one bound book product and tracks which one is selected for
 * auto-fill. bind must run first: it fills the index-aligned lists of page counts and product ids,
 * the slider labels and a first-count default, and every other method reads that state. Default
 * counts for one-image and multi-image pages come either from product ids in a DefaultProductId,
 * found by their position in productIds, or from the image count. Each update stores
 * pageCountIndex and returns a PageCountState built from it.
 */
package com.obvibex.photoservice.book.autofill.business

import com.obvibex.photoservice.book.autofill.business.AutoFillPageLayoutGenerator.DefaultProductId
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.util.ProductProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoFillPageCountHandler @Inject constructor(
    val devPreferences: DevPreferences
) {

    /**
     * Read from developer preferences once, on first use in bind, so later preference changes do
     * not reach this singleton.
     */
    private val maxPageCount: Int by lazy { devPreferences.productGeneration.booksMaxPageCount }

    /**
     * The lateinit lists are set only in bind; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageCountValues: List<Int>
    /**
     * Same order as pageCountValues, so one index gives both a page count and its product id.
     */
    lateinit var productIds: List<Long>
        private set
    private lateinit var groupedPageCountValues: List<Int>
    private lateinit var pageCountLabels: List<String>
    private lateinit var defaultPageCount: DefaultPageCount

    private var isBooklet: Boolean = false
    /**
     * Reset by bind and cleared by a manual index choice; while true, switching images per page
     * moves the selection to that mode's default.
     */
    private var useDefaultValues: Boolean = true
    private var pageCountIndex: Int = 0

    private fun getPageCountValue(pageCountIndex: Int) = pageCountValues[pageCountIndex]

    /**
     * Must follow bind, since the id lookups and the image-count fallback read productIds and
     * pageCountValues; it changes defaults but not the current selection.
     */
    fun setDefaultPageCounts(defaultProductId: DefaultProductId?, imageCount: Int) {
        val singleCount =
            defaultProductId?.singleProductId?.id?.let { getDefaultPageCount(it) }
                ?: getDefaultPageCount(imageCount)
        val multipleCount =
            defaultProductId?.multipleProductId?.id?.let { getDefaultPageCount(it) }
                ?: getDefaultPageCount(imageCount)
        defaultPageCount = DefaultPageCount(singleCount, multipleCount)
    }

    fun updatePageCount(
        defaultProductId: DefaultProductId?,
        imageCount: Int
    ): PageCountState {
        val pageCount = defaultProductId?.defaultProductId?.id?.let { getDefaultPageCount(it) }
            ?: getDefaultPageCount(imageCount)
        return updatePageCount(pageCount)
    }

    /**
     * After a manual choice the current index is kept and only the state is rebuilt.
     */
    fun updatePageCountIndex(imageCountPerPage: ImageCountPerPage): PageCountState {
        if (useDefaultValues) {
            val pageCount = getDefaultPageCount(imageCountPerPage)
            return updatePageCount(pageCount)
        }
        return getPageCountState()
    }

    fun updatePageCountIndex(pageCountIndex: Int, useDefaultValues: Boolean): PageCountState {
        this.useDefaultValues = useDefaultValues
        this.pageCountIndex = pageCountIndex
        return getPageCountState()
    }

    fun bind(productId: ProductId) {
        isBooklet = ProductProvider.isBooklet(productId.id)
        useDefaultValues = true
        val version = ProductProvider.getVersion(productId.id)
        pageCountValues = getSupportedPageCounts(version)
        groupedPageCountValues = getGroupedPageCountValues(pageCountValues)
        pageCountLabels = toLabeledPages(groupedPageCountValues)
        productIds = pageCountValues.map { pageCount ->
            version.findIdByPageCount(pageCount)
        }
        // Until setDefaultPageCounts runs, both modes default to the first supported count.
        defaultPageCount =
            DefaultPageCount(pageCountValues.first(), pageCountValues.first())
    }

    private fun getDefaultPageCount(imageCountPerPage: ImageCountPerPage): Int {
        return if (imageCountPerPage == ImageCountPerPage.MULTIPLE) {
            defaultPageCount.multiplePageCount
        } else defaultPageCount.singlePageCount
    }

    /**
     * The id's position in productIds is the position of its page count in pageCountValues.
     */
    private fun getDefaultPageCount(productId: Long): Int {
        val index = productIds.indexOf(productId)
        return getPageCountValue(pageCountIndex = index)
    }

    /**
     * Non-booklet products default to the first supported count whatever the image count.
     */
    private fun getDefaultPageCount(imageCount: Int): Int {
        return if (isBooklet) {
            getDefaultPageCountForBooklet(
                pageCountValues,
                imageCount = imageCount
            )
        } else {
            pageCountValues.first()
        }
    }

    private fun updatePageCount(pageCount: Int): PageCountState {
        pageCountIndex = pageCountValues.indexOf(pageCount)
        return getPageCountState()
    }

    /**
     * labels may be shorter than the value list when grouped, while labelMapper turns any index up
     * to maxPageCountIndex into its page count text.
     */
    private fun getPageCountState(): PageCountState {
        return PageCountState(
            selected = PageCountItem(
                productId = productIds[pageCountIndex],
                pageCount = pageCountValues[pageCountIndex],
                pageCountIndex = pageCountIndex
            ),
            default = defaultPageCount,
            PageCountSettings(
                maxPageCountIndex = pageCountValues.lastIndex,
                labels = pageCountLabels,
                labelMapper = { index -> getPageCountValue(index).toString() }
            )
        )
    }

    private fun getSupportedPageCounts(version: BookConfigurationVersions): List<Int> {
        return version.pages.filter { page -> page <= maxPageCount }
    }

    private fun getGroupedPageCountValues(allowedPages: List<Int>): List<Int> {
        // Example: 39 counts from 24 to 100 in steps of 2 exceed LABEL_LIMIT, so only 30, 40 … 100
        // get labels; ten or fewer counts are all labelled.
        if (allowedPages.size > LABEL_LIMIT) {
            return allowedPages.filter { page -> isTenth(page) }
        }
        return allowedPages
    }

    private fun toLabeledPages(filteredPages: List<Int>): List<String> {
        // For a booklet whose grouped counts end at 100, values outside bookletLabels keep their
        // slot but get an empty label, so a grouped 10 shows blank.
        return if (isBooklet && filteredPages.last() == MAX_BOOKLET_PAGE_COUNT) {
            filteredPages.map { page ->
                if (bookletLabels.contains(page)) {
                    page.toString()
                } else ""
            }
        } else {
            filteredPages.map { page -> page.toString() }
        }
    }

    // Page count for imageCount - 1 rounded up to an even count, clamped to the supported range.
    private fun getDefaultPageCountForBooklet(
        pages: List<Int>,
        imageCount: Int
    ): Int {
        val index = imageCount - 1
        // Example with pages 4, 6 … 100: 13 images give index 12, even, so 12 pages; 14 images
        // give 13, odd, so 14; 3 images give 4 and 150 images give 100.
        return when {
            index >= pages.last() -> pages.last()
            index <= pages.first() -> pages.first()
            else -> pages.first { pageCount ->
                if (isEven(index)) {
                    pageCount == index
                } else pageCount == index + 1
            }
        }
    }

    private fun isEven(n: Int) = n % 2 == 0

    private fun isTenth(n: Int) = n % 10 == 0

    companion object {
        private const val MAX_BOOKLET_PAGE_COUNT = 100
        private val bookletLabels = listOf(20, 30, 40, 50, 60, 70, 80, 90, 100)
        private const val LABEL_LIMIT = 10
    }
}
