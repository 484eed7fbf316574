/*
 * Extension helpers on RectF that turn Paint font metrics into a text baseline y or a start x, so
 * text drawn with Canvas.drawText lands aligned inside the rectangle.
 */
package com.obvibex.photoservice.calendar.drawers

import android.graphics.Paint
import android.graphics.RectF

fun RectF.getVerticalCenterAlignPosition(textPaint: Paint): Float {
    // Ascent is negative and descent is positive, so subtracting their average from half the
    // height centers the glyph box; for example, height 40, ascent -30 and descent 10 give a
    // baseline of top + 20 + 10 = top + 30.
    return top + (height() / 2 - (textPaint.descent() + textPaint.ascent()) / 2)
}

/**
 * Raises the baseline by the descent so that descenders stop at the bottom edge.
 */
fun RectF.getVerticalBottomAlignPosition(textPaint: Paint): Float = bottom - textPaint.descent()

fun RectF.getTopAlignPosition(textPaint: Paint): Float {
    // Subtracting the negative ascent places the baseline one ascent height below the top edge.
    return top - textPaint.fontMetrics.ascent
}

@Deprecated("""I'm not sure how this method suppose to work but it's calculating the position for the baseline incorrectly.
     Ascent is represented by the negative value from the text baseline to the 'top edge' of the text.
     Descent is represented by positive value from the baseline to the 'bottom edge' of the text.
     Adding these two values does not make any sense.""",
    ReplaceWith("getTopAlignPosition(textPaint)"))
fun RectF.getTopAlignPositionOld(textPaint: Paint): Float {
    return top - (textPaint.descent() + textPaint.ascent())
}

/**
 * The width is measured with the same paint, so text drawn from this x with left alignment ends at
 * the right edge.
 */
fun RectF.getRightAlignPosition(textPaint: Paint, text: String): Float {
    return right - textPaint.measureText(text)
}
