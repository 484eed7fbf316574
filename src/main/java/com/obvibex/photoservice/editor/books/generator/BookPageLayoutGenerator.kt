/*
 * Chooses which layout generator fills a book product's pages, or returns null when none applies.
 * The public method loads the BookInfo for a product id, the private dispatcher picks the booklet,
 * single-image or multi-image generator, and the result is then checked against the requested
 * image count. Generation happens only when the new autofill feature flag is on, the product is a
 * book or booklet, and no sequential-ordering developer flag is set. These flags are read from
 * DevPreferences on each call.
 */
package com.obvibex.photoservice.editor.books.generator

import com.obvibex.photoservice.book.autofill.business.ImageCountPerPage
import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.PageLayoutsResult
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.books.BookConfigProvider
import com.obvibex.photoservice.util.ProductProvider
import javax.inject.Inject

class BookPageLayoutGenerator @Inject constructor(
    private val devPreferences: DevPreferences,
    private val bookConfigProvider: BookConfigProvider,
    private val bookletPageLayoutGenerator: BookletPageLayoutGenerator,
    private val singlePageLayoutGenerator: BookSinglePageLayoutGenerator,
    private val multiplePageLayoutGenerator: BookMultiplePageLayoutGenerator
) {

    fun generateLayouts(productId: Long, imageCountPerPage: ImageCountPerPage): PageLayoutsResult? {
        val bookInfo = bookConfigProvider.getBook(productId)
        val result = generateLayouts(bookInfo, imageCountPerPage) ?: return null
        // A request for one image per page accepts any result. Any other count needs a result that
        // allows several images per page, so a booklet result, which sets that flag to false,
        // becomes null here.
        val isValidForEditor = when (imageCountPerPage) {
            ImageCountPerPage.ONE -> true
            else -> result.canPlaceMultipleImagesPerPage
        }

        return when (isValidForEditor) {
            true -> result
            false -> null
        }
    }

    private fun generateLayouts(bookInfo: BookInfo, imageCountPerPage: ImageCountPerPage): PageLayoutsResult? {
        return when {
            // Booklets are checked first, so they get the booklet generator whatever image count
            // was requested.
            hasLayoutGenerator(bookInfo.productId) && !useSequentialLayoutOrdering -> when {
                isBooklet(bookInfo.productId) -> bookletPageLayoutGenerator
                    .generateLayouts(bookInfo)
                imageCountPerPage == ImageCountPerPage.ONE -> singlePageLayoutGenerator
                    .generateLayouts(bookInfo)
                else -> multiplePageLayoutGenerator
                    .generateLayouts(bookInfo)
            }
            else -> null
        }
    }

    private val withEnhancedAutofill: Boolean
        get() = devPreferences.features.newAutofill

    /**
     * True when the mirrored, cut-only or all-layouts generation flag is set. Any one of them
     * makes the dispatcher return null.
     */
    private val useSequentialLayoutOrdering: Boolean
        get() = devPreferences.productGeneration.run {
            return@run generateMirroredLayouts || generateCutLayoutsOnly || generateAllLayouts
        }

    private fun hasLayoutGenerator(productId: Long) = withEnhancedAutofill && isBook(productId)

    private fun isBook(productId: Long) = ProductProvider.isBookOrBooklet(productId)

    private fun isBooklet(productId: Long) = ProductIds.Books.Booklet.allIds.contains(productId)
}
