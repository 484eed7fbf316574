/*
 * Smooth scroller whose speed is 50 / densityDpi milliseconds per pixel, so each pixel takes less
 * time on denser screens.
 */
package com.obvibex.photoservice.book

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class BookEditorScrollToBottomSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = (50f / displayMetrics.densityDpi)
}
