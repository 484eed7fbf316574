/*
 * Builds and caches page layouts for every product id of a book, separately for one and for
 * several images per page, and picks default products from those caches. bind must run first: it
 * stores the ids, asks AutoFillStateHandler whether layouts apply, clears both caches and refills
 * them in id order. getDefaultProductId then takes from each cache the first product whose layouts
 * hold enough images, giving the DefaultProductId that AutoFillPageCountHandler accepts.
 */
package com.obvibex.photoservice.book.autofill.business

import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutGenerator
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.PageLayoutsResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoFillPageLayoutGenerator @Inject constructor(
    private val stateHandler: AutoFillStateHandler,
    private val layoutGenerator: BookPageLayoutGenerator
) {
    /**
     * Set only in bind; false skips generation and makes both public lookups return null.
     */
    private var canGeneratePages = false
    private var ids = listOf<Long>()

    data class DefaultProductId(
        val singleProductId: ProductId,
        val multipleProductId: ProductId,
        val defaultProductId: ProductId
    )

    /**
     * Declared as HashMap but created by linkedMapOf, so entries iterate in the order ids were
     * generated, which getDefaultProductId relies on.
     */
    private var singleLayouts: HashMap<Long, PageLayoutsResult> = linkedMapOf()
    private var multipleLayouts: HashMap<Long, PageLayoutsResult> = linkedMapOf()

    private fun generateAllPageLayouts(productIds: List<Long>) {
        if (canGeneratePages) {
            productIds.forEach { productId ->
                generateLayoutPages(
                    productId,
                    imageCountPerPage = ImageCountPerPage.ONE
                )
                generateLayoutPages(
                    productId,
                    imageCountPerPage = ImageCountPerPage.MULTIPLE
                )
            }
        }
    }

    /**
     * Null results from the generator are not cached, so getPageLayouts also returns null for that
     * id and mode.
     */
    private fun generateLayoutPages(
        productId: Long,
        imageCountPerPage: ImageCountPerPage
    ): PageLayoutsResult? {
        val layoutsResult = layoutGenerator.generateLayouts(
            productId,
            imageCountPerPage = imageCountPerPage
        )
        if (layoutsResult != null) {
            saveResultsToCache(
                imageCountPerPage,
                productId,
                layoutsResult
            )
        }
        return layoutsResult
    }

    private fun getCachedResults(
        productId: Long,
        imageCountPerPage: ImageCountPerPage
    ):
            PageLayoutsResult? {
        // Any mode other than ONE reads the multiple-image cache.
        return if (imageCountPerPage == ImageCountPerPage.ONE) singleLayouts[productId]
        else multipleLayouts[productId]
    }

    // First product whose layouts hold enough images, otherwise the last product.
    private fun getDefaultProductId(
        layouts: HashMap<Long, PageLayoutsResult>,
        imageCount: Int
    ): Long {
        // Example: ids A, B, C with cached image counts 20, 40, 60 give B for 35 images and C for
        // 70, since no entry reaches 70.
        return layouts.entries.firstOrNull { entry ->
            entry.value.imageCount >= imageCount
        }?.key ?: ids.last()
    }

    private fun saveResultsToCache(
        imageCountPerPage: ImageCountPerPage,
        productId: Long,
        pageLayoutsResult: PageLayoutsResult
    ) {
        if (imageCountPerPage == ImageCountPerPage.ONE) {
            singleLayouts[productId] = pageLayoutsResult
        } else multipleLayouts[productId] = pageLayoutsResult
    }

    fun bind(defaultProductId: ProductId, productIds: List<Long>) {
        ids = productIds
        canGeneratePages = stateHandler.shouldGenerateLayouts(defaultProductId)
        singleLayouts.clear()
        multipleLayouts.clear()
        generateAllPageLayouts(productIds)
    }

    /**
     * Single and multiple ids are chosen independently; the default id copies whichever matches
     * the per-page mode AutoFillStateHandler reports for this product.
     */
    fun getDefaultProductId(productId: ProductId, imageCount: Int): DefaultProductId? {
        if (!canGeneratePages) return null
        val defaultImageCountPerPage =
            stateHandler.getDefaultImageCountPerPage(productId)
        val singleId = getDefaultProductId(singleLayouts, imageCount)
        val multipleId =
            getDefaultProductId(multipleLayouts, imageCount)
        val defaultId =
            if (defaultImageCountPerPage == ImageCountPerPage.ONE) singleId else multipleId
        return DefaultProductId(
            ProductId(singleId),
            ProductId(multipleId),
            ProductId(defaultId)
        )
    }

    /**
     * Reads only the caches filled by bind and never generates on demand.
     */
    fun getPageLayouts(productId: Long, imageCountPerPage: ImageCountPerPage): PageLayoutsResult? {
        if (!canGeneratePages) return null
        return getCachedResults(productId, imageCountPerPage)
    }
}
