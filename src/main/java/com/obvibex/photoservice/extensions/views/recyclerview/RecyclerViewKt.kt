package com.obvibex.photoservice.extensions.views.recyclerview

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Milliseconds to scroll one inch; divided by the screen density to get milliseconds per pixel.
 */
private const val MILLISECONDS_PER_INCH = 50F

/**
 * Method allows to snap to some position in [RecyclerView] with smooth animation.
 *
 * @param position An index to scroll to.
 * @param verticalSnapMode Desired position preference. See the SNAP_TO_* constants in [LinearSmoothScroller].
 * @param horizontalSnapMode Desired position preference. See the SNAP_TO_* constants in [LinearSmoothScroller].
 * @param speedPerInchInMillis Additional optional param which allows to change animation speed (50ms by default).
 */
fun RecyclerView.smoothSnapToPosition(
    position: Int,
    verticalSnapMode: Int = LinearSmoothScroller.SNAP_TO_START,
    horizontalSnapMode: Int = LinearSmoothScroller.SNAP_TO_START,
    speedPerInchInMillis: Float = MILLISECONDS_PER_INCH
) {
    val linearSmoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = verticalSnapMode
        override fun getHorizontalSnapPreference(): Int = horizontalSnapMode
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Example: 50 ms per inch on a 400 dpi screen gives 0.125 ms per pixel, so the
            // on-screen speed stays the same across densities.
            return speedPerInchInMillis / displayMetrics.densityDpi
        }
    }

    // The target must be set before startSmoothScroll, which reads it when the scroll begins.
    linearSmoothScroller.targetPosition = position
    // Without a layout manager nothing scrolls and the call is ignored.
    layoutManager?.startSmoothScroll(linearSmoothScroller)
}
