/*
 * Converts a layout element's percentage placement into pixel coordinates on a book cover, a book
 * inner page or a calendar page. For IMAGE and COLOR elements it also widens the result into the
 * cutting margins. The constructor precomputes content rectangles that lie inside the margins: the
 * whole spread, the left half, the spine, and the right half with or without the spine. All of
 * these share the same top and bottom. calculateDimensions picks one of these rectangles, scales
 * the element's percentages into it and, when needed, grows the result by the computed cut insets.
 * The only state it changes is the element's pageLayoutType.
 */
package com.obvibex.photoservice.editor.layouts.configuration

import android.graphics.Rect
import android.graphics.RectF

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElementType
import com.obvibex.photoservice.model.products.PageType
import com.obvibex.photoservice.model.products.books.BookInfo
import com.obvibex.photoservice.providers.definitions.CalendarPageDefinition
import com.obvibex.photoservice.rendering.pagelayout.LayoutDimen
import com.obvibex.photoservice.rendering.pagelayout.PageLayoutType

import kotlin.math.ceil
import kotlin.math.floor

/**
 * Only the left, top, right and bottom fields of margins are read. Every rectangle below is fixed
 * at construction, so a calculator serves one page geometry.
 */
class LayoutDimensCalculator(
        private val margins: CutInsets,
        outerWidth: Int,
        outerHeight: Int,
        spineWidth: Int,
        doublePageWidth: Int
    ) {
        /**
         * Half of the spread width without the spine, rounded down, for example 2001 gives 1000.
         * It marks where the left page ends and the spine begins.
         */
        private val leftPageWidth = floor(doublePageWidth / 2.0).toInt()

        /**
         * A cover takes its cover geometry and spine width. An inner page uses the inner width as
         * both outer and spread width, with no spine.
         */
        constructor(bookInfo: BookInfo, pageType: PageType) : this(
            if (pageType == PageType.COVER) bookInfo.coverCuttingMargins else bookInfo.innerPageCuttingMargins,
            if (pageType == PageType.COVER) bookInfo.coverWidth else bookInfo.innerPageWidth,
            if (pageType == PageType.COVER) bookInfo.coverHeight else bookInfo.innerPageHeight,
            if (pageType == PageType.COVER) bookInfo.coverSpineWidth else 0,
            if (pageType == PageType.COVER) bookInfo.coverWidthWithoutSpine else bookInfo.innerPageWidth
        )

        /**
         * A calendar page has no spine, so its halves split the page width evenly.
         */
        constructor(pageDefinition: CalendarPageDefinition) : this(
            pageDefinition.cutInsets,
            pageDefinition.pageWidth,
            pageDefinition.pageHeight,
            0,
            pageDefinition.pageWidth
        )

//               OUTER
//       |-----------------------|
//       |                       |
//M   M  |   M |-----------| M   |
//A   A  |   A |  INNER    | A   |
//R   R  |   R |           | R   |
//G   G  |   G |           | G   |
//I   I  |   I |           | I   |
//N   N  |   N |           | N   |
// L     |   R |-----------| R   |
// E   F |             G?  |   G |
// F   T |                 |   H |
// T   I |-----------------|   T |
//      SPINE                   |
//       |                       |
//       |-----------------------|

        val pageWidth = outerWidth
        val pageHeight = outerHeight

        /**
         * Edges of the area inside the cutting margins. The left page, spine and right page all
         * reuse innerTop and innerBottom.
         */
        private val innerLeft = margins.left
        private val innerTop = margins.top
        private val innerRight = outerWidth - margins.right
        private val innerBottom = outerHeight - margins.bottom

        private val leftPageInnerLeft = innerLeft
        private val leftPageInnerTop = innerTop
        private val leftPageInnerRight = leftPageWidth
        private val leftPageInnerBottom = innerBottom

        /**
         * With outerWidth 2100, doublePageWidth 2000 and spineWidth 100, the left page ends at
         * 1000 and the spine spans 1000 to 1100.
         */
        private val spineInnerLeft = leftPageInnerRight
        private val spineInnerTop = leftPageInnerTop
        private val spineInnerRight = spineInnerLeft + spineWidth
        private val spineInnerBottom = leftPageInnerBottom

        /**
         * This mirrors the left page width from the outer edge, so in the example above the right
         * page starts at 2100 - 1000 = 1100. With no spine it starts at leftPageWidth.
         */
        private val rightPageInnerLeft = outerWidth - spineInnerLeft
        private val rightPageInnerTop = spineInnerTop
        private val rightPageInnerRight = innerRight
        private val rightPageInnerBottom = spineInnerBottom

        /**
         * This starts the right-side rectangle one spine width earlier, at 1000 in the example, so
         * that it covers the spine as well.
         */
        private val rightPageWithCoverInnerLeft = outerWidth - spineInnerLeft - spineWidth
        private val rightPageWithCoverInnerTop = rightPageInnerTop
        private val rightPageWithCoverInnerRight = rightPageInnerRight
        private val rightPageWithCoverInnerBottom = rightPageInnerBottom

        /**
         * This is the full spread inside the margins. It is used when the element is placed on the
         * DOUBLE position.
         */
        private val innerRect = Rect(
            leftPageInnerLeft,
            rightPageWithCoverInnerTop,
            rightPageWithCoverInnerRight,
            rightPageWithCoverInnerBottom
        )
        private val leftInnerRect = Rect(
            leftPageInnerLeft,
            rightPageWithCoverInnerTop,
            spineInnerLeft,
            rightPageWithCoverInnerBottom
        )
        private val spineInnerRect = Rect(
            spineInnerLeft,
            rightPageWithCoverInnerTop,
            spineInnerRight,
            rightPageWithCoverInnerBottom
        )
        private val leftWithSpineInnerRect = Rect(
            leftPageInnerLeft,
            rightPageWithCoverInnerTop,
            spineInnerRight,
            rightPageWithCoverInnerBottom
        )
        private val rightWithSpineInnerRect = Rect(
            rightPageWithCoverInnerLeft,
            rightPageWithCoverInnerTop,
            rightPageWithCoverInnerRight,
            rightPageWithCoverInnerBottom
        )

        private val rightWithoutSpineInnerRect = Rect(
            rightPageInnerLeft,
            rightPageWithCoverInnerTop,
            rightPageWithCoverInnerRight,
            rightPageWithCoverInnerBottom
        )

        /**
         * (Pair<LayoutDimen, CutInsets>)
         * If element is IMAGE or COLOR, we need to calculate both dimensions and cut insets.
         * Return a pair of [LayoutDimen] and [CutInsets].
         *
         * For any other element type, return the [LayoutDimen] with [CutInsets.NONE].
         * */
        fun calculateDimensions(element: ConfigElement): Pair<LayoutDimen, CutInsets> {
            val modelDimens = 100f
            // Element dimens are percentages from 0 to 100. Left and top are offsets from the left
            // and top edges, while right and bottom are distances from the right and bottom edges.
            // So a right of 20 becomes a right-edge fraction of 0.8.
            val percentLeft = element.dimens.left / modelDimens
            val percentTop = element.dimens.top / modelDimens
            val percentRight = (modelDimens - element.dimens.right) / modelDimens
            val percentBottom = (modelDimens - element.dimens.bottom) / modelDimens

            val percentDimens = RectF(percentLeft, percentTop, percentRight, percentBottom)

            // A LEFT or RIGHT layout type forces that page. Only a DOUBLE layout type honours the
            // element's own start position, which defaults to DOUBLE.
            val pagePosition = getPagePosition(
                element.startPosition ?: PagePosition.DOUBLE,
                element.pageLayoutType ?: PageLayoutType.DOUBLE
            )
            val innerElementRect = getInnerElementRectByPosition(pagePosition)
            // The percentages scale against the chosen rectangle, not the whole page. So a
            // fraction of 0 lands on the margin line and 1 lands on the far margin line.
            val resultRect = calculateDimensions(percentDimens, innerElementRect)

            val layoutDimens = resultRect.toLayoutDimens()

            // This runs after getPagePosition, so the current call still uses the incoming value.
            // A missing value is stored as DOUBLE, so later calls on this element resolve to the
            // same position.
            element.pageLayoutType = element.pageLayoutType ?: PageLayoutType.DOUBLE

            // Elements other than IMAGE and COLOR keep their inner position with no cut insets.
            if (!needsOuterMargins(element.type)) {
                return layoutDimens to CutInsets.NONE
            }

            // Only the sides that lie exactly on the content edge, and that face away from the
            // spine or fold, can receive insets.
            val cutInsetsMultiplier = getCutInsetsMultiplier(pagePosition, percentDimens)
            val cutInsets = calculateCutInsets(
                insetsMultiplier = cutInsetsMultiplier,
                margins = margins,
                percentDimens = percentDimens,
                innerRect = innerElementRect,
            )

            // Growing the rectangle by the insets pushes edge-touching sides out to the page edge.
            // For example, a full DOUBLE element with 30-pixel margins becomes 0, 0, outerWidth,
            // outerHeight.
            val outerRect = getOuterElementRect(cutInsets, resultRect)
            val outerLayoutDimens = outerRect.toLayoutDimens()

            return outerLayoutDimens to cutInsets
        }

    /**
     * Left and top round down and right and bottom round up, so rounding can only enlarge the
     * element. For example, an inner left of 50, a width of 900, a left fraction of 0.1 and a
     * right fraction of 0.8 give edges at 140 and 770.
     */
    private fun calculateDimensions(percentDimens: RectF, innerRect: Rect): Rect {
        val newLeft = floor(innerRect.left + percentDimens.left * innerRect.width()).toInt()
        val newTop = floor(innerRect.top + percentDimens.top * innerRect.height()).toInt()
        val newRight = ceil(innerRect.left + percentDimens.right * innerRect.width()).toInt()
        val newBottom = ceil(innerRect.top + percentDimens.bottom * innerRect.height()).toInt()

        return Rect(newLeft, newTop, newRight, newBottom)
    }

        /**
         * Returns [CutInsets] for the element
         *
         * [insetsMultiplier] is either zero to avoid adding margins or one to provide
         * margins to given side
         *
         * [margins] is a margins defined in the spec of the product
         *
         * [percentDimens] is a percentage rectangular dimensions for the element
         *
         * [innerRect] is rect with dimensions of inner page element
         * */
        private fun calculateCutInsets(
            insetsMultiplier: Rect,
            margins: CutInsets,
            percentDimens: RectF,
            innerRect: Rect
        ): CutInsets {

                // This is the margin minus the element's distance from the left content edge, and
                // any negative result becomes 0. Because the multiplier is 1 only when that
                // distance is 0, a non-zero left inset always equals margins.left.
                val leftCut = floor(margins.left - percentDimens.left * innerRect.width()).toInt()
                    .takeIf { it > 0 } ?: 0

                val topCut = floor(margins.top - percentDimens.top * innerRect.height()).toInt()
                    .takeIf { it > 0 } ?: 0

                // The distance to the right content edge is (1 - right fraction) times the width.
                // When the right fraction is 1 this reduces to margins.right.
                val rightCut = ceil(margins.right - (1 - percentDimens.right) * innerRect.width()).toInt()
                    .takeIf { it > 0 } ?: 0

                val bottomCut = ceil(margins.bottom - (1  - percentDimens.bottom) * innerRect.height()).toInt()
                    .takeIf { it > 0 } ?: 0

                // A multiplier of 0 suppresses a side even if its cut is positive, for example the
                // spine-facing side of a single page.
                return CutInsets(
                    left = leftCut * insetsMultiplier.left,
                    top = topCut * insetsMultiplier.top,
                    right = rightCut * insetsMultiplier.right,
                    bottom = bottomCut * insetsMultiplier.bottom,
                )
            }


        /**
         * The exact comparisons with 0F and 1F mean that only elements flush with a content edge
         * qualify. An element at 0.5 percent gets no inset on that side.
         */
        private fun getCutInsetsMultiplier(position: PagePosition, percentDimens: RectF): Rect  {
            val left = if (percentDimens.left == 0F) 1 else 0
            val top = if (percentDimens.top == 0F) 1 else 0
            val right = if (percentDimens.right == 1F) 1 else 0
            val bottom =  if (percentDimens.bottom == 1F) 1 else 0

            // Left pages never extend rightward and right pages never extend leftward, so the
            // inner edge at the spine or fold stays put. The spine never extends on any side, and
            // DOUBLE may extend on all four.
            return when (position) {
                PagePosition.LEFT, PagePosition.LEFT_WITH_SPINE -> Rect(left, top, 0, bottom)
                PagePosition.RIGHT, PagePosition.RIGHT_WITH_SPINE -> Rect(0, top, right, bottom)
                PagePosition.SPINE -> Rect(0, 0, 0, 0)
                PagePosition.DOUBLE -> Rect(left, top, right, bottom)
            }
        }

        /**
         * The when covers every PagePosition, so a new position must be added here and in
         * getCutInsetsMultiplier.
         */
        private fun getInnerElementRectByPosition(position: PagePosition): Rect {
            return when (position) {
                PagePosition.LEFT -> leftInnerRect
                PagePosition.LEFT_WITH_SPINE -> leftWithSpineInnerRect
                PagePosition.RIGHT -> rightWithoutSpineInnerRect
                PagePosition.RIGHT_WITH_SPINE -> rightWithSpineInnerRect
                PagePosition.SPINE -> spineInnerRect
                PagePosition.DOUBLE -> innerRect
            }
        }

        /**
         * Left and top move outward by subtracting, while right and bottom move outward by adding.
         */
        private fun getOuterElementRect(cutInsets: CutInsets, innerElementRect: Rect): Rect {
            return innerElementRect.run {
                Rect(
                    left - cutInsets.left,
                    top - cutInsets.top,
                    right + cutInsets.right,
                    bottom + cutInsets.bottom
                )
            }
        }

        /**
         * The incoming pagePosition only matters for a DOUBLE layout type, so elements with a LEFT
         * or RIGHT layout type never resolve to SPINE or a WITH_SPINE position.
         */
        private fun getPagePosition(pagePosition: PagePosition, pageLayoutType: PageLayoutType): PagePosition {
            return when (pageLayoutType) {
                PageLayoutType.LEFT -> PagePosition.LEFT
                PageLayoutType.RIGHT -> PagePosition.RIGHT
                PageLayoutType.DOUBLE -> pagePosition
            }
        }

        /**
         * The when is exhaustive over ConfigElementType, so any new type must be classified here.
         */
        private fun needsOuterMargins(elementType: ConfigElementType): Boolean {
            return when (elementType) {
                ConfigElementType.IMAGE, ConfigElementType.COLOR -> true
                ConfigElementType.SPINE, ConfigElementType.TEXT, ConfigElementType.MONTH -> false
            }
        }

        /**
         * LayoutDimen receives the left, top, width and height, not the right and bottom
         * coordinates.
         */
        private fun Rect.toLayoutDimens() = LayoutDimen(left, top, width(), height())
    }
