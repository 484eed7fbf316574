package com.obvibex.photoservice.extensions.layoutmanager

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Calculates if a view is completely visible on grid layout manager.
 *
 * @param position The position of view that will be compared
 *
 * @return [Boolean] True if view is completely visible otherwise false.
 */
fun GridLayoutManager.isPositionCompletelyVisible(position: Int): Boolean {
    val firstVisibleItem = findFirstCompletelyVisibleItemPosition()
    val lastVisibleItem = findLastCompletelyVisibleItemPosition()
    // With no completely visible item both finders return NO_POSITION (-1), so the range then
    // holds only -1.
    return position in firstVisibleItem..lastVisibleItem
}
