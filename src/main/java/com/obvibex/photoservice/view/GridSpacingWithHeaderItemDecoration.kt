/*
 * Splits the spacing across grid columns so that every column gets the same total inset.
 */
package com.obvibex.photoservice.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid evenly, outer edges included; items spanning the whole row (headers)
 * get no spacing.
 */
class GridSpacingWithHeaderItemDecoration(
    private val spanCount: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any layout manager other than GridLayoutManager makes this cast throw a
        // ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        // This decoration sets no offsets for items that span the full row.
        if (layoutParams.spanSize >= spanCount) return
        val spanIndex = layoutParams.spanIndex
        // With 3 columns and a spacing of 12, spans 0, 1 and 2 get left/right offsets of 12/4, 8/8
        // and 4/12. Each column then totals 16, and neighbours end up 12 apart.
        outRect.left = spacing - spanIndex * spacing / spanCount
        outRect.right = (spanIndex + 1) * spacing / spanCount
        // Half above and half below puts rows a full spacing apart; an odd spacing loses one pixel
        // to the integer division.
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
