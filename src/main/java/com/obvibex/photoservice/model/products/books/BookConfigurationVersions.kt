/*
 * Looks up a book's versions by position. pages and productIds are parallel lists built from
 * versions in the same order, so an index found in one selects the matching entry in the other.
 */
package com.obvibex.photoservice.model.products.books

data class BookConfigurationVersions(val versions: List<BookConfigurationVersion>) {
    val pages = versions.map { it.pages }
    val productIds = versions.map { it.id.toLong() }
    /**
     * Throws at construction when versions is empty.
     */
    val baseProductId = productIds.first()

    fun contains(productId: Int) = productIds.contains(productId.toLong())

    operator fun contains(productId: Long) = productIds.contains(productId)

    /**
     * Takes the last page count not above the limit. For example, pages 24, 36, 48 with limit 40
     * gives 36 and the first two ids. Throws when no count fits.
     */
    fun filterPagesBy(maxPageCount: Int): List<Long> {
        val pageCnt = pages.last { it <= maxPageCount }

        val idx = pages.indexOf(pageCnt)

        return productIds.subList(0, idx + 1)
    }

    fun findIdByPageCount(pageCount: Int) = productIds[pages.indexOf(pageCount)]

    fun getVersion(productId: Long): BookConfigurationVersion? {
        return if (contains(productId))
            versions.first { it.id.toLong() == productId }
        else
            null
    }

    fun getPageCount(productId: Long): Int {
        return pages[indexOf(productId)]
    }

    fun indexOf(productId: Long): Int {
        return productIds.indexOf(productId)
    }
}
