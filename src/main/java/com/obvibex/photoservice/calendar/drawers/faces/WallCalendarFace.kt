/*
 * Draws one month page of a wall calendar as a scalable drawable, and picks its layout from the
 * configuration's face format number, 1 to 6. The month shown is the configured start month
 * shifted by monthOffset. A drawing space is cut from the bounds and the day grid is placed inside
 * it. The header takes the space beside or above the grid, and initDrawers turns these rectangles
 * into a header drawer and a day-grid drawer, handed to CachedDrawers. Any other format number
 * throws UnsupportedOperationException.
 */
package com.obvibex.photoservice.calendar.drawers.faces

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Parcel
import com.obvibex.photoservice.calendar.drawable.MonthAndYearFontAttributes
import com.obvibex.photoservice.calendar.drawers.CachedDrawers
import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.ScalableDrawable
import com.obvibex.photoservice.calendar.drawers.headers.FormattedHeaderDateProvider
import com.obvibex.photoservice.calendar.drawers.headers.HorizontalHeaderDrawer
import com.obvibex.photoservice.calendar.drawers.headers.VerticalHeaderDrawer
import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.drawers.month.DayOfWeek
import com.obvibex.photoservice.calendar.drawers.month.LandscapeGridDaysDrawer
import com.obvibex.photoservice.calendar.drawers.month.PortraitGridDaysDrawer
import com.obvibex.photoservice.calendar.drawers.month.SquareGridDaysDrawer
import com.obvibex.photoservice.calendar.drawers.providers.DayOfWeekProvider
import com.obvibex.photoservice.calendar.drawers.providers.DaysProvider
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import java.util.Calendar
import java.util.Locale

@SuppressLint("ParcelCreator")
class WallCalendarFace(
        private val context: Context,
        private val monthOffset: Int,
        override val configuration: CalendarFaceConfiguration
) :
        ScalableDrawable(configuration) {

    private val locale: Locale = configuration.locale
    /**
     * The same Calendar object is passed to the header's date provider and to DaysProvider, so
     * both describe the month set in init.
     */
    private var date: Calendar = Calendar.getInstance(locale)
    private var drawers = CachedDrawers { initDrawers() }

    init {
        // Calendar is lenient by default, so a month past 11 rolls into the next year: startMonth
        // 10 with monthOffset 3 gives 13, normalised to February of startYear + 1. Only year,
        // month and day are set; the time-of-day fields keep their values from getInstance.
        date.set(configuration.startYear, configuration.startMonth + monthOffset, 1)
    }

    /**
     * Formats 1 and 3 put month and year in a vertical header with format-specific spacing; 2, 4,
     * 5 and 6 use a centred horizontal header. The extra flag given to FormattedHeaderDateProvider
     * is false only for format 6.
     */
    private fun createHeaderDrawer(headerSpace: RectF): CanvasDrawer = when (configuration.calendarFaceFormat) {
        1,
        3 ->
            VerticalHeaderDrawer(
                    context,
                    headerSpace,
                    configuration,
                    FormattedHeaderDateProvider(locale, date),
                    getMonthAndYearFontAttributes(),
                    getVerticalSpacing()
            )
        2,
        4,
        5,
        6 ->
            HorizontalHeaderDrawer(
                    context,
                    headerSpace,
                    configuration,
                    FormattedHeaderDateProvider(locale, date, configuration.calendarFaceFormat != 6),
                    getMonthAndYearFontAttributes(),
                    HorizontalHeaderDrawer.TextAlignment.CENTER
            )
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Portrait grids (1, 3) also get localised weekday names, while landscape (2, 4, 6) and square
     * (5) grids get only the days; each branch builds a fresh day list from date.
     */
    private fun createMonthDrawer(gridSpace: RectF): CanvasDrawer = when (configuration.calendarFaceFormat) {
        1,
        3 ->
            PortraitGridDaysDrawer(context, gridSpace, createDays(), createDayNames(), configuration, getPortraitGridConfig())
        2,
        4,
        6 ->
            LandscapeGridDaysDrawer(context, gridSpace, createDays(), configuration, getLandscapeGridConfig())
        5 ->
            SquareGridDaysDrawer(context, gridSpace, createDays(), configuration, getSquareGridConfig())
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    // Area of the drawable bounds used for the calendar part, per face format
    private fun getDrawingSpace(): RectF = when (configuration.calendarFaceFormat) {
        // Left and top are set as absolute values, not offsets from bounds. For formats 2, 4 and
        // 6, right is reduced by the same amount, which gives equal side margins when bounds start
        // at 0: bounds 0..3000 with format 2 give 178..2822.
        1 -> {
            RectF(bounds).apply {
                left = 217f
                top = 6f
            }
        }
        3 -> {
            RectF(bounds).apply {
                left = 296f
                top = 5f
            }
        }
        2 -> {
            RectF(bounds).apply {
                left = 178f
                right -= 178f
                top = 4f
            }
        }
        6 -> {
            RectF(bounds).apply {
                left = 252f
                top = 8f
                right -= 252f
            }
        }
        4 -> {
            RectF(bounds).apply {
                left = 250f
                right -= 250f
                top = 8f
            }
        }
        // Format 5 keeps the top of the bounds and only trims the sides.
        5 -> RectF(bounds).apply {
            left = 198f
            right -= 198f
        }
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Portrait formats place a fixed-size grid at an absolute left edge, just below the top of the
     * drawing space: format 1 spans x 822..2262 and is 1206 high.
     */
    private fun getGridSpace(drawingSpace: RectF): RectF = when (configuration.calendarFaceFormat) {
        1 -> {
            RectF(drawingSpace).apply {
                left = 822f
                top += 12f
                right = left + 1440
                bottom = top + 1206
            }
        }
        3 -> {
            RectF(drawingSpace).apply {
                left = 1146f
                top += 14f
                right = left + 2016
                bottom = top + 1709
            }
        }
        // spacingHorizontal is the distance from the current left to the target x 327; adding it
        // to left and removing it from right centres the grid when the margins are equal. From
        // 178..2822 it is 149, giving 327..2673, with a 140-high strip 162 below the top.
        2 -> {
            RectF(drawingSpace).apply {
                val spacingHorizontal = 327 - left
                left += spacingHorizontal
                top += 162f
                right -= spacingHorizontal
                bottom = top + 140
            }
        }
        // Same centring as format 2 with target x 510; drawingSpace.left equals left here, since
        // the copy has not been changed yet.
        6 -> {
            RectF(drawingSpace).apply {
                val spacingHorizontal = 510 - drawingSpace.left
                left += spacingHorizontal
                top += 240f
                right -= spacingHorizontal
                bottom = top + 208
            }
        }
        4 -> {
            RectF(drawingSpace).apply {
                val spacingHorizontal = 464 - left
                left += spacingHorizontal
                top += 230f
                right -= spacingHorizontal
                bottom = top + 196
            }
        }
        // Format 5 keeps the full drawing-space width; only the vertical position and height
        // change.
        5 -> {
            RectF(drawingSpace).apply {
                top += 162f
                bottom = top + 228
            }
        }
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * The header takes the drawing space the grid leaves free: for 1 and 3, the full-height part
     * left of the grid; for 2, 4 and 6, the full-width part above it.
     */
    private fun getHeaderSpace(drawingSpace: RectF, gridSpace: RectF) = when (configuration.calendarFaceFormat) {
        1,
        3 -> {
            RectF(drawingSpace).apply { right = gridSpace.left }
        }
        2,
        6,
        4 -> {
            RectF(drawingSpace).apply { bottom = gridSpace.top }
        }
        // The header is limited to the grid's width less a 24 px inset on each side, e.g. a grid
        // at 198..2802 gives a header at 222..2778.
        5 -> {
            val gap = 24f
            RectF(drawingSpace).apply {
                bottom = gridSpace.top
                left = gridSpace.left + gap
                right = gridSpace.right - gap
            }
        }
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Only reached for formats 2, 4 and 6. Weekday names and day numbers share one size, and only
     * format 6 turns on the lighter colour for special days.
     */
    private fun getLandscapeGridConfig() = when (configuration.calendarFaceFormat) {
        2 ->
            LandscapeGridDaysDrawer.GridConfig(weekDayNameFontSize = 42, dayNumberFontSize = 42)
        4 ->
            LandscapeGridDaysDrawer.GridConfig(weekDayNameFontSize = 55, dayNumberFontSize = 55)
        6 ->
            LandscapeGridDaysDrawer.GridConfig(weekDayNameFontSize = 68, dayNumberFontSize = 68, useLighterColorForSpecialDays = true)
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Two sizes per format: horizontal-header formats repeat one value, while the vertical formats
     * 1 and 3 use two different ones.
     */
    private fun getMonthAndYearFontAttributes() = when (configuration.calendarFaceFormat) {
        1 ->
            MonthAndYearFontAttributes(88f, 112f)
        3 ->
            MonthAndYearFontAttributes(120f, 160f)
        2 ->
            MonthAndYearFontAttributes(116f, 116f)
        6 ->
            MonthAndYearFontAttributes(132f, 132f)
        4 ->
            MonthAndYearFontAttributes(160f, 160f)
        5 ->
            MonthAndYearFontAttributes(76f, 76f)
        else ->
            throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Only reached for formats 1 and 3; the last argument is the title-row height from
     * getPortraitTitleRowHeight.
     */
    private fun getPortraitGridConfig() = when (configuration.calendarFaceFormat) {
        1 ->
            PortraitGridDaysDrawer.GridConfig(72, 72, false, getPortraitTitleRowHeight())
        3 ->
            PortraitGridDaysDrawer.GridConfig(100, 100, false, getPortraitTitleRowHeight())
        else ->
            throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * Order matters: the grid is placed from the drawing space, and the header is cut from both,
     * so the header fits around the grid. The list holds the header drawer first, then the day
     * grid.
     */
    private fun initDrawers(): List<CanvasDrawer> {
        val drawingSpace = getDrawingSpace()
        val gridSpace = getGridSpace(drawingSpace)
        return listOf(
                createHeaderDrawer(getHeaderSpace(drawingSpace, gridSpace)),
                createMonthDrawer(gridSpace)
        )
    }

    /**
     * The base drawable is drawn first, so the header and grid paint over it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawers.draw(canvas)
    }

    /**
     * Equality ignores context and the date Calendar: faces match when monthOffset, configuration
     * and locale match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WallCalendarFace

        if (monthOffset != other.monthOffset) return false
        if (configuration != other.configuration) return false
        if (locale != other.locale) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual multiplier 31, so equal faces hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = monthOffset
        result = 31 * result + configuration.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    /**
     * Weekday names depend only on the locale, not on date.
     */
    private fun createDayNames(): List<DayOfWeek> {
        return DayOfWeekProvider(locale).createDaysOfWeek()
    }

    /**
     * The day list is built from the locale, the month held in date and the configuration.
     */
    private fun createDays(): List<Day> {
        return DaysProvider(locale, date, configuration).createDays()
    }

    /**
     * The 0 fallback is not reached, because the only caller, getPortraitGridConfig, handles just
     * 1 and 3.
     */
    private fun getPortraitTitleRowHeight(): Int = when (configuration.calendarFaceFormat) {
        1 -> 150
        3 -> 209
        else -> 0
    }

    /**
     * Format 5 is the only one that builds a square grid, so this config needs no format check.
     */
    private fun getSquareGridConfig() = SquareGridDaysDrawer.GridConfig(
            weekDayNameFontSize = 48,
            dayNumberFontSize = 48
    )

    /**
     * Only the vertical header uses this, so in practice only formats 1 and 3 reach it; other
     * formats fall back to the format 1 value.
     */
    private fun getVerticalSpacing(): Int = when (configuration.calendarFaceFormat) {
        1 -> 130
        3 -> 177
        else -> 130
    }

    /**
     * 0 reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {}
}
