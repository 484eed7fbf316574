/*
 * Builds a randomized set of cover, single-page and double-page layouts for a book whose pages may
 * hold more than one image. The BookInfo entry point packs the book's type, page count and cover
 * flag into settings. The settings entry point fetches the layout pool for that configuration type
 * from BookLayoutProvider. The private method then splits the page count into quotas and requests
 * that many random layouts per category. The detailed result keeps each category's list, but the
 * BookInfo entry point passes on only the cover, single and double lists.
 */
package com.obvibex.photoservice.editor.books.generator

import com.obvibex.photoservice.editor.books.BookLayoutProvider
import com.obvibex.photoservice.editor.books.BookLayouts
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.getRandomLayouts
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.percentageDownOf
import com.obvibex.photoservice.editor.books.BookLayouts.Companion.percentageOf
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.BookMultiplePageLayoutsResult
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutsResult.PageLayoutsResult
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.model.products.books.BookInfo
import javax.inject.Inject

class BookMultiplePageLayoutGenerator @Inject constructor(
    private val bookLayoutProvider: BookLayoutProvider
) {

    /**
     * Entry point used by the dispatcher; it drops the per-category lists of the detailed result
     * and leaves the other PageLayoutsResult parameters at their defaults.
     */
    fun generateLayouts(bookInfo: BookInfo): BookPageLayoutsResult.PageLayoutsResult {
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

    /**
     * Callers that need each category list, not only the combined ones, call this overload
     * directly.
     */
    fun generateLayouts(settings: BookPageLayoutGeneratorSettings): BookMultiplePageLayoutsResult {
        val layouts = bookLayoutProvider.getLayouts(settings.bookConfigurationType)
        return generateLayouts(layouts, settings)
    }

    private fun generateLayouts(
        layouts: BookLayouts,
        settings: BookPageLayoutGeneratorSettings
    ): BookMultiplePageLayoutsResult {

        // A first left page that can't be edited adds one to the count, and a last right page that
        // can't be edited removes one; e.g. 24 pages with both locked stay 24, while 24 pages with
        // only the first left page locked become 25.
        val lockedFirstLeftPageCount = if (settings.bookConfigurationType.canEditOnFirstLeftPage) 0 else 1
        val lockedLastRightPageCount = if (settings.bookConfigurationType.canEditOnLastRightPage) 0 else 1
        val pageCount = settings.pageCount + lockedFirstLeftPageCount - lockedLastRightPageCount // inner pages with no cover
        // Only configurations that support double-page layouts reserve pages for them; otherwise
        // the double-page quota is 0 and every page goes to single layouts. Each double layout
        // spans two pages, so the remainder below subtracts twice the quota.
        val hasDoublePageLayouts = settings.bookConfigurationType.supportsDoublePageLayouts

        //
        // Generate cover layouts
        //
        val coverLayouts = if (settings.hasCover){
            // A book with a cover requests one random layout from the cover pool with one photo
            // and one text that excludes spines; without a cover the list is empty.
            getRandomLayouts(layouts.coverLayoutsWithOnePhotoAndOneTextExcludingSpines, 1)
        } else {
            emptyList()
        }

        //
        // Generate double page layouts
        //
        val pagesCoveredByDoublePageLayouts = if (hasDoublePageLayouts) percentageDownOf(pageCount, 0.1f) else 0

        //Generate the other pages
        val restNumPages = pageCount - pagesCoveredByDoublePageLayouts * 2

        // half of the remaining pages get layouts with one image, the other half layouts with several images
        val singlePageLayoutsWithImageNum = percentageOf(restNumPages, 0.5f)
        // This count is derived by subtraction rather than by a second percentage, so the two
        // halves always add up to restNumPages whatever rounding percentageOf uses; e.g. if 24
        // pages lose a quota of 2 double layouts, 20 remain, and a one-image half of 10 leaves 10
        // for several images.
        val singlePageLayoutsWithTextNum: Int = restNumPages - singlePageLayoutsWithImageNum


        // 80% of each group get layouts without text
        val singlePageLayoutsOnlyImageNum = percentageOf(singlePageLayoutsWithImageNum, 0.8f)
        // The same 80% split applies to the several-images group. Despite its name, this count is
        // sent to the several-images-without-text pool below.
        val singlePageLayoutsWithTextAndImageNum = percentageOf(singlePageLayoutsWithTextNum, 0.8f)

        val singlePageLayoutsOnlyImageRandom =
            getRandomLayouts(layouts.singlePageLayoutsOneImageWithoutText, singlePageLayoutsOnlyImageNum)
        // Each group's text-bearing share is again the difference from the group total, so the
        // four requests together ask for exactly restNumPages layouts.
        val singlePageLayoutsWithImageAndTextRandom =
            getRandomLayouts(
                layouts.singlePageLayoutsOneImageWithText,
                singlePageLayoutsWithImageNum - singlePageLayoutsOnlyImageNum
            )
        val singlePageLayoutsWithSeveralImagesRandom =
            getRandomLayouts(layouts.singlePageLayoutsSeveralImagesWithoutText, singlePageLayoutsWithTextAndImageNum)
        val singlePageLayoutsWithTextAndSeveralImagesRandom =
            getRandomLayouts(
                layouts.singlePageLayoutsSeveralImagesWithText,
                singlePageLayoutsWithTextNum - singlePageLayoutsWithTextAndImageNum
            )

        // These two merged lists stay in draw order and are returned as the one-image and
        // several-images categories; only the combined list below is shuffled.
        val singleLayoutsOnlyImageLayouts = singlePageLayoutsOnlyImageRandom + singlePageLayoutsWithImageAndTextRandom
        val singleLayoutsWithTextLayouts = singlePageLayoutsWithSeveralImagesRandom + singlePageLayoutsWithTextAndSeveralImagesRandom
        // The shuffle mixes the four categories, so the combined list is not grouped by category.
        val singleLayouts: List<SinglePageDesign> = (singleLayoutsOnlyImageLayouts + singleLayoutsWithTextLayouts).shuffled()

        //
        // Generate double page layouts
        //
        val doublePageLayoutsOnlyImageNum = percentageOf(pagesCoveredByDoublePageLayouts, 0.6f)

        // 60% of the double-page quota goes to one-image layouts, and the rest, by subtraction,
        // goes to two-image layouts. With a quota of 0, both requests ask for zero layouts.
        val doublePageLayoutsOnlyImageRandom = getRandomLayouts(layouts.doublePageLayoutsOneImageWithoutText, doublePageLayoutsOnlyImageNum)
        val doublePageLayoutsTwoImageRandom = getRandomLayouts(layouts.doublePageLayoutsTwoImagesWithoutText, pagesCoveredByDoublePageLayouts - doublePageLayoutsOnlyImageNum)

        // shuffle to random mixed list
        val doubleLayoutsOnlyPhotoLayouts: List<DoublePageDesign> =
            (doublePageLayoutsOnlyImageRandom + doublePageLayoutsTwoImageRandom).shuffled()

        // The shuffled lists fill the combined fields, while each per-category field receives its
        // unshuffled list.
        return BookMultiplePageLayoutsResult(
            coverLayouts = coverLayouts,
            singleLayouts = singleLayouts,
            doubleLayouts = doubleLayoutsOnlyPhotoLayouts,
            singlePagesOneImageLayouts = singleLayoutsOnlyImageLayouts,
            singlePagesOneImageWithoutTextLayouts = singlePageLayoutsOnlyImageRandom,
            singlePagesOneImageWithTextLayouts = singlePageLayoutsWithImageAndTextRandom,
            singlePagesSeveralImagesLayouts = singleLayoutsWithTextLayouts,
            singlePagesSeveralImagesWithoutTextLayouts = singlePageLayoutsWithSeveralImagesRandom,
            singlePagesSeveralImagesWithTextLayouts = singlePageLayoutsWithTextAndSeveralImagesRandom,
            doublePagesOneImageWithoutTextLayouts = doublePageLayoutsOnlyImageRandom,
            doublePagesTwoImagesWithoutTextLayouts = doublePageLayoutsTwoImageRandom
        )
    }
}
