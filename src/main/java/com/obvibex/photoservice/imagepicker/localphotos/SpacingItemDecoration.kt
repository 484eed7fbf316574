/*
 * Leaves gaps only between the items of a horizontal list: three items get two gaps of the album
 * grid's spacing and none at the start.
 */
package com.obvibex.photoservice.imagepicker.localphotos

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.photoservices.roomforproducts.R

/**
 * Spaces the items of a horizontal list apart by the album grid's spacing.
 */
class SpacingItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(R.dimen.photobucket_grid_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, and so does NO_POSITION (-1) for a view being removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing
        }
    }
}
