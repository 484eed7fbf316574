/*
 * Builds a randomized layout set for a book with one image per page. It turns BookInfo into
 * settings and fetches the layout pool for the configuration type. It then splits the pages
 * between one-image double-page layouts and one-image single-page layouts with or without text.
 * The detailed result keeps the text and no-text single lists apart, while the BookInfo entry
 * point returns only the cover, single and double lists.
 */
package com.obvibex.photoservice.editor.books.generator

import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.BookLayouts
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.getRandomLayouts
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.percentageDownOf
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.percentageOf
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.BookSinglePageLayoutsResult
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.PageLayoutsResult
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.products.books.BookInfo
import javax.inject.Inject

class BookSinglePageLayoutGenerator @Inject constructor(
    private val bookLayoutProvider: BookLayoutProvider
) {

    fun generateLayouts(bookInfo: BookInfo):  PageLayoutsResult{
        val settings = BookPageLayoutGeneratorSettings(
            bookConfigurationType = bookInfo.type,
            pageCount = bookInfo.pageCount,
            hasCover = bookInfo.hasCover
        )
        val generationResult = generateLayouts(settings)
        return PageLayoutsResult(
            coverLayouts = generationResult.coverLayouts,
            singleLayouts = generationResult.singleLayouts,
            doubleLayouts = generationResult.doubleLayouts
        )
    }

    fun generateLayouts(settings: BookPageLayoutGeneratorSettings): BookSinglePageLayoutsResult {
        val layouts = bookLayoutProvider.getLayouts(settings.bookConfigurationType)
        return generateLayouts(layouts, settings)
    }

    private fun generateLayouts(
        layouts: BookLayouts,
        settings: BookPageLayoutGeneratorSettings
    ): BookSinglePageLayoutsResult {

        val lockedFirstLeftPageCount = if (settings.bookConfigurationType.canEditOnFirstLeftPage) 0 else 1
        val lockedLastRightPageCount = if (settings.bookConfigurationType.canEditOnLastRightPage) 0 else 1
        // A locked first left page adds one and a locked last right page removes one; e.g. 20
        // pages with only the last right page locked give 19.
        val pageCount = settings.pageCount + lockedFirstLeftPageCount - lockedLastRightPageCount // inner pages with no cover
        // Without double-page support the quota is 0, no double layouts are requested, and every
        // adjusted page goes to single layouts.
        val hasDoublePageLayouts = settings.bookConfigurationType.supportsDoublePageLayouts

        //
        // Generate cover layouts
        //
        val coverLayouts = if (settings.hasCover){
            // With a cover, one random layout is requested from the cover pool with one photo and
            // one text that excludes spines; without a cover the list is empty.
            getRandomLayouts(layouts.coverLayoutsWithOnePhotoAndOneTextExcludingSpines, 1)
        } else {
            emptyList()
        }

        //
        // Generate double page
        //
        val pagesCoveredByDoublePageLayouts = if (hasDoublePageLayouts) percentageDownOf(settings.pageCount, 0.1f) else 0
        // The double-page quota comes from the raw settings.pageCount, not the adjusted pageCount
        // above, and every double page is drawn from the one-image-without-text pool.
        val doublePageLayoutsOnlyImageRandom = if (hasDoublePageLayouts) {
            getRandomLayouts(layouts.doublePageLayoutsOneImageWithoutText, pagesCoveredByDoublePageLayouts)
        } else {
            emptyList()
        }

        //
        // Generate single page
        //
        val remainingPagesCoveredBySinglePage = pageCount - pagesCoveredByDoublePageLayouts * 2
        val singlePageLayoutsWithoutTextNum = percentageOf(remainingPagesCoveredBySinglePage, 0.8f)  // 80% of pages 8/10
        // The with-text count is the remainder, so both shares add up to the remaining pages; e.g.
        // 20 remaining pages with 16 without text leave 4 with text.
        val singlePageLayoutsWithTextNum: Int = remainingPagesCoveredBySinglePage - singlePageLayoutsWithoutTextNum

        // Both the with-text and without-text single layouts are drawn from one-image pools,
        // unlike in the multi-image generator.
        val singlePageLayoutsWithImageAndTextRandom = getRandomLayouts(layouts.singlePageLayoutsOneImageWithText, singlePageLayoutsWithTextNum)
        val singlePageLayoutsOnlyImageRandom = getRandomLayouts(layouts.singlePageLayoutsOneImageWithoutText, singlePageLayoutsWithoutTextNum)

        // The shuffle spreads the with-text layouts among the others instead of placing them all
        // at the start.
        val singlePageLayouts: List<SinglePageDesign> = (singlePageLayoutsWithImageAndTextRandom + singlePageLayoutsOnlyImageRandom).shuffled()

        // these layout groups stay empty for books with one image per page
        val singleLayoutsOnlyImage: List<DoublePageDesign> = emptyList()
        // Both empty lists are typed as DoublePageDesign and fill the double-page text and no-text
        // fields of the result.
        val doubleLayoutsOnlyImage: List<DoublePageDesign> = emptyList()

        // Only singleLayouts is shuffled; the per-category fields receive their lists in draw
        // order.
        return BookSinglePageLayoutsResult(
            coverLayouts = coverLayouts,
            singleLayouts = singlePageLayouts,
            doubleLayouts = doublePageLayoutsOnlyImageRandom,
            singlePagesWithTextLayouts = singlePageLayoutsWithImageAndTextRandom,
            singlePagesWithoutTextLayouts = singlePageLayoutsOnlyImageRandom,
            doublePagesWithTextLayouts = doubleLayoutsOnlyImage,
            doublePagesWithoutTextLayouts = singleLayoutsOnlyImage,
        )
    }
}
