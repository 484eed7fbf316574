/*
 * Resolves a book product id to the page geometry used for rendering, for either the cover or an
 * inner page. The five category providers are created once and gathered into allBooks. Their ids
 * are flattened into allIds when the object is initialised. getPageDefinition walks from the
 * category to the page config that holds the id, then to the concrete version. hasPageDefinition
 * answers only from the cached allIds list.
 */
package com.obvibex.photoservice.providers.definitions.books

import com.obvibex.photoservice.providers.books.products.BookVersionsProvider
import com.obvibex.photoservice.providers.books.products.BookletBookConfigProvider
import com.obvibex.photoservice.providers.books.products.DeluxeBookConfigProvider
import com.obvibex.photoservice.providers.books.products.PremiumBookConfigProvider
import com.obvibex.photoservice.providers.books.products.SoftBookConfigProvider
import com.obvibex.photoservice.providers.books.products.SpiralBookConfigProvider
import com.obvibex.photoservice.providers.definitions.BookPageDefinition

object BookPageDefinitions {
    val bookletBooks = BookletBookConfigProvider()
    val deluxeBooks = DeluxeBookConfigProvider()
    val premiumBooks = PremiumBookConfigProvider()
    val softBooks = SoftBookConfigProvider()
    val spiralBooks = SpiralBookConfigProvider()

    /**
     * The order matters: getPageDefinition takes the first category whose contains accepts the id.
     */
    val allBooks = listOf<BookVersionsProvider>(bookletBooks,deluxeBooks,premiumBooks,softBooks,spiralBooks)
    val allIds = allBooks.map { it.getAllIds() }.flatten()


    fun getPageDefinition(productId: Long, isCover:Boolean): BookPageDefinition {
        // Each lookup in these three steps throws on an unknown id. The !! calls raise
        // NullPointerException, and first raises NoSuchElementException.
        val categoryBooks = allBooks.firstOrNull { categoryBooks -> categoryBooks.contains(productId) }!!
        val pageConfigProvider = categoryBooks.bookConfigs.first { pageConfigProvider -> pageConfigProvider.bookVersions.contains(productId) }
        val bookVersion = pageConfigProvider.bookVersions.getVersion(productId)!!

        // The cover layout is used only when it is requested and the config has a positive
        // coverHeight. Otherwise, even when isCover is true, the inner page size and margins are
        // returned. The cover width comes from the version, but its height comes from the config.
        return if(isCover && pageConfigProvider.coverHeight > 0) {
            BookPageDefinition(
                    productId = productId,
                    pageWidth = bookVersion.totalCoverWidth,
                    pageHeight = pageConfigProvider.coverHeight,
                    pageDpi = bookVersion.type.pageDpi,
                    minimumImageDpi = bookVersion.type.minimumPageDpi,
                    cutInsets = pageConfigProvider.coverCuttingMargins)
        } else {
            BookPageDefinition(
                    productId = productId,
                    pageWidth = pageConfigProvider.innerPageWidth,
                    pageHeight = pageConfigProvider.innerPageHeight,
                    pageDpi = bookVersion.type.pageDpi,
                    minimumImageDpi = bookVersion.type.minimumPageDpi,
                    cutInsets = pageConfigProvider.innerPageCuttingMargins)
        }
    }

    fun hasPageDefinition(productId: Long): Boolean = allIds.contains(productId)
}
