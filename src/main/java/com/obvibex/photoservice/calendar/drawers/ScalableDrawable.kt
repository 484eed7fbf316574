/*
 * Base drawable that sets its bounds to the configured face size and scales the canvas so that a
 * face laid out in configuration units fits the target canvas. It ignores alpha and color filters
 * and always reports itself opaque.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat

import com.obvibex.photoservice.calendar.drawable.CalendarFaceDrawable
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration

abstract class ScalableDrawable(
    open val configuration: CalendarFaceConfiguration
) : CalendarFaceDrawable() {

    override fun draw(canvas: Canvas) {
        setBounds(0, 0, configuration.width, configuration.height)

        // For example, a 1000x800 face on a 500x600 canvas gives coefficients of 0.5 and 0.75, so
        // the scale is 0.5 and the face fills the canvas width.
        val widthCoefficient = canvas.width.toFloat() / configuration.width
        val heightCoefficient = canvas.height.toFloat() / configuration.height

        // Uniform scale so the configured face fits inside the canvas
        val scale = Math.min(widthCoefficient, heightCoefficient)
        // The scale stays on the canvas after draw returns, so anything drawn next on it uses face
        // coordinates.
        canvas.scale(scale, scale)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
