/*
 * Spaces grid items evenly by giving each cell a share of the column gap based on its span index.
 * It also adds half the spacing above and below each cell, so rows end up spacing apart.
 */
package com.obvibex.photoservice.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val addSpacingOnLeftAndRightEdges: Boolean,
    private val excludedViewTypes: List<Int> = emptyList()
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewType = parent.layoutManager?.getItemViewType(view)
        if (excludedViewTypes.contains(viewType)) return
        // Requires a GridLayoutManager; any other layout manager fails this cast.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val spanIndex = layoutParams.spanIndex
        // With spacing 30 and spanCount 3, spanIndex 0, 1 and 2 give leftPadding 0, 10 and 20, and
        // rightPadding 10, 20 and 30.
        val leftPadding = spanIndex * spacing / spanCount
        val rightPadding = (spanIndex + 1) * spacing / spanCount
        // With edges, left is 30, 20, 10 and right is 10, 20, 30, so both outer edges get 30 and
        // each inner gap is 10+20 = 30. Without edges, left is 0, 10, 20 and right is 20, 10, 0,
        // so the edges get 0 and each gap is 20+10 = 30.
        if (addSpacingOnLeftAndRightEdges) {
            outRect.left = spacing - leftPadding
            outRect.right = rightPadding
        } else {
            outRect.left = leftPadding
            outRect.right = spacing - rightPadding
        }
        // Half above plus half below makes rows spacing apart; an odd spacing loses one pixel to
        // integer division.
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
