/*
 * Strokes the outline of one fixed rectangle onto any canvas passed to it. It uses a single paint
 * built at construction from the given color and stroke width.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class BorderDrawer(val dstRect: RectF, val color: Int, val width: Int) : CanvasDrawer {

    private val normalGridPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = width.toFloat()
        }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(dstRect, normalGridPaint)
    }
}
