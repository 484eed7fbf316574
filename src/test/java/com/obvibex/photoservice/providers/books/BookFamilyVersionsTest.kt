/*
 * Checks that every book family in the catalog agrees with the version provider. It compares the
 * finishes each family offers and each size's page counts and group, and checks that a finish
 * limited to some sizes is offered only for them.
 */
package com.obvibex.photoservice.providers.books

import com.obvibex.photoservice.App
import com.obvibex.photoservice.data.products.catalog.families.BooksFamily
import com.obvibex.photoservice.model.products.books.BookFinish
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The book families of the catalog (BooksFamily, as ProductFamilies lists them) against their configuration versions. */
@RunWith(RobolectricTestRunner::class)
class BookFamilyVersionsTest {

    private val allBookVersions = AllBookVersionsProvider()

    private val families = BooksFamily((RuntimeEnvironment.getApplication() as App).appInjector.devPreferences).products

    @Test
    fun eachBookFamilyOffersThePageCountsAndFinishesOfItsVersions() {
        for (family in families) {
            // single() fails if a family lists more than one family key.
            val versions = allBookVersions.getVersions(family.families.single())
            // The first argument names the failing family or size in the failure message.
            assertEquals(family.id, versions.map { it.type.bookFinish }.toSet(), family.finishes.toSet())
            for (product in family.products) {
                val ownVersions = versions.filter { it.type.id == product.id }
                // The page counts of this size's versions, in order, must equal those that its own
                // provider reports.
                assertEquals(product.sizeLabel, ownVersions.map { it.pages }, allBookVersions.getBooksVersionProvider(product.id).getPages(product.id))
                assertEquals(product.sizeLabel, setOf(product.groupId), ownVersions.map { it.type.groupId }.toSet())
            }
        }
    }

    @Test
    fun aFinishIsOfferedOnlyInTheSizesItIsMadeIn() {
        val deluxe = families.single { it.id == "deluxeBook" }
        val a3 = deluxe.products.first { it.sizeLabel == "A3" }
        // !! fails the test if the provider has no version for the A3 id.
        val a3Type = allBookVersions.getBooksVersionProvider(a3.id).getVersion(a3.id)!!.type

        assertEquals(listOf(BookFinish.DELUXE_INNER_GLOSSY, BookFinish.DELUXE_INNER_HIGH_GLOSS), deluxe.finishes)
        assertEquals(BookFinish.DELUXE_INNER_GLOSSY, deluxe.defaultFinish)
        // The family offers both finishes, but the A3 type offers only glossy.
        assertEquals(listOf(BookFinish.DELUXE_INNER_GLOSSY), a3Type.bookFinishes)
    }
}
