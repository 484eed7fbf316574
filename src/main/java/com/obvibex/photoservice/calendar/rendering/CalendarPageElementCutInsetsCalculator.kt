/*
 * Maps a page's cut insets onto one element. Each side keeps the page inset only where the
 * element's edge lies exactly on the matching page edge, and becomes zero otherwise.
 */
package com.obvibex.photoservice.calendar.rendering

import com.obvibex.photoservice.core.android.ui.rendering.CutInsets
import com.obvibex.photoservice.rendering.PageElementInterface

class CalendarPageElementCutInsetsCalculator() {

    fun calculatePageElementCutInsets(
        pageElement: PageElementInterface,
        pageCutInsets: CutInsets,
        pageWidth: Int,
        pageHeight: Int,
    ): CutInsets {
        val left = if (pageElement.left == 0) {
            pageCutInsets.left
        } else {
            0
        }
        val top = if (pageElement.top == 0) {
            pageCutInsets.top
        } else {
            0
        }
        // The right edge is left plus width. On a 2480-wide page, an element at left 480 with
        // width 2000 gets the page's right inset, but with width 1999 it gets 0.
        val right = if (pageElement.left + pageElement.width == pageWidth) {
            pageCutInsets.right
        } else {
            0
        }
        val bottom = if (pageElement.top + pageElement.height == pageHeight) {
            pageCutInsets.bottom
        } else {
            0
        }
        return CutInsets(
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
    }
}
