/*
 * Draws a one-line header: the month name at the left edge of drawingSpace and the year
 * right-aligned against its right edge, each placed vertically by textAlignment. Paints come from
 * TextPaintFactory with the configured font and color, and sizes and boldness come from
 * fontAttributes. Positions are recomputed on every draw from the fixed drawingSpace.
 */
package com.obvibex.photoservice.calendar.drawers.headers

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF

import com.obvibex.photoservice.calendar.drawable.MonthAndYearFontAttributes
import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.drawers.getRightAlignPosition
import com.obvibex.photoservice.calendar.drawers.getTopAlignPositionOld
import com.obvibex.photoservice.calendar.drawers.getVerticalBottomAlignPosition
import com.obvibex.photoservice.calendar.drawers.getVerticalCenterAlignPosition
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration

internal class HorizontalHeaderDrawer(
    context: Context,
    private val drawingSpace: RectF,
    private val configuration: CalendarFaceConfiguration,
    private val dateProvider: HeaderDateProvider,
    private val fontAttributes: MonthAndYearFontAttributes,
    private val textAlignment: TextAlignment = TextAlignment.TOP
) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    /**
     * The year is drawn with this paint, in the configured boldness, but its measurements are not
     * used for placement.
     */
    private val yearTextPaint = textPaintFactory.create(isBold = fontAttributes.isBold).apply {
        textSize = fontAttributes.yearFontSize
        color = configuration.fontColor
    }

    /**
     * Used only to measure the year: its width sets the right-aligned x and its metrics set the
     * baseline. A bold year is therefore placed using regular-weight metrics.
     */
    private val nonBoldYearTextPaint = textPaintFactory.create(isBold = false).apply {
        textSize = fontAttributes.yearFontSize
        color = configuration.fontColor
    }

    private val monthTextPaint = textPaintFactory.create(isBold = fontAttributes.isBold).apply {
        textSize = fontAttributes.monthNameFontSize
        color = configuration.fontColor
    }

    /**
     * Each call recomputes both positions, so the text follows whatever strings dateProvider
     * returns at that moment.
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
        return when (textAlignment) {
            // The y from these helpers goes straight to drawText as the baseline; the month's x is
            // the left edge for every alignment.
            TextAlignment.TOP -> PointF(drawingSpace.left, drawingSpace.getTopAlignPositionOld(monthTextPaint))
            TextAlignment.CENTER -> PointF(drawingSpace.left, drawingSpace.getVerticalCenterAlignPosition(monthTextPaint))
            TextAlignment.BOTTOM -> PointF(drawingSpace.left, drawingSpace.getVerticalBottomAlignPosition(monthTextPaint))
        }
    }

    private fun getYearPosition(): PointF {
        return when (textAlignment) {
            // x comes from getRightAlignPosition, measured with the non-bold paint and the year
            // text, so the year's width decides where it starts.
            TextAlignment.TOP -> PointF(drawingSpace.getRightAlignPosition(nonBoldYearTextPaint, dateProvider.year), drawingSpace.getTopAlignPositionOld(nonBoldYearTextPaint))
            TextAlignment.CENTER -> PointF(drawingSpace.getRightAlignPosition(nonBoldYearTextPaint, dateProvider.year), drawingSpace.getVerticalCenterAlignPosition(nonBoldYearTextPaint))
            TextAlignment.BOTTOM -> PointF(drawingSpace.getRightAlignPosition(nonBoldYearTextPaint, dateProvider.year), drawingSpace.getVerticalBottomAlignPosition(nonBoldYearTextPaint))
        }
    }

    /**
     * TOP is the default when no alignment is given; WallCalendarWithNamedaysFace passes CENTER.
     */
    enum class TextAlignment {
        TOP, CENTER, BOTTOM
    }
}
