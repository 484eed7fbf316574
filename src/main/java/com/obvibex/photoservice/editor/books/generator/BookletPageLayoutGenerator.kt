/*
 * Builds a fixed, non-random layout set for booklets. Cover and single layouts are picked by
 * matching layout ids against a hard-coded list, and the single layouts then go through
 * BookLayouts.getSequentialLayouts for the page count. Booklets get no double-page layouts. The
 * BookInfo entry point also marks the result as unable to place several images per page, and the
 * dispatcher uses this to reject multi-image requests.
 */
package com.obvibex.photoservice.editor.books.generator

import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.BookLayouts
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.PageLayoutsResult
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.products.books.BookInfo
import javax.inject.Inject

class BookletPageLayoutGenerator @Inject constructor(
    private val bookLayoutProvider: BookLayoutProvider
) {

    private fun getCoverLayouts(layouts: BookLayouts): List<DoublePageDesign> {
        val definedLayouts = listOf<String>(
            "layout_202012_booklet_cover_i1_t1_01"
        )
        // Returns an empty list when the pool has no layout with a listed id. The hasCover flag is
        // never read, so the matching cover layout is returned either way.
        return layouts.coverPageLayouts.filter { layout -> layout.layoutId in definedLayouts }
    }

    private fun getSingleLayouts(layouts: BookLayouts, layoutCount: Int): List<SinglePageDesign> {
        val definedLayouts = listOf<String>(
            "layout_202012_booklet_single_i1_t0_02"
        )
        // The count passed in is the raw settings.pageCount, with none of the locked-page
        // adjustment the other generators make.
        return BookLayouts.getSequentialLayouts(
            layouts.singlePageLayouts.filter { layout -> layout.layoutId in definedLayouts },
            layoutCount
        )
    }

    fun generateLayouts(bookInfo: BookInfo): PageLayoutsResult {
        val settings = BookPageLayoutGeneratorSettings(
            bookConfigurationType = bookInfo.type,
            pageCount = bookInfo.pageCount,
            hasCover = bookInfo.hasCover
        )
        val generationResult = generateLayouts(settings)
        return PageLayoutsResult(
            coverLayouts = generationResult.coverLayouts,
            singleLayouts = generationResult.singleLayouts,
            doubleLayouts = generationResult.doubleLayouts,
            canPlaceMultipleImagesPerPage = false
        )
    }

    /**
     * Unlike the BookInfo path, this overload leaves canPlaceMultipleImagesPerPage at its default.
     */
    fun generateLayouts(settings: BookPageLayoutGeneratorSettings): PageLayoutsResult {
        val layouts = bookLayoutProvider.getLayouts(settings.bookConfigurationType)

        val coverLayouts = getCoverLayouts(layouts)
        val singleLayouts = getSingleLayouts(layouts, settings.pageCount)
        return PageLayoutsResult(
            coverLayouts = coverLayouts,
            singleLayouts = singleLayouts,
            doubleLayouts = emptyList()
        )
    }
}
