/*
 * Draws one row of weekday names into dstRect, which is split into seven columns. draw fills each
 * day's cell background first and writes the names afterwards, so the text lands on top. Both
 * passes pick a cell by the day's position in calendarDaysInWeek, and every cell shares one text
 * paint and one background paint.
 */
package com.obvibex.photoservice.calendar.drawers.week

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.drawers.getVerticalCenterAlignPosition
import com.obvibex.photoservice.calendar.drawers.month.DayOfWeek
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import com.obvibex.photoservice.calendar.face.MonthlyPlannerFaceConfiguration

class MonthlyPlannerWeekDrawer(
    context: Context,
    dstRect: RectF,
    private val calendarDaysInWeek: List<DayOfWeek>,
    private val configuration: MonthlyPlannerFaceConfiguration,
    private val fontSize: Int
) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)
    private val rows = 1
    private val columns = 7
    private val grid = CalendarFaceDrawConfiguration.createGrid(dstRect, columns, rows)

    private val weekInfoTextPaint = textPaintFactory.create().apply {
        textSize = fontSize.toFloat()
        color = configuration.weekDayNamePaintColor
        textAlign = Paint.Align.CENTER
    }

    /**
     * Its color is reassigned for every cell before that cell is drawn.
     */
    private val weekDayBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun drawWeekBackground(
        canvas: Canvas
    ) {
        calendarDaysInWeek.forEachIndexed { index, day ->
            val rect = grid[index]
            val isFirst = index == 0
            val isLast = index == calendarDaysInWeek.size - 1

            // The special color goes to the last entry by position, not by isSunday; with the
            // Monday-first list from DayOfWeekProvider, that entry is Sunday.
            weekDayBackgroundPaint.color = if (isLast)
                configuration.specialDayOfWeekNameBackgroundColor
            else
                configuration.dayOfWeekNameBackgroundColor

            // Each inner edge is inset by 2 units, leaving a 4-unit gap between neighbouring
            // cells, while the outer edges of the first and last cells stay flush with the grid.
            canvas.drawRect(
                rect.left + (if (isFirst) 0F else 2F),
                rect.top,
                rect.right - (if (isLast) 0.0F else 2F),
                rect.bottom,
                weekDayBackgroundPaint
            )
        }
    }

    private fun drawWeekDayNames(canvas: Canvas) {
        calendarDaysInWeek.forEachIndexed { index, day ->
            val rect = grid[index]
            drawWeekValue(canvas, rect, day.name)
        }
    }

    private fun drawWeekValue(canvas: Canvas, rect: RectF, value: String) {
        // The CENTER alignment at centerX centers the text horizontally, and
        // getVerticalCenterAlignPosition supplies the baseline.
        canvas.drawText(
            value,
            rect.centerX(),
            rect.getVerticalCenterAlignPosition(weekInfoTextPaint),
            weekInfoTextPaint
        )
    }

    override fun draw(canvas: Canvas) {
        drawWeekBackground(canvas)
        drawWeekDayNames(canvas)
    }
}
