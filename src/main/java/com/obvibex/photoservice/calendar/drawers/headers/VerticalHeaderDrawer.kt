/*
 * Draws a stacked header: the month name, top-aligned in drawingSpace, with the year below it,
 * both starting at the left edge. The year's baseline is the month's baseline plus
 * verticalSpacing; for example, a month baseline at 50 with spacing 40 puts the year at 90.
 * verticalSpacing must cover the year's text height, or the two lines overlap.
 */
package com.obvibex.photoservice.calendar.drawers.headers

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.obvibex.photoservice.calendar.drawable.MonthAndYearFontAttributes
import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.drawers.getTopAlignPositionOld
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration

internal class VerticalHeaderDrawer(
    context: Context,
    private val drawingSpace: RectF,
    private val configuration: CalendarFaceConfiguration,
    private val dateProvider: HeaderDateProvider,
    private val fontAttributes: MonthAndYearFontAttributes,
    private val verticalSpacing: Int
) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    private val yearTextPaint = textPaintFactory.create(isBold = fontAttributes.isBold).apply {
        textSize = fontAttributes.yearFontSize
        color = configuration.fontColor
    }

    private val monthTextPaint = textPaintFactory.create(isBold = fontAttributes.isBold).apply {
        textSize = fontAttributes.monthNameFontSize
        color = configuration.fontColor
    }

    /**
     * The year is drawn first although it sits below the month; the two positions do not depend on
     * drawing order.
     */
    override fun draw(canvas: Canvas) {
        drawYear(canvas)
        drawMonth(canvas)
    }

    private fun drawMonth(canvas: Canvas) {
        val monthPosition = getMonthPosition()
        canvas.drawText(dateProvider.month, monthPosition.x, monthPosition.y, monthTextPaint)
    }

    private fun drawYear(canvas: Canvas) {
        val yearPosition = getYearPosition()
        canvas.drawText(dateProvider.year, yearPosition.x, yearPosition.y, yearTextPaint)
    }

    private fun getMonthPosition(): PointF {
        return PointF(drawingSpace.left, drawingSpace.getTopAlignPositionOld(monthTextPaint))
    }

    private fun getYearPosition(): PointF {
        // The year's position is derived from the month's paint, not the year's, so changing the
        // month font moves the year, while yearFontSize has no effect on where it goes.
        val monthPosition = getMonthPosition()
        return PointF(drawingSpace.left, monthPosition.y + verticalSpacing)
    }
}
