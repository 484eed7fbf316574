/*
 * Sorts a book's page designs into pools by product format and by how many image and text elements
 * each design has, and picks a set number of designs from a pool in random or fixed order. The
 * pools are built lazily from the constructor lists. Cover designs fall back to the double-page
 * designs when none are given, and the single-page image/text pools drop blacklisted thumbnails
 * first. Companion helpers repeat a pool when more designs are asked for than it holds, and turn a
 * page count and a fraction into a whole page count.
 */
package com.obvibex.photoservice.editor.books

import com.obvibex.photoservice.data.products.ProductFormat
import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType
import com.obvibex.photoservice.editor.layouts.pages.PageDesign
import com.obvibex.photoservices.roomforproducts.R
import kotlin.math.floor
import kotlin.math.roundToInt

class BookLayouts(
    val allSinglePageLayouts: List<SinglePageDesign>,
    val allDoublePageLayouts: List<DoublePageDesign>,
    val allCoverPageLayouts: List<DoublePageDesign>,
    productFormat: ProductFormat
) {

    /**
     * A single-page design whose thumbnail resource id is listed here is left out of the four
     * single-page image/text pools, but it stays in singlePageLayouts and layouts.
     */
    private val singleLayoutsBlackList = listOf(R.drawable.layout_202005_book_single_i0_t0_01_all)

    /**
     * distinct() matters when coverPageLayouts falls back to doublePageLayouts, because each
     * design would otherwise appear twice.
     */
    private val allNonSinglePageLayouts by lazy { (doublePageLayouts + coverPageLayouts).distinct() }
    val singlePageLayouts by lazy {
        allSinglePageLayouts.filter { it.orientations.contains(productFormat) }
    }

    /**
     * Non-single designs come first. Only designs whose orientations contain productFormat are
     * included, while doublePageLayouts and coverPageLayouts themselves are not filtered by
     * format.
     */
    val layouts: List<PageDesign> by lazy { nonSinglePageLayouts + singlePageLayouts }
    val nonSinglePageLayouts by lazy { allNonSinglePageLayouts.filter { it.orientations.contains(productFormat) } }
    val doublePageLayouts by lazy { allDoublePageLayouts }
    val coverPageLayouts by lazy {
        if (allCoverPageLayouts.isEmpty()) doublePageLayouts else allCoverPageLayouts
    }
    /**
     * Only IMAGE and TEXT config elements are counted, so elements of any other type don't affect
     * which pool a design lands in.
     */
    val coverLayoutsWithOnePhotoAndOneTextExcludingSpines by lazy {
        coverPageLayouts.filter { getImages(it).size == 1 && getTexts(it).size == 1 }
    }

    val doublePageLayoutsOneImageWithoutText by lazy {
        doublePageLayouts.filter { getImages(it).size == 1 && getTexts(it).isEmpty() }
    }

    val doublePageLayoutsTwoImagesWithoutText by lazy {
        doublePageLayouts.filter { getImages(it).size == 2 && getTexts(it).isEmpty() }
    }

    private val singlePageLayoutsNotBlacklisted by lazy {
        singlePageLayouts.filter { !singleLayoutsBlackList.contains(it.thumbnailResourceId) }
    }

    val singlePageLayoutsOneImageWithText by lazy {
        singlePageLayoutsNotBlacklisted.filter { getImages(it).size == 1 && getTexts(it).isNotEmpty() }
    }

    val singlePageLayoutsOneImageWithoutText by lazy {
        singlePageLayoutsNotBlacklisted.filter { getImages(it).size == 1 && getTexts(it).isEmpty() }
    }

    val singlePageLayoutsSeveralImagesWithText by lazy {
        singlePageLayoutsNotBlacklisted.filter { getImages(it).size > 1 && getTexts(it).isNotEmpty() }
    }

    val singlePageLayoutsSeveralImagesWithoutText by lazy {
        singlePageLayoutsNotBlacklisted.filter { getImages(it).size > 1 && getTexts(it).isEmpty() }
    }

    private fun getImages(pageDesign: PageDesign) =
        pageDesign.configElements.filter { it.type == ConfigElementType.IMAGE }

    private fun getTexts(pageDesign: PageDesign) =
        pageDesign.configElements.filter { it.type == ConfigElementType.TEXT }

    companion object {

        /**
         * Repeats the list in order until it holds at least maximumSize items, then cuts it. For
         * example, 3 designs and maximumSize 7 give 7/3+1 = 3 copies (9 items), and the result is
         * A B C A B C A.
         */
        private fun <P> sequentialList(list: List<P>, maximumSize: Int): MutableList<P> {
            val resultList = mutableListOf<P>()
            val iterationCount = maximumSize / list.size + 1
            repeat(iterationCount) {
                resultList.addAll(list.toList())
            }
            return resultList.subList(0, maximumSize)
        }

        /**
         * Repeats the list like sequentialList, but shuffles the whole repeated list before
         * cutting. A design can therefore appear up to iterationCount times, and its copies may
         * sit next to each other.
         */
        private fun <P> shuffleList(list: List<P>, maximumSize: Int): List<P> {
            val resultList = mutableListOf<P>()
            val iterationCount = maximumSize / list.size + 1
            repeat(iterationCount) {
                resultList.addAll(list.toList())
            }
            return resultList.shuffled().subList(0, maximumSize)
        }

        /**
         * Zero designs or zero requested gives an empty list. While maximumSize is at most size,
         * no design repeats. Only larger requests reach shuffleList, so its division by size never
         * sees zero.
         */
        fun <P : PageDesign> getRandomLayouts(list: List<P>, maximumSize: Int): List<P> = with(list) {
            when {
                size == 0 || maximumSize == 0 -> emptyList()
                maximumSize == 1 -> listOf(random())
                maximumSize == size -> shuffled()
                maximumSize < size -> shuffled().subList(0, maximumSize)
                else -> shuffleList(
                    this,
                    maximumSize
                )
            }
        }

        /**
         * Uses the same cases as getRandomLayouts but keeps the list order. It takes the first
         * maximumSize designs and cycles back from the start when more are needed.
         */
        fun <P : PageDesign> getSequentialLayouts(list: List<P>, maximumSize: Int): List<P> = with(list) {
            when {
                size == 0 || maximumSize == 0 -> emptyList()
                maximumSize == 1 -> listOf(first())
                maximumSize == size -> toList()
                maximumSize < size -> toList().subList(0, maximumSize)
                else -> sequentialList(
                    this,
                    maximumSize
                )
            }
        }

        /**
         * Rounds down, so 25 pages at TEN (2.5) gives 2.
         */
        fun percentageDownOf(pagesCount: Int, percentage: Float) =
            floor(pagesCount * percentage).toInt()

        /**
         * Rounds to nearest with halves going up, so 25 pages at TEN gives 3.
         */
        fun percentageOf(pagesCount: Int, percentage: Float) =
            (pagesCount * percentage).roundToInt()

        /**
         * Fractions meant for percentageOf and percentageDownOf.
         */
        object Percentage {
            const val TEN = 0.1f
            const val FIFTY = 0.5f
            const val SIXTY = 0.6f
            const val EIGHTY = 0.8f
        }
    }
}
