/*
 * Draws a month page as a grid of 8 columns by 7 rows. The top row holds weekday names and, when
 * calendar weeks are shown, a week title in the first cell. The rows below hold day numbers, and
 * optional week numbers fill the first column. draw runs names, then days, then week numbers, each
 * indexing the shared cell array grid as row * columns + column.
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
import com.obvibex.photoservice.font.FontManager
import com.obvibex.photoservices.roomforproducts.R

class PortraitGridDaysDrawer(private val context: Context,
                             private val dstRect: RectF,
                             private val calendarDays: List<Day>,
                             private val calendarDaysInWeek: List<DayOfWeek>,
                             private val configuration: CalendarFaceConfiguration,
                             private val gridConfig: GridConfig) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    private val rows = 7
    private val columns = 8
    /**
     * When titleRowHeight is zero or negative, takeIf yields null and the uniform grid is built
     * instead.
     */
    private val grid: Array<RectF> =
            gridConfig.titleRowHeight.takeIf { it > 0 }
                    ?.let { CalendarFaceDrawConfiguration.createGridWithFixedTitleHeight(dstRect, columns, rows, it) }
                    ?: CalendarFaceDrawConfiguration.createGrid(dstRect, columns, rows)

    private val weekInfoTextPaint = textPaintFactory.create()
    /**
     * Week numbers and their title use this separate paint with a fixed size of 40 instead of the
     * configured font sizes.
     */
    private val weekNumberPaint = textPaintFactory.create().also {
        it.color = configuration.fontColor
        it.textSize = 40f
        it.textAlign = Paint.Align.CENTER
    }

    /**
     * Used for ordinary days and weekday names; holidays, Sundays and special weekdays keep the
     * full font color.
     */
    private val lighterFontColor = CalendarFaceDrawConfiguration.getLighterColor(configuration.fontColor, configuration.calendarDesign)

    private val showCalendarWeeks = gridConfig.showCalendarWeeks

    private fun drawDayNumbers(canvas: Canvas) {

        // Starting at -1 without week numbers shifts days one column left, so column 0 holds the
        // first weekday. Example: with weeks shown and dayOfWeekNumber 3, the first day lands in
        // grid[8 + 3] = grid[11] (row 1, column 3); without weeks, in grid[10] (column 2).
        var gridIndex = if (showCalendarWeeks) 0 else -1

        // first() throws on an empty list, so calendarDays must hold at least one day.
        calendarDays.first().let { firstDay ->
            gridIndex += firstDay.dayOfWeekNumber
        }

        calendarDays.forEach { day ->
            // Skip the week number column or the unused last column
            if (isWeekNumberColumn(gridIndex) || isLastEmptyColumn(gridIndex)) {
                // One increment is enough because only one column per row is skipped. With weeks
                // shown, index 8 becomes 9 (row 2, column 1). Without weeks, index 7 becomes 8
                // (row 2, column 0).
                gridIndex++
            }

            // Adding columns skips the title row. Holidays and Sundays are drawn bold and in the
            // full font color.
            drawValue(canvas, grid[columns + gridIndex], day.dayOfMonthNumber.toString(), getDayNumberColor(day), day.isHoliday() || day.isSunday, gridConfig.dayNumberFontSize)
            gridIndex++
        }

    }

    private fun drawValue(canvas: Canvas, rect: RectF, value: String, color: Int, boldText: Boolean, fontSize: Int) {

        val fontManager = FontManager.getInstance(context)
        // The one shared paint is fully reset on each call, since the previous call may have left
        // another size, color or typeface.
        weekInfoTextPaint.color = color
        weekInfoTextPaint.textSize = fontSize.toFloat()
        weekInfoTextPaint.textAlign = Paint.Align.CENTER
        if (boldText) {
            weekInfoTextPaint.typeface = fontManager.getFont(configuration.fontName, true, false)
        } else {
            weekInfoTextPaint.typeface = fontManager.getFont(configuration.fontName, false, false)
        }
        canvas.drawText(value, rect.centerX(), rect.getTopAlignPositionOld(weekInfoTextPaint), weekInfoTextPaint)

    }

    private fun drawWeekDayNames(canvas: Canvas) {
        // Names start in column 1 when column 0 holds the week title.
        val offset = if (showCalendarWeeks) 1 else 0
        calendarDaysInWeek.forEachIndexed { index, weekDay ->
            drawValue(canvas, grid[index + offset], weekDay.name, getWeekNameColor(weekDay), weekDay.isSpecialDay, gridConfig.weekDayNameFontSize)
        }
    }

    private fun drawWeekNumbers(canvas: Canvas) {
        val isWeekNumbersVisible = showCalendarWeeks
        if (!isWeekNumbersVisible) {
            return
        }

        drawWeekNumberTitle(canvas)
        // Starts at column 0 of row 1, then steps one full row per week.
        var currentRowDelta = columns

        // distinct keeps first-seen order, so each week number goes to the next row in turn. This
        // matches how drawDayNumbers wraps to a new row after each seven-day span.
        val weeksOfYear = calendarDays.map { it.weekOfYearNumber }.distinct()
        weeksOfYear.forEach { weekNumber ->
            drawWithWeekPreset(canvas, grid[currentRowDelta], weekNumber.toString())
            currentRowDelta += columns
        }
    }

    private fun drawWeekNumberTitle(canvas: Canvas) {
        // The title goes in the top-left cell, above the week number column.
        val text = context.getString(R.string.IfoCalendarGridDrawConfiguration_week)
        drawWithWeekPreset(canvas, grid[0], text)
    }

    private fun drawWithWeekPreset(canvas: Canvas, rect: RectF, text: String) {
        with(canvas) {
            drawText(text, rect.centerX(), rect.getTopAlignPositionOld(weekNumberPaint), weekNumberPaint)
        }
    }

    private fun getDayNumberColor(day: Day): Int =
            if (day.isHoliday() || day.isSunday) configuration.fontColor else lighterFontColor

    private fun getWeekNameColor(day: DayOfWeek): Int =
            if (day.isSpecialDay) configuration.fontColor else lighterFontColor


    override fun draw(canvas: Canvas) {
        drawWeekDayNames(canvas)
        drawDayNumbers(canvas)
        drawWeekNumbers(canvas)
    }

    /**
     * True for column 0 of every row while week numbers are shown.
     */
    private fun isWeekNumberColumn(index: Int): Boolean =
            showCalendarWeeks && (index % columns == 0)

    /**
     * Without week numbers, days fill columns 0 to 6, so column 7 (where index + 1 is divisible by
     * 8) stays empty.
     */
    private fun isLastEmptyColumn(index: Int): Boolean =
            !showCalendarWeeks && ((index + 1) % columns == 0)

    data class GridConfig(val weekDayNameFontSize: Int,
                          val dayNumberFontSize: Int,
                          val showCalendarWeeks: Boolean = true,
                          val titleRowHeight: Int = 0)
}
