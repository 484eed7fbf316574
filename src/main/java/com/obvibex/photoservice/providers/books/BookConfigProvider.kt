/*
 * Builds a flat, searchable list of BookInfo records from book configurations, joining each
 * version's ids, page count and cover spine width with its configuration's page and cover geometry
 * and two page definitions. Spine rotation depends on the business unit passed in. The list is
 * built once at construction, and the lookups filter or search it by product id or finish.
 */
package com.obvibex.photoservice.providers.books

import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.providers.definitions.books.BookPageDefinitions

/**
 * When no configurations are passed, each instance builds its own AllBookVersionsProvider to
 * obtain them.
 */
class BookConfigProvider (
        private val businessUnit: BusinessUnitType,
        bookPageDefinitions: BookPageDefinitions = BookPageDefinitions,
        bookConfigs: List<BookConfiguration> = AllBookVersionsProvider().bookConfigs
) {

    /**
     * The businessUnit property is assigned before this initializer runs, so getSpineRotation can
     * read it here. The cover width excludes the spine, e.g. a total of 500 with a spine of 20
     * gives 480.
     */
    private val allBooks = bookConfigs.flatMap { configuration ->
        configuration.bookVersions.versions.map { version ->
            BookInfo(
                    version.type,
                    version.id.toLong(),
                    version.chkrId.toLong(),
                    version.fikaId.toLong(),
                    version.pages,
                    bookPageDefinitions.getPageDefinition(version.id.toLong(), true),
                    bookPageDefinitions.getPageDefinition(version.id.toLong(), false),
                    configuration.innerPageWidth,
                    configuration.innerPageHeight,
                    configuration.innerPageCuttingMargins,
                    version.totalCoverWidth - version.coverSpineWidth,
                    configuration.coverHeight,
                    configuration.coverScanCodeRect,
                    configuration.coverCuttingMargins,
                    version.coverSpineWidth,
                    getSpineRotation())
        }
    }

    /**
     * Throws NoSuchElementException when no book has the id; where ids repeat, the first in
     * configuration order is returned.
     */
    fun getBook(productId: Long) = allBooks.first { it.productId == productId }

    fun getBookOrNull(productId: Long): BookInfo? = allBooks.find { it.productId == productId }

    /**
     * Returns an empty list when no version type has the given finish.
     */
    fun getBooksByFinish(bookFinish: BookFinish) = allBooks.filter { it.type.bookFinish == bookFinish }

    /**
     * Returns 90 for FiKa and -90 for every other unit.
     */
    private fun getSpineRotation(): Int {
        val defaultAngle = -90
        return when (businessUnit) {
            //FiKa spines are always rotated by 90°
            BusinessUnitType.FiKa -> -defaultAngle
            else -> defaultAngle
        }
    }
}
