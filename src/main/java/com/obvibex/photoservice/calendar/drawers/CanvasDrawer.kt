/*
 * Contract for anything that renders itself onto a supplied Canvas.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Canvas

interface CanvasDrawer {
    fun draw(canvas: Canvas)
}
