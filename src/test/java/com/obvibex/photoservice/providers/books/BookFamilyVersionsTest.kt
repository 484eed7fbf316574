package com.obvibex.photoservice.providers.books

import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.catalog.configurations.books.BookletBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.DeluxeBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.PremiumBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.SoftBookConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.books.SpiralBookConfiguration
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.books.FamilyConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * BooksFamily is not in the build yet (DevPreferences needs the Injector), so the families are
 * built here from the same book configurations.
 */
class BookFamilyVersionsTest {

    private val allBookVersions = AllBookVersionsProvider()

    private fun family(products: List<ProductConfiguration>) =
        ProductFamily("book", ProductFamilyTrackingId.Books.premium, 0, 0, null, emptyList(), true, emptyList(), products = products)

    @Test
    fun eachBookFamilyOffersThePageCountsAndFinishesOfItsVersions() {
        val families = mapOf(
            FamilyConfiguration.BOOK_PREMIUM to PremiumBookConfiguration().products,
            FamilyConfiguration.BOOK_DELUXE to DeluxeBookConfiguration().products,
            FamilyConfiguration.BOOK_SOFT to SoftBookConfiguration.products,
            FamilyConfiguration.BOOK_SPIRAL to SpiralBookConfiguration.products,
            FamilyConfiguration.BOOK_BOOKLET to BookletBookConfiguration.products,
        )
        for ((configuration, products) in families) {
            val versions = allBookVersions.getVersions(configuration)
            assertEquals(configuration.name, versions.map { it.type.bookFinish }.toSet(), family(products).finishes.toSet())
            for (product in products) {
                val ownVersions = versions.filter { it.type.id == product.id }
                assertEquals(product.sizeLabel, ownVersions.map { it.pages }, allBookVersions.getBooksVersionProvider(product.id).getPages(product.id))
                assertEquals(product.sizeLabel, setOf(product.groupId), ownVersions.map { it.type.groupId }.toSet())
            }
        }
    }

    @Test
    fun aFinishIsOfferedOnlyInTheSizesItIsMadeIn() {
        val deluxe = family(DeluxeBookConfiguration().products)
        val a3 = deluxe.products.first { it.sizeLabel == "A3" }
        val a3Type = allBookVersions.getBooksVersionProvider(a3.id).getVersion(a3.id)!!.type

        assertEquals(listOf(BookFinish.DELUXE_INNER_GLOSSY, BookFinish.DELUXE_INNER_HIGH_GLOSS), deluxe.finishes)
        assertEquals(BookFinish.DELUXE_INNER_GLOSSY, deluxe.defaultFinish)
        assertEquals(listOf(BookFinish.DELUXE_INNER_GLOSSY), a3Type.bookFinishes)
    }
}
