/*
 * Draws a two-row strip of days into dstRect, one column per Day, with day-of-month numbers on top
 * and short weekday names beneath. The grid cells, one shared text paint and a lighter color are
 * prepared once at construction. draw() walks calendarDays, and for each cell drawWeekValue
 * restyles the shared paint before drawing centered text. Holidays and Sundays get the alternate
 * color.
 */
package com.obvibex.photoservice.calendar.drawers.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.drawers.getTopAlignPositionOld
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import com.obvibex.photoservice.font.FontManager

class LandscapeGridDaysDrawer(
    private val context: Context,
    private val dstRect: RectF,
    private val calendarDays: List<Day>,
    private val configuration: CalendarFaceConfiguration,
    private val gridConfig: GridConfig,
) : CanvasDrawer {

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    private val rows = 2
    /**
     * One column per Day, so an empty list gives no columns and drawDayNumbers draws nothing.
     */
    private val columns = calendarDays.size

    private val grid = CalendarFaceDrawConfiguration.createGrid(
        dstRect,
        columns,
        rows,
    )

    private val weekInfoTextPaint = textPaintFactory.create()

    /**
     * Computed once from the font color and design; drawWeekValue swaps it with the plain font
     * color according to useLighterColorForSpecialDays.
     */
    private val lighterFontColor = CalendarFaceDrawConfiguration.getLighterColor(
        configuration.fontColor,
        configuration.calendarDesign,
    )

    data class GridConfig(
        val weekDayNameFontSize: Int = 42,
        val dayNumberFontSize: Int = 42,
        val useLighterColorForSpecialDays: Boolean = false,
    )

    private fun drawDayNumbers(canvas: Canvas) {
        for ((index, calendarDay) in calendarDays.withIndex()) {
            // Holidays and Sundays share one highlight, and this flag styles both the number and
            // the name of that day.
            val shouldBeMarkedAsRed = calendarDay.isHoliday() || calendarDay.isSunday

            drawWeekValue(
                canvas = canvas,
                rect = grid[index],
                value = calendarDay.dayOfMonthNumber.toString(),
                shouldApplyColorEvent = shouldBeMarkedAsRed,
                shouldMakeColorEventBold = false,
                fontSize = gridConfig.dayNumberFontSize,
            )

            // The index + columns offset assumes cells are ordered row by row: with 7 days, day
            // index 2 draws its number in cell 2 and its name in cell 9.
            drawWeekValue(
                canvas = canvas,
                rect = grid[index + columns],
                value = calendarDay.weekDayNameShort,
                shouldApplyColorEvent = shouldBeMarkedAsRed,
                shouldMakeColorEventBold = false,
                fontSize = gridConfig.weekDayNameFontSize,
            )
        }
    }

    private fun drawWeekValue(
        canvas: Canvas,
        rect: RectF,
        value: String,
        shouldApplyColorEvent: Boolean,
        shouldMakeColorEventBold: Boolean,
        fontSize: Int,
    ) {
        val fontManager = FontManager.getInstance(context)

        // When the flag is false, ordinary cells get the lighter color and highlighted cells the
        // configured font color; when it is true, the two are swapped.
        val normalColor = if (gridConfig.useLighterColorForSpecialDays) configuration.fontColor else lighterFontColor
        val eventColor = if (gridConfig.useLighterColorForSpecialDays) lighterFontColor else configuration.fontColor

        // Every property is set again on each call because all cells share this paint, so no
        // styling from the previous cell carries over.
        weekInfoTextPaint.apply {
            color = normalColor
            textSize = fontSize.toFloat()
            textAlign = Paint.Align.CENTER

            if (shouldApplyColorEvent) {
                color = eventColor
                typeface = fontManager.getFont(
                    configuration.fontName,
                    shouldMakeColorEventBold,
                    false,
                )
            } else {
                typeface = fontManager.getFont(
                    configuration.fontName,
                    false,
                    false,
                )
            }
        }

        // Centered horizontally in the cell, with the vertical baseline taken from the cell's
        // top-align helper for this paint.
        canvas.drawText(
            value,
            rect.centerX(),
            rect.getTopAlignPositionOld(weekInfoTextPaint),
            weekInfoTextPaint,
        )
    }

    override fun draw(canvas: Canvas) {
        drawDayNumbers(canvas)
    }
}
