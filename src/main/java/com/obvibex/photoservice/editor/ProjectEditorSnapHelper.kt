/*
 * Snaps a vertical RecyclerView to the child whose decorated top edge is nearest the list's top
 * padding. It then enlarges the vertical snap distance from LinearSnapHelper using the padded
 * height and the child's height.
 */
package com.obvibex.photoservice.editor

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ProjectEditorSnapHelper(val recyclerView: RecyclerView): LinearSnapHelper() {
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {

        val out: IntArray? = super.calculateDistanceToFinalSnap(layoutManager, targetView)
        out?.let {
            // Adds half the padded height minus half the child height, truncated to Int. For
            // example, a 1000px content area and a 200px child add 400px to out[1].
            out[1] = (out[1] + (recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom) / 2f - targetView.height / 2f).toInt()
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val helper: OrientationHelper = OrientationHelper.createVerticalHelper(layoutManager)
        var closestChild: View? = null
        var distance: Int = Int.MAX_VALUE

        // With a null layout manager or no children the loop is skipped and null is returned,
        // which tells SnapHelper there is nothing to snap to.
        val count: Int? = layoutManager?.getChildCount()
        if (layoutManager != null && (
                    count != null) && (count != 0)
         ) {
            val start: Int = helper.getStartAfterPadding()
            for (i in 0 until count) {
                val child = layoutManager.getChildAt(i)
                val childStart: Int = helper.getDecoratedStart(child)
                val currentDistance: Int = abs(childStart - start)
                // The strict less-than keeps the earliest child when two distances are equal.
                if (currentDistance < distance) {
                    distance = currentDistance
                    closestChild = child
                }
            }
        }
        return closestChild
    }
}
