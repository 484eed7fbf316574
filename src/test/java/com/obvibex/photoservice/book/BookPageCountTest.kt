/*
 * Checks that stepping a book's page count up and down visits exactly the page counts configured
 * for that book, and that a dev page maximum stops the climb early. pageCountProvider builds a
 * BookPageCountProvider over freshly reset shared preferences. step turns one add or remove into
 * the product id for the new page count. walk calls step upward until it returns null, then
 * downward from wherever it stopped, and records every page count it reaches.
 */
package com.obvibex.photoservice.book

import android.content.Context
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.model.BusinessUnitType
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.DevPreferencesStore
import com.obvibex.photoservice.providers.books.AllBookVersionsProvider
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.util.ProductProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/**
 * Adding and removing pages the way BookEditorViewModel does it (onAddMultiplePages,
 * onRemoveMultiplePages): the step comes from BookPageCountProvider, the double page count moves by
 * half of it, and the project takes the product id of the resulting single page count.
 */
@RunWith(RobolectricTestRunner::class)
class BookPageCountTest {

    private val app = RuntimeEnvironment.getApplication()
    private val books = BookConfigProvider(BusinessUnitType.ChKr)
    private val versions = AllBookVersionsProvider()

    /** Dev mode only when a maximum is given: outside it the editor always allows up to 100 pages. */
    private fun pageCountProvider(devMaxPageCount: Int? = null): BookPageCountProvider {
        // Every provider shares this preferences file, so it is cleared first to keep one test's
        // maximum from reaching the next. commit writes synchronously, so the value is stored
        // before the provider reads it. With no maximum, putString gets null, which leaves the key
        // absent.
        val preferences = app.getSharedPreferences("book-page-count-test", Context.MODE_PRIVATE)
        preferences.edit().clear()
            .putString("com.obvibex.photoservice.dev.productGeneration.booksMaxPageCount", devMaxPageCount?.toString())
            .commit()
        // The first flag is true only when a maximum is given, matching whether the dev preference
        // was written.
        val buildFlags = BuildFlags(devMaxPageCount != null, "live", "upload", "robolectric")
        return BookPageCountProvider(DevPreferences(DevPreferencesStore(preferences, 100), buildFlags), versions)
    }

    /** One editor step; null when the provider allows no further step in that direction. */
    private fun step(provider: BookPageCountProvider, productId: Long, add: Boolean): Long? {
        val book = books.getBook(productId)
        val singlePages = if (add) provider.getSinglePageAddCount(book) else provider.getSinglePageRemoveCount(book)
        // Integer division: a step of 4 single pages moves 2 double pages, while a step of 0 or 1
        // gives 0 and ends the walk in that direction.
        val doublePages = singlePages / 2
        if (doublePages == 0) return null
        // Example: 12 double pages plus a step of 2 gives 14, which is turned back into a single
        // page count to pick the product.
        val doublePageCount = provider.getDoublePageCount(book, true) + if (add) doublePages else -doublePages
        return ProductProvider.getBookProductId(productId, provider.getSinglePageCount(book, doublePageCount))
    }

    /** Walks from the smallest version up as far as the editor allows, then back down; returns the counts seen. */
    private fun walk(provider: BookPageCountProvider, firstProductId: Long): List<Int> {
        // The starting count is recorded before any step, so the list begins with the smallest
        // version.
        val counts = mutableListOf(books.getBook(firstProductId).pageCount)
        var productId = firstProductId
        for (add in listOf(true, false)) {
            while (true) {
                // On null the loop breaks and productId keeps the last product reached, so the
                // downward walk starts from the top.
                productId = step(provider, productId, add) ?: break
                counts += books.getBook(productId).pageCount
            }
        }
        return counts
    }

    @Test
    fun addingAndRemovingPagesStaysOnTheConfiguredPageCounts() {
        val provider = pageCountProvider()
        // One walk per book (a configuration can hold several books, e.g. one per finish).
        val bookGroups = versions.bookConfigs.flatMap { it.bookVersions.productIds }
            .groupBy { versions.getBooksVersionProvider(it).getBaseProductId(it)!! }
        // Guards against an empty or near-empty configuration letting the loop below pass without
        // checking anything.
        assertTrue(bookGroups.size > 10)
        for ((baseProductId, productIds) in bookGroups) {
            val configured = versions.getBooksVersionProvider(baseProductId).getPages(baseProductId)!!
            // Counts above 100 are never reached without a dev maximum, so they are left out of
            // the expected walk.
            val allowed = configured.filter { it <= 100 }.sorted()
            val smallest = productIds.minBy { books.getBook(it).pageCount }

            val counts = walk(provider, smallest)

            // Up through every allowed count to the largest, then down again to the smallest.
            assertEquals("$baseProductId $configured", allowed + allowed.reversed().drop(1), counts)
        }
    }

    @Test
    fun aDevPageLimitStopsAddingBelowTheConfiguredMaximum() {
        val provider = pageCountProvider(devMaxPageCount = 40)
        // A product whose largest configured count exceeds 40 is needed, otherwise the limit would
        // cut nothing.
        val productId = versions.bookConfigs.flatMap { it.bookVersions.productIds }
            .first { versions.getBooksVersionProvider(it).getPages(it)!!.max() > 40 }
        val configured = versions.getBooksVersionProvider(productId).getPages(productId)!!
        val smallest = versions.getBooksVersionProvider(productId).findIdByPageCount(productId, configured.min())!!

        val counts = walk(provider, smallest)

        // For configured [24, 32, 40, 48], the highest count reached must be 40.
        assertEquals(configured.filter { it <= 40 }.max(), counts.max())
        // The walk back down must still end on the smallest configured count.
        assertEquals(configured.min(), counts.last())
    }
}
