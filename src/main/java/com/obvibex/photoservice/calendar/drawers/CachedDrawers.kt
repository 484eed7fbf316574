/*
 * Builds the list of drawers lazily on the first draw call and replays that same list on every
 * later call.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Canvas

class CachedDrawers(
    private val initDrawers: () -> List<CanvasDrawer>
) {
    private var drawers: List<CanvasDrawer> = emptyList()

    fun draw(canvas: Canvas) {
        // If the factory returns an empty list, it is called again on every draw.
        if (drawers.isEmpty()) {
            drawers = initDrawers()
        }
        drawers.forEach { it.draw(canvas) }
    }
}
