package com.obvibex.photoservice.calendar.drawers.month

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF

import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.getTopAlignPositionOld
import com.obvibex.photoservice.calendar.drawers.TextDrawerHelper
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration

class WallNamedayCalendarDaysDrawer(
    context: Context,
    private val dstRect: RectF,
    private val calendarDays: List<Day>,
    private val configuration: CalendarFaceConfiguration,
    private val gridConfig: GridConfig,
    private val createDayNames: List<DayOfWeek>
) : CanvasDrawer {

    data class GridConfig(
        val holidayNameFontSize: Int,
        val dayNumberFontSize: Int,
        val weekDayNameFontSize: Int,
        val dayOffset: Offset,
        val nameDayOffset: Offset,
        val holidayOffset: Offset,
        val dottedSmallHorizontalLineWidth: Int,
        val distanceBetweenDottedLines: Int,
        val weekDayNamesRowHeight: Int,
        val copyrightFontSize: Int,
        val copyrightText: String,
        val copyrightOffset: Offset
    )

    /**
     * Counts include the weekday-name row, so grid indices 0–6 are the header and 7–48 are the 42
     * day cells.
     */
    private val rows = 7
    private val columns = 7

    private val textDrawer = TextDrawerHelper()

    private val dottedGridPaintStrokeWidth = 3f
    private val holidayColorHex = Color.parseColor("#E60A1E")
    private val nextMonthDayColor = Color.parseColor("#CBCBCB")

    /**
     * Built at construction from readjustedGrid(), so dstRect and gridConfig must already be final
     * when this drawer is created.
     */
    private val grid = CalendarFaceDrawConfiguration.createGridWithFixedTitleHeight(
        readjustedGrid(), rows, columns, gridConfig.weekDayNamesRowHeight
    )

    private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

    private val dayTextPaint = textPaintFactory.create().apply { textAlign = Paint.Align.LEFT }
    private val dottedGridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = dottedGridPaintStrokeWidth
        // Dash pattern of 3 px drawn, 6 px gap, matching the stroke width.
        pathEffect = DashPathEffect(floatArrayOf(dottedGridPaintStrokeWidth, dottedGridPaintStrokeWidth * 2), 0f)
    }
    private val holidayLabelPaint = textPaintFactory.create().apply {
        color = holidayColorHex
        textSize = gridConfig.holidayNameFontSize.toFloat()
    }

    /**
     * Draws only the bottom and right edges of a cell, each inset by the dotted-line distance at
     * both ends. It skips the bottom edge on the last grid row (index 42 or more) and the right
     * edge on the last column. For example, index 13 gets only a bottom line, and index 48 gets
     * none.
     */
    private fun drawBorder(canvas: Canvas, dayIndex: Int, dayRectF: RectF) {
        val isLast = dayIndex >= rows * columns - columns
        val isEndOfLine = dayIndex % columns == columns - 1

        val dottedDistanceF = gridConfig.distanceBetweenDottedLines.toFloat()

        if (!isLast) {
            canvas.drawLine(
                dayRectF.left + dottedDistanceF,
                dayRectF.bottom,
                dayRectF.right - dottedDistanceF,
                dayRectF.bottom,
                dottedGridPaint
            )
        }

        if (!isEndOfLine) {
            canvas.drawLine(
                dayRectF.right,
                dayRectF.top + dottedDistanceF,
                dayRectF.right,
                dayRectF.bottom - dottedDistanceF,
                dottedGridPaint
            )
        }
    }

    private fun drawCopyright(canvas: Canvas) {
        holidayLabelPaint.color = this.configuration.fontColor
        holidayLabelPaint.textSize = gridConfig.copyrightFontSize.toFloat()

        val rectF = grid[rows * columns - 1]
        this.textDrawer.drawTextInLeftBottomOfCell(
            gridConfig.copyrightText,
            canvas,
            rectF,
            gridConfig.copyrightOffset.left,
            gridConfig.copyrightOffset.right,
            gridConfig.copyrightOffset.bottom,
            holidayLabelPaint
        )
    }

    private fun drawDayNames(canvas: Canvas) {
        this.dayTextPaint.textSize = gridConfig.weekDayNameFontSize.toFloat()
        this.dayTextPaint.color = configuration.fontColor

        // Names map one-to-one onto grid indices, so more than seven names would be drawn into day
        // cells.
        for ((index, dWeek) in createDayNames.withIndex()) {
            val rectF = grid[index]

            canvas.drawText(
                dWeek.name,
                rectF.left + gridConfig.dayOffset.left,
                rectF.bottom + (-gridConfig.dayOffset.bottom),
                this.dayTextPaint
            )
        }
    }

    private fun drawDayNumbers(canvas: Canvas) {
        // The first day lands in the second row at the column given by its weekday number. For
        // example, dayOfWeekNumber 3 gives 7 + 3 - 1 = 9. first() throws on an empty list, and
        // every following day must still fit below index 49.
        var indexInGrid = columns + calendarDays.first().dayOfWeekNumber - 1

        calendarDays.forEach { day ->
            val rectF = grid[indexInGrid]
            val fontColor = getDayColor(day)

            drawDayValue(canvas, rectF, day.dayOfMonthNumber.toString(), fontColor, gridConfig.dayNumberFontSize)
            drawBorder(canvas, indexInGrid, rectF)
            // Holiday names go in the top-right corner and name days go in the bottom-left corner,
            // so the two don't overlap the day number at the top left.
            drawHoliday(canvas, rectF, day)
            drawNameDays(canvas, rectF, day)

            indexInGrid += 1
        }
    }

    private fun drawDayValue(canvas: Canvas, rect: RectF, dayValue: String, fontColor: Int, fontSize: Int) {
        dayTextPaint.color = fontColor
        dayTextPaint.textSize = fontSize.toFloat()

        canvas.drawText(
            dayValue,
            rect.left + gridConfig.dayOffset.left,
            rect.getTopAlignPositionOld(dayTextPaint) + gridConfig.dayOffset.top,
            dayTextPaint
        )
    }

    private fun drawHoliday(canvas: Canvas, rectF: RectF, day: Day) {
        val holidays = day.holidayNames.joinToString(separator = "\n")
        // Only the color is set here, so the text size is still the holiday size from
        // initialization. That holds only because drawCopyright runs after all day cells.
        holidayLabelPaint.color = if (day.isWithinMonth) holidayColorHex else this.nextMonthDayColor

        this.textDrawer.drawTextInRightTopOfCell(holidays, canvas, rectF, gridConfig.holidayOffset.right, gridConfig.holidayOffset.top, holidayLabelPaint)
    }

    private fun drawNameDays(canvas: Canvas, rectF: RectF, day: Day) {
        // Days from the adjacent month show no name days.
        if (!day.isWithinMonth) {
            return
        }
        holidayLabelPaint.color = this.configuration.fontColor

        val holidays = day.nameDay.joinToString(separator = ", ")

        this.textDrawer.drawTextInLeftBottomOfCell(
            holidays, canvas, rectF, gridConfig.nameDayOffset.left, gridConfig.nameDayOffset.right, gridConfig.nameDayOffset.bottom, holidayLabelPaint)
    }

    private fun drawWeekDayLine(canvas: Canvas) {
        // Spans the full dstRect, not the shifted grid, directly under the fixed-height header
        // row.
        val startY = dstRect.top + gridConfig.weekDayNamesRowHeight
        canvas.drawLine(
            dstRect.left + gridConfig.distanceBetweenDottedLines,
            startY,
            dstRect.right - gridConfig.distanceBetweenDottedLines,
            startY,
            dottedGridPaint
        )
    }

    private fun drawWeekNumberLines(canvas: Canvas) {
        val distanceBetweenDottedLineF = gridConfig.distanceBetweenDottedLines
        val width = gridConfig.dottedSmallHorizontalLineWidth

        // Visits indices 7, 14, 21, 28 and 35, the first cell of the day rows except the last row.
        // Each mark ends the dotted distance left of that cell and sits in the margin made by
        // readjustedGrid().
        for (row in columns until (columns * rows - columns) step columns) {
            val rect = grid[row]
            canvas.drawLine(
                rect.left - distanceBetweenDottedLineF - width, rect.bottom, rect.left - distanceBetweenDottedLineF, rect.bottom, dottedGridPaint
            )
        }
    }

    /**
     * Order matters: a holiday or Sunday outside the month is still grey.
     */
    private fun getDayColor(day: Day) = when {
        !day.isWithinMonth -> nextMonthDayColor
        day.isHoliday() || day.isSunday -> holidayColorHex
        else -> configuration.fontColor
    }

    private fun readjustedGrid(): RectF {
        return RectF(dstRect).apply {
            // Margin = mark width plus the dotted distance on each side of the mark.
            left += gridConfig.dottedSmallHorizontalLineWidth + gridConfig.distanceBetweenDottedLines * 2
        }
    }

    /**
     * drawCopyright must stay last because it changes the shared label paint's size and color.
     */
    override fun draw(canvas: Canvas) {
        drawDayNumbers(canvas)
        drawDayNames(canvas)
        drawWeekDayLine(canvas)
        drawWeekNumberLines(canvas)
        drawCopyright(canvas)
    }
}
