/*
 * Draws days as a grid of 21 columns by 3 rows. The top row shows the short weekday name of each
 * of the first 21 days, and the cells after it show day numbers. draw writes names first, then
 * numbers. Both go through drawWeekValue, which resets one shared paint's color, size and
 * alignment for each cell.
 */
package com.obvibex.photoservice.calendar.drawers.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.getTopAlignPositionOld
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration

class SquareGridDaysDrawer(context: Context,
                           dstRect: RectF,
                           private val calendarDays: List<Day>,
                           private val configuration: CalendarFaceConfiguration,
                           private val gridConfig: GridConfig) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    private val rows = 3
    private val columns = 21
    /**
     * Cells are addressed row by row, so the grid holds 63 cells and index 21 starts the second
     * row.
     */
    private val grid: Array<RectF> =
            CalendarFaceDrawConfiguration.createGrid(dstRect, columns, rows)

    private val dayTextPaint = textPaintFactory.create()
    private val lighterFontColor = CalendarFaceDrawConfiguration.getLighterColor(configuration.fontColor, configuration.calendarDesign)

    private fun drawDayNumbers(canvas: Canvas) {
        // Day i goes to cell i + 21, directly below its name; days past the 21st continue into the
        // third row. The 63-cell grid allows at most 42 days.
        calendarDays.forEachIndexed { index, day ->
            val gridIndex = (index + columns)
            val shouldApplyColorEvent = (day.isHoliday() || day.isSunday)
            drawWeekValue(canvas, grid[gridIndex], day.dayOfMonthNumber.toString(), shouldApplyColorEvent, gridConfig.dayNumberFontSize)
        }
    }

    /**
     * Reads calendarDays[0] to [20], so the list needs at least 21 days or this throws.
     */
    private fun drawDayOfWeekNames(canvas: Canvas) {
        (0 until columns).forEach { index ->
            val day = calendarDays[index]
            val shouldApplyColorEvent = (day.isHoliday() || day.isSunday)
            drawWeekValue(canvas, grid[index], day.weekDayNameShort, shouldApplyColorEvent, gridConfig.weekDayNameFontSize)
        }
    }

    private fun drawWeekValue(canvas: Canvas, rect: RectF, value: String,
                              shouldApplyColorEvent: Boolean, fontSize: Int) {
        // No bold typeface is ever set here; color alone marks holidays and Sundays, which get the
        // full font color while other days get the lighter one.
        val color = if (shouldApplyColorEvent) configuration.fontColor else lighterFontColor

        // The shared paint is reset on each call, so the order of cells does not change their
        // styling.
        dayTextPaint.run {
            this.color = color
            textSize = fontSize.toFloat()
            textAlign = Paint.Align.CENTER
        }

        canvas.drawText(value, rect.centerX(), rect.getTopAlignPositionOld(dayTextPaint), dayTextPaint)
    }

    override fun draw(canvas: Canvas) {
        drawDayOfWeekNames(canvas)
        drawDayNumbers(canvas)
    }

    data class GridConfig(val weekDayNameFontSize: Int,
                          val dayNumberFontSize: Int)
}
