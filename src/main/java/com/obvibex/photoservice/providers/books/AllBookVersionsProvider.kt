/*
 * Collects the five book product families (booklet, deluxe, premium, soft, spiral) behind one
 * object, so callers can find the family that owns a product id, read its page count or versions,
 * and test a product id's format. The family providers are created first. Every other field is
 * derived from them when the object is built, so the lookups only read precomputed lists. Format
 * checks scan fixed product-id lists assembled from chosen families, while family checks delegate
 * to each provider's own contains.
 */
package com.obvibex.photoservice.providers.books

import com.obvibex.photoservice.model.products.books.BookConfiguration
import com.obvibex.photoservice.model.products.books.BookConfigurationVersion
import com.obvibex.photoservice.model.products.books.FamilyConfiguration
import com.obvibex.photoservice.providers.books.products.BookVersionsProvider
import com.obvibex.photoservice.providers.books.products.BookletBookConfigProvider
import com.obvibex.photoservice.providers.books.products.DeluxeBookConfigProvider
import com.obvibex.photoservice.providers.books.products.PremiumBookConfigProvider
import com.obvibex.photoservice.providers.books.products.SoftBookConfigProvider
import com.obvibex.photoservice.providers.books.products.SpiralBookConfigProvider

/**
 * Kotlin runs property initializers in declaration order, so the five providers must stay above
 * allBooks, and allBooks above bookConfigs and bookGroups, or those reads would see null.
 */
class AllBookVersionsProvider {
    val bookletBooks = BookletBookConfigProvider()
    val deluxeBooks = DeluxeBookConfigProvider()
    val premiumBooks = PremiumBookConfigProvider()
    val softBooks = SoftBookConfigProvider()
    val spiralBooks = SpiralBookConfigProvider()

    val allBooks: List<BookVersionsProvider> = listOf(bookletBooks, deluxeBooks, premiumBooks, softBooks, spiralBooks)

    val bookConfigs: List<BookConfiguration> = allBooks.flatMap { it.bookConfigs }

    /**
     * Each format list is a plain concatenation of productIds lists, so a contains check is a
     * linear scan; a format absent from a family simply contributes nothing.
     */
    private val books21x21 = deluxeBooks.deluxe21x21.productIds
    private val books28x28 = (deluxeBooks.deluxe28x28.productIds +
            premiumBooks.premium28x28.productIds)
    private val booksA4Portrait = (deluxeBooks.deluxeA4Portrait.productIds +
            premiumBooks.premiumA4Portrait.productIds +
            softBooks.softA4Portrait.productIds +
            spiralBooks.spiralA4Portrait.productIds)
    private val booksA4Landscape = (deluxeBooks.deluxeA4Landscape.productIds +
            premiumBooks.premiumA4Landscape.productIds +
            spiralBooks.spiralA4Landscape.productIds)
    private val booksA5Portrait = spiralBooks.spiralA5Portrait.productIds
    private val booksA5Landscape = (deluxeBooks.deluxeA5Landscape.productIds +
            premiumBooks.premiumA5Landscape.productIds +
            spiralBooks.spiralA5Landscape.productIds)
    private val booksA3Landscape = (deluxeBooks.deluxeA3Landscape.productIds +
            premiumBooks.premiumA3Landscape.productIds)
    private val booksA6Landscape = spiralBooks.spiralA6Landscape.productIds

    /**
     * Takes the groupId of every version type across all families, converts it to Long and drops
     * repeats, so a group shared by several versions appears once.
     */
    val bookGroups = allBooks.flatMap { it.bookVersions.versions.map { it.type.groupId.toLong() } }.distinct().toList()

    /**
     * Families are tried in the order written, so if an id were claimed by two providers the
     * earlier one wins; an id no family claims throws rather than returning null.
     */
    fun getBooksVersionProvider(productId: Long): BookVersionsProvider {
        return when {
            bookletBooks.isBookletBook(productId) -> bookletBooks
            deluxeBooks.isDeluxeBook(productId) -> deluxeBooks
            premiumBooks.isPremiumBook(productId) -> premiumBooks
            softBooks.isSoftBook(productId) -> softBooks
            spiralBooks.isSpiralBook(productId) -> spiralBooks
            else -> throw IllegalStateException("Product version with id '$productId' was not found")
        }
    }

    /**
     * The provider lookup throws for an unknown id, and a null page count from a known provider is
     * turned into the same exception.
     */
    fun getPageCount(productId: Long): Int =
        getBooksVersionProvider(productId).getPageCount(productId) ?: throw IllegalStateException("Product version with id '$productId' was not found")

    /**
     * Only the five book families map to a provider; any other FamilyConfiguration value throws
     * before bookVersions is read.
     */
    fun getVersions(family: FamilyConfiguration): List<BookConfigurationVersion> {
        return when (family) {
            FamilyConfiguration.BOOK_BOOKLET -> bookletBooks
            FamilyConfiguration.BOOK_DELUXE -> deluxeBooks
            FamilyConfiguration.BOOK_PREMIUM -> premiumBooks
            FamilyConfiguration.BOOK_SPIRAL -> spiralBooks
            FamilyConfiguration.BOOK_SOFT -> softBooks
            else -> throw IllegalStateException("Wrong configuration for books $family")
        }.bookVersions.versions
    }

    /**
     * Group ids and product ids are tested against the same Long value, so a number matching
     * either a book group or a product of one of the listed families returns true.
     */
    fun isBook(productIdOrGroup: Long) =
            isBookGroupId(productIdOrGroup) ||
            isDeluxeBook(productIdOrGroup) ||
            isPremiumBook(productIdOrGroup) ||
            isSoftBook(productIdOrGroup) ||
            isSpiralBook(productIdOrGroup)

    fun is21x21(productId: Long) = books21x21.contains(productId)

    fun is28x28(productId: Long) = books28x28.contains(productId)

    fun isA3Landscape(productId: Long) = booksA3Landscape.contains(productId)

    fun isA4Landscape(productId: Long) = booksA4Landscape.contains(productId)

    fun isA4Portrait(productId: Long) = booksA4Portrait.contains(productId)

    fun isA5Landscape(productId: Long) = booksA5Landscape.contains(productId)

    fun isA5Portrait(productId: Long) = booksA5Portrait.contains(productId)

    fun isA6Landscape(productId: Long) = booksA6Landscape.contains(productId)

    fun isBookGroupId(groupId: Long) = bookGroups.contains(groupId)

    fun isBooklet(productId: Long) = bookletBooks.contains(productId)

    fun isDeluxeBook(productId: Long) = deluxeBooks.contains(productId)

    fun isPremiumBook(productId: Long) = premiumBooks.contains(productId)

    fun isSoftBook(productId: Long) = softBooks.contains(productId)

    fun isSpiralBook(productId: Long) = spiralBooks.contains(productId)
}
