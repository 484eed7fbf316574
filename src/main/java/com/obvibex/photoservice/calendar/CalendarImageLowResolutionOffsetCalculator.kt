/*
 * Computes how far, in pixels, a calendar page image is shifted vertically to clear the spiral.
 * The create factory derives the product flags from ProductProvider. calculateVerticalOffset then
 * checks whether the given layout element sits where the spiral overlaps, and takes off an
 * allowance when cutting margins are shown.
 */
package com.obvibex.photoservice.calendar

import com.obvibex.photoservice.editor.layouts.configuration.ElementAlignment
import com.obvibex.photoservice.editor.layouts.configuration.VerticalAlignment
import com.obvibex.photoservice.editor.layouts.configuration.elements.ConfigElement
import com.obvibex.photoservice.extensions.dpToPx
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.util.ProductProvider

class CalendarImageLowResolutionOffsetCalculator(
    private val editorPreferences: DevPreferences.Editor,
    private val hasVerticalSpiral: Boolean,
    private val hasTopVerticalSpiral: Boolean,
    private val isWallCalendar: Boolean,
    private val shouldUseSmallVerticalOffset: Boolean
) {
    /**
     * Read on every call, so toggling the dev preference takes effect without rebuilding the
     * calculator.
     */
    private val shouldShowCuttingMargins get() = editorPreferences.showCuttingMargins

    private fun isSpiralOverlapping(element: ConfigElement?): Boolean {
        val align = ElementAlignment.from(element)

        // Wall calendars always overlap. Otherwise the element's top alignment must be MIDDLE
        // without a top spiral, or TOP with one. A null element gives no alignment, so it overlaps
        // only on wall calendars.
        return isWallCalendar ||
                hasVerticalSpiral && align != null && !hasTopVerticalSpiral && align.top == VerticalAlignment.MIDDLE ||
                hasVerticalSpiral && align != null && hasTopVerticalSpiral && align.top == VerticalAlignment.TOP
    }

    @JvmOverloads
    fun calculateVerticalOffset(
        pageConfigElement: ConfigElement?,
        spiralOffsetSmall: Int = 3.dpToPx,
        spiralOffsetLarge: Int = 6.dpToPx,
        extraMarginOffset: Int = 2.dpToPx
    ): Int? {
        // Returning null means no spiral applies at all. This differs from 0, which means a spiral
        // exists but does not overlap this element.
        if (!hasVerticalSpiral) return null
        val shouldShowSpiralOffset = isSpiralOverlapping(pageConfigElement)

        val extraOffset = if (shouldUseSmallVerticalOffset) spiralOffsetSmall else null
        // Example: the small 3 dp offset with cutting margins shown gives 3 − 2 = 1 dp, while the
        // large 6 dp offset without margins stays 6 dp.
        val offset = (extraOffset ?: spiralOffsetLarge) - (extraMarginOffset.takeIf {
            shouldShowCuttingMargins
        } ?: 0)
        return offset.takeIf {
            shouldShowSpiralOffset
        } ?: 0
    }

    companion object {
        @JvmStatic
        fun create(editorPreferences: DevPreferences, productId: Long): CalendarImageLowResolutionOffsetCalculator {
            return CalendarImageLowResolutionOffsetCalculator(
                editorPreferences = editorPreferences.editor,
                hasVerticalSpiral = ProductProvider.isCalendar(productId),
                hasTopVerticalSpiral = ProductProvider.isCalendar(productId) && !ProductProvider.isMonthlyPlanner(
                    productId
                ),
                isWallCalendar = ProductProvider.isWallCalendar(productId),
                shouldUseSmallVerticalOffset = ProductProvider.isCalendar(productId) && ProductProvider.isWallCalendar(
                    productId
                )
            )
        }
    }
}
