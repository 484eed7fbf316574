/*
 * Draws a month of a planner onto a canvas as a grid of six rows and seven columns inside dstRect,
 * using fonts, colors and offsets from the face configuration and GridConfig. draw fills the area
 * white, optionally outlines it, then walks the day list once: each day is put in a cell shifted
 * by the first day's weekday, and the number, borders, holiday or week-number text and name days
 * are drawn there in that order. The two text paints are shared and recolored per call, so each
 * helper sets its paint color before drawing.
 */
package com.obvibex.photoservice.calendar.drawers.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint

import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.getTopAlignPosition
import com.obvibex.photoservice.calendar.drawers.TextDrawerHelper
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import com.obvibex.photoservice.calendar.face.MonthlyPlannerFaceConfiguration

class MonthlyPlannerDaysDrawer(private val context: Context,
                               private val dstRect: RectF,
                               private val calendarDays: List<Day>,
                               private val configuration: MonthlyPlannerFaceConfiguration,
                               private val gridConfig: GridConfig) : CanvasDrawer {
    private val rows = 6
    private val columns = 7
    /**
     * Cells are addressed by index as row-major: index / columns is the row and index % columns is
     * the column, which the border checks below rely on.
     */
    private val grid: Array<RectF> = CalendarFaceDrawConfiguration.createGrid(dstRect, columns, rows)
    private val textDrawer = TextDrawerHelper()
    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)
    /**
     * Fixed color for the solid lines, not taken from the configuration, so only the lines around
     * days outside the month follow configured colors.
     */
    private val monthlyPlannerGridColor = Color.rgb(29, 29, 27)
    private val dayNumberPaint: TextPaint = textPaintFactory.create()
            .also { paint ->
                paint.color = configuration.fontColor
                paint.textSize = gridConfig.dayNumberFontSize.toFloat()
                paint.textAlign = Paint.Align.LEFT
            }

    private val normalGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.color = monthlyPlannerGridColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = gridConfig.gridPaintWidth.toFloat()
    }
    private val backgroundGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.strokeWidth = gridConfig.gridPaintWidth.toFloat()
    }
    private val notCurrentMonthGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
        paint.color = configuration.besidesCurrentMonthLinesColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = gridConfig.gridPaintWidth.toFloat()
    }
    private val holidayLabelPaint: TextPaint = textPaintFactory.create()
            .also { paint ->
                paint.color = configuration.specialDayNameColor
                paint.textSize = gridConfig.holidayNameFontSize.toFloat()
            }

    /**
     * Recomputed on every read. Ascent is negative, so negating it gives the distance from the
     * cell top down to the number's baseline; for example, ascent -30 and top offset 8 give 38.
     */
    private val dayNumberBaselineY: Int
        get() = (-dayNumberPaint.fontMetrics.ascent).toInt() + gridConfig.dayOffset.top

    override fun draw(canvas: Canvas) {
        // Background must come first, or its white fill would cover the outline and the cells.
        drawDaysGridBackground(canvas)
        drawDaysGridBorder(canvas)
        drawDayNumbers(canvas)
    }

    private fun drawDaysGridBackground(canvas: Canvas) =
            canvas.drawRect(dstRect, backgroundGridPaint)

    private fun drawDaysGridBorder(canvas: Canvas) {
        if (configuration.hasOutline()) {
            canvas.drawRect(dstRect, normalGridPaint)
        }
    }

    // Days of the current month get solid grid lines, the other days only lighter inner lines
    private fun drawCellBorder(canvas: Canvas, index: Int, day: Day, rectF: RectF) {
        val dayOfMonthNumber = day.dayOfMonthNumber
        val isWithinMonth = day.isWithinMonth
        val isFirstRow = index < columns
        // With 6 rows and 7 columns the last row is indices 35 to 41.
        val isLastRow = index >= (rows * columns) - columns
        val isFirstColumn = index % columns == 0
        val lastInstanceOfDayNameInMonth = day.isLastInstanceOfDayNameInMonth
        val drawLeft = isWithinMonth && !isFirstColumn
        val drawRight = isWithinMonth && day.isLastDayOfMonth
        // A day that is the last of its weekday in the month closes the month's shape from below,
        // unless the grid edge already does.
        val drawBottom = isWithinMonth && lastInstanceOfDayNameInMonth && !isLastRow
        if (isWithinMonth && !isFirstRow) {
            canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.top, normalGridPaint)
        }
        if (drawBottom) {
            canvas.drawLine(rectF.left, rectF.bottom, rectF.right, rectF.bottom, normalGridPaint)
        }
        if (drawLeft) {
            canvas.drawLine(rectF.left, rectF.top, rectF.left, rectF.bottom, normalGridPaint)
        }
        if (drawRight) {
            canvas.drawLine(rectF.right, rectF.top, rectF.right, rectF.bottom, normalGridPaint)
        }
        // Day 1 gets no light left line, because there the month's solid left line takes over.
        val drawNotCurrentLeft = !isWithinMonth && !isFirstColumn && dayOfMonthNumber != 1
        val drawNotCurrentBottom = !isWithinMonth && !isLastRow && !isFirstRow
        if (drawNotCurrentLeft) {
            canvas.drawLine(rectF.left, rectF.top, rectF.left, rectF.bottom, notCurrentMonthGridPaint)
        }
        if (drawNotCurrentBottom) {
            canvas.drawLine(rectF.left, rectF.bottom, rectF.right, rectF.bottom, notCurrentMonthGridPaint)
        }
    }

    private fun drawDayNumbers(canvas: Canvas) {
        // Needs a non-empty list; first() throws on an empty one. dayOfWeekNumber is taken as
        // 1-based, so a month starting on weekday 3 begins in column index 2.
        val dayOfWeekNumber = calendarDays.first().dayOfWeekNumber
        val startIndex = dayOfWeekNumber - 1
        // Every dayIndex + startIndex must stay below 42, or the grid lookup throws; for example,
        // a start index of 6 allows at most 36 days.
        calendarDays.forEachIndexed { dayIndex, day ->
            val cell = grid[dayIndex + startIndex]
            drawDayValue(canvas, cell, day.dayOfMonthNumber.toString(), getDayColor(day))
            drawCellBorder(canvas, dayIndex + startIndex, day, cell)
            drawHolidayAndOptionalWeekNumber(canvas, cell, day)
            drawNameDays(canvas, cell, day)
        }
    }

    private fun drawNameDays(canvas: Canvas, rectF: RectF, day: Day) {
        // Days outside the current month show no name days.
        if (!day.isWithinMonth) return
        holidayLabelPaint.color = configuration.nameDayColor
        // The baseline is lifted by nameDayBaselineOffset from the day number's baseline so the
        // right-hand text lines up with the number on the left.
        textDrawer.drawTextInRightTopOfCellToMatchBaseline(
                day.nameDay.joinToString(", "), canvas, rectF,
                gridConfig.dayOffset.right,
                dayNumberBaselineY - gridConfig.nameDayBaselineOffset, holidayLabelPaint)
    }

    private fun drawDayValue(canvas: Canvas, rect: RectF, value: String, color: Int) {
        dayNumberPaint.color = color
        // The y is the cell top aligned for this paint, plus the top offset, so the number hangs
        // below the top edge.
        canvas.drawText(value,
                rect.left + gridConfig.dayOffset.left,
                rect.getTopAlignPosition(dayNumberPaint) + gridConfig.dayOffset.top,
                dayNumberPaint)
    }

    private fun drawHolidayAndOptionalWeekNumber(canvas: Canvas, rectF: RectF, day: Day) {
        val holidayAndOptionalWeekNumberText = getHolidayAndOptionalWeekNumberText(day)
        // The shared paint is recolored here because drawNameDays sets it to the name-day color
        // for the previous day.
        holidayLabelPaint.color = if (day.isWithinMonth) {
            configuration.specialDayNameColor
        } else {
            configuration.normalDayNumberBesideCurrentMonthColor
        }
        textDrawer.drawTextInLeftBottomOfCell(holidayAndOptionalWeekNumberText, canvas, rectF,
                gridConfig.holidayOffset.left, gridConfig.holidayOffset.right,
                gridConfig.holidayOffset.bottom, holidayLabelPaint)
    }

    /**
     * The order of cases matters: a holiday or Sunday outside the current month still gets the
     * color for days beside the month.
     */
    private fun getDayColor(day: Day) = when {
        !day.isWithinMonth -> configuration.normalDayNumberBesideCurrentMonthColor
        day.isHoliday() || day.isSunday -> configuration.specialDayNameColor
        else -> configuration.normalDayNumberColor
    }

    private fun getHolidayAndOptionalWeekNumberText(day: Day): String {
        val dayText = day.holidayNames.joinToString("\n")
        // Week numbers go only on the first weekday. trim() drops the trailing newline when there
        // are no holidays, so week 12 with no holidays gives "vk 12".
        return if (day.dayOfWeekNumber == 1 && configuration.supportsWeekNumbers()) {
            "vk ${day.weekOfYearNumber}\n$dayText".trim()
        } else {
            dayText
        }
    }

    /**
     * Sizes, offsets and line width in pixels for one planner layout; dayOffset places the day
     * number and the name days, holidayOffset places the lower-left text.
     */
    data class GridConfig(
            val holidayNameFontSize: Int,
            val dayNumberFontSize: Int,
            val nameDayBaselineOffset: Int,
            val gridPaintWidth: Int,
            val dayOffset: Offset,
            val holidayOffset: Offset,
            val hasOutline: Boolean
    )
}
