/*
 * Lays out and paints one month page of a wall calendar with name days, in one of two fixed
 * formats chosen by configuration.calendarFaceFormat. The page shows the configured start month
 * moved forward by monthOffset. Layout helpers take the drawable bounds and build a header
 * rectangle, a narrower text area inside it, and a day-grid rectangle, each sized by per-format
 * constants. initDrawers turns these into a header drawer, a day-grid drawer and two border
 * drawers, and draw() runs them after the base drawable's own drawing. Any format other than the
 * two supported ones makes every layout helper throw UnsupportedOperationException.
 */
package com.obvibex.photoservice.calendar.drawers.faces

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.os.Parcel

import com.obvibex.photoservice.calendar.drawable.MonthAndYearFontAttributes
import com.obvibex.photoservice.calendar.drawers.BorderDrawer
import com.obvibex.photoservice.calendar.drawers.CachedDrawers
import com.obvibex.photoservice.calendar.drawers.CanvasDrawer
import com.obvibex.photoservice.calendar.drawers.ScalableDrawable
import com.obvibex.photoservice.calendar.drawers.headers.FormattedHeaderDateProvider
import com.obvibex.photoservice.calendar.drawers.headers.HorizontalHeaderDrawer
import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.drawers.month.DayOfWeek
import com.obvibex.photoservice.calendar.drawers.month.Offset
import com.obvibex.photoservice.calendar.drawers.month.WallNamedayCalendarDaysDrawer
import com.obvibex.photoservice.calendar.drawers.providers.DayOfWeekProvider
import com.obvibex.photoservice.calendar.drawers.providers.DaysProvider
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration

import java.util.Calendar
import java.util.Locale

/**
 * Parcelable support is limited to describeContents and writeToParcel, and the lint check for a
 * missing CREATOR is suppressed. Equality ignores date and drawers, which are built from
 * configuration, monthOffset and bounds.
 */
@SuppressLint("ParcelCreator")
internal class WallCalendarWithNamedaysFace(
    private val context: Context,
    private val monthOffset: Int,
    override val configuration: CalendarFaceConfiguration
) : ScalableDrawable(configuration) {


    private val locale: Locale = configuration.locale

    /**
     * Calendar months are zero-based and lenient, so startMonth + monthOffset may run past
     * December: startMonth 10 with monthOffset 3 gives month 13, which normalizes to February of
     * startYear + 1. Setting the day to the first makes the header and the day grid both start
     * from that month's first day.
     */
    private var date = Calendar.getInstance(locale).apply {
        set(configuration.startYear, configuration.startMonth + monthOffset, FIRST_DAY_OF_MONTH_INDEX)
    }

    /**
     * initDrawers reads bounds through getDrawingSpace, so the rectangles in the list follow
     * whatever bounds are set when CachedDrawers runs this lambda.
     */
    private var drawers = CachedDrawers { initDrawers() }

    /**
     * Parsed once into a color int, which both border drawers share and equals compares.
     */
    private val borderColorHex = Color.parseColor(BORDER_COLOR_HEX)
    private val borderWidth = BORDER_WIDTH

    //region: Header
    private fun getHeaderSpace(drawingSpace: RectF): RectF {
        // Offsets a copy of drawingSpace by the format's margins, then sets right and bottom from
        // the new left and top, so the header keeps a fixed size whatever the bounds' width. For
        // A2LS with bounds starting at (0, 0) the result is (114, 12, 3417, 160); for A4 it is
        // (82, 9, 2445, 115).
        return when (configuration.calendarFaceFormat) {
            FORMAT_A2LS -> RectF(drawingSpace).apply {
                left += A2LS_HEADER_MARGIN_LEFT_MM
                top += A2LS_HEADER_MARGIN_TOP_MM
                right = left + A2LS_HEADER_WIDTH_MM
                bottom = top + A2LS_HEADER_HEIGHT_MM
            }
            // Format 1 takes its sizes from the LANDSCAPE_ constants.
            FORMAT_A4 -> RectF(drawingSpace).apply {
                left += LANDSCAPE_HEADER_MARGIN_LEFT_MM
                top += LANDSCAPE_HEADER_MARGIN_TOP_MM
                right = left + LANDSCAPE_HEADER_WIDTH_MM
                bottom = top + LANDSCAPE_HEADER_HEIGHT_MM
            }
            else -> throw UnsupportedOperationException(UNKNOWN_FORMAT_EX_MESSAGE + configuration.calendarFaceFormat)
        }
    }

    private fun getHeaderSpaceWithInnerMargin(headerSpace: RectF): RectF {
        // Narrows only left and right and leaves top and bottom as given; the header text is
        // placed in this inner rectangle while the border uses the outer one. For A2LS the header
        // span 114..3417 becomes 177..3347.
        return when (configuration.calendarFaceFormat) {
            FORMAT_A2LS -> RectF(headerSpace).apply {
                left += A2LS_HEADER_INNER_MARGIN_LEFT_MM
                right -= A2LS_HEADER_INNER_MARGIN_RIGHT_MM
            }
            FORMAT_A4 -> RectF(headerSpace).apply {
                left += LANDSCAPE_HEADER_INNER_MARGIN_LEFT_MM
                right -= LANDSCAPE_HEADER_INNER_MARGIN_RIGHT_MM
            }
            else -> throw UnsupportedOperationException(UNKNOWN_FORMAT_EX_MESSAGE + configuration.calendarFaceFormat)
        }
    }


    private fun getMonthAndYearFontAttributes(): MonthAndYearFontAttributes {
        // Year and month name get the same size in each format; other attributes keep the defaults
        // of MonthAndYearFontAttributes.
        return when (configuration.calendarFaceFormat) {
            FORMAT_A2LS -> {
                MonthAndYearFontAttributes(
                    yearFontSize = A2LS_HEADER_MONTH_AND_YEAR_TXT_SIZE,
                    monthNameFontSize = A2LS_HEADER_MONTH_AND_YEAR_TXT_SIZE
                )
            }
            FORMAT_A4 -> {
                MonthAndYearFontAttributes(
                    yearFontSize = LANDSCAPE_HEADER_MONTH_AND_YEAR_TXT_SIZE,
                    monthNameFontSize = LANDSCAPE_HEADER_MONTH_AND_YEAR_TXT_SIZE
                )
            }
            else -> throw UnsupportedOperationException(UNKNOWN_FORMAT_EX_MESSAGE + configuration.calendarFaceFormat)
        }
    }
    //endregion: Header

    //region: Grid
    private fun getGridSpace(drawingSpace: RectF): RectF {
        // Built like the header: margins from the bounds' corner, then a fixed size. From (0, 0),
        // A2LS gives (114, 173, 3417, 1680), which leaves 13 between the header bottom at 160 and
        // the grid top. A4 gives (82, 124, 2445, 1201), 9 below its header bottom at 115. Header
        // and grid share left and width, so their borders line up.
        return when (configuration.calendarFaceFormat) {
            FORMAT_A2LS -> RectF(drawingSpace).apply {
                left += A2LS_GRID_MARGIN_LEFT_MM
                top += A2LS_GRID_MARGIN_TOP_MM
                right = left + A2LS_GRID_WIDTH_MM
                bottom = top + A2LS_GRID_HEIGHT_MM
            }
            FORMAT_A4 -> RectF(drawingSpace).apply {
                left += LANDSCAPE_GRID_MARGIN_LEFT_MM
                top += LANDSCAPE_GRID_MARGIN_TOP_MM
                right = left + LANDSCAPE_GRID_WIDTH_MM
                bottom = top + LANDSCAPE_GRID_HEIGHT_MM
            }
            else -> throw UnsupportedOperationException(UNKNOWN_FORMAT_EX_MESSAGE + configuration.calendarFaceFormat)
        }
    }

    private fun getGridConfig(): WallNamedayCalendarDaysDrawer.GridConfig {
        // Arguments are positional, so their order must match the GridConfig constructor. The
        // inline Offset values are literal per-format numbers, not named constants. Only one
        // branch runs, so getNameDaysCopyright is called once per build.
        return when (configuration.calendarFaceFormat) {
            FORMAT_A2LS -> WallNamedayCalendarDaysDrawer.GridConfig(
                A2LS_GRID_DAY_WIDTH,
                A2LS_GRID_DAY_HEIGHT,
                A2LS_GRID_BETWEEN_DAYS,
                Offset(
                    left = A2LS_GRID_DATE_LEFT_OFFSET,
                    top = A2LS_GRID_DATE_TOP_OFFSET,
                    bottom = 24
                ),
                Offset(
                    left = 32,
                    right = 32,
                    bottom = 18
                ),
                Offset(
                    top = A2LS_GRID_WEEK_DAYS_TOP_OFFSET,
                    right = 32
                ),
                A2LS_GRID_DATE_FONT,
                A2LS_GRID_NAMEDAY_FONT,
                A2LS_GRID_WEEK_DAYS_FONT,
                A2LS_GRID_COPYRIGHT_FONT,
                getNameDaysCopyright(),
                Offset(
                    left = A2LS_GRID_COPYRIGHT_LEFT_OFFSET,
                    right = 0,
                    bottom = 19
                )
            )
            FORMAT_A4 -> WallNamedayCalendarDaysDrawer.GridConfig(
                LANDSCAPE_GRID_DAY_WIDTH,
                LANDSCAPE_GRID_DAY_HEIGHT,
                LANDSCAPE_GRID_BETWEEN_DAYS,
                Offset(
                    left = LANDSCAPE_GRID_DATE_LEFT_OFFSET,
                    top = LANDSCAPE_GRID_DATE_TOP_OFFSET,
                    bottom = 14
                ),
                Offset(
                    left = 16,
                    right = 16,
                    bottom = 7
                ),
                Offset(
                    top = LANDSCAPE_GRID_WEEK_DAYS_TOP_OFFSET,
                    right = 20
                ),
                LANDSCAPE_GRID_DATE_FONT,
                LANDSCAPE_GRID_NAMEDAY_FONT,
                LANDSCAPE_GRID_WEEK_DAYS_FONT,
                LANDSCAPE_GRID_COPYRIGHT_FONT,
                getNameDaysCopyright(),
                Offset(
                    left = LANDSCAPE_GRID_COPYRIGHT_LEFT_OFFSET,
                    right = 0,
                    bottom = 8
                )
            )
            else -> throw UnsupportedOperationException(UNKNOWN_FORMAT_EX_MESSAGE + configuration.calendarFaceFormat)
        }
    }

    private fun getNameDaysCopyright(): String {
        return CalendarFaceDrawConfiguration.getNameDayCopyright(locale) ?: ""
    }
    //endregion: Grid

    //region: Common
    private fun initDrawers(): List<CanvasDrawer> {
        // Every rectangle comes from this single snapshot of bounds. headerSpace feeds both the
        // text area and the header border; gridSpace feeds both the day grid and the grid border.
        val drawingSpace = getDrawingSpace()
        val headerSpace = getHeaderSpace(drawingSpace)
        val headerSpaceWithInnerMargin = getHeaderSpaceWithInnerMargin(headerSpace)
        val monthAndYearFontAttributes = getMonthAndYearFontAttributes()
        val gridSpace = getGridSpace(drawingSpace)
        val gridConfiguration = getGridConfig()

        // The header provider is created with isAllCaps set to true, so the month name is
        // upper-cased, and it is centered vertically. The borders come after the header text and
        // the grid in the list.
        return listOf(
            HorizontalHeaderDrawer(
                context = context,
                drawingSpace = headerSpaceWithInnerMargin,
                configuration = configuration,
                dateProvider = FormattedHeaderDateProvider(locale, date, true),
                fontAttributes = monthAndYearFontAttributes,
                textAlignment = HorizontalHeaderDrawer.TextAlignment.CENTER
            ),
            WallNamedayCalendarDaysDrawer(
                context = context,
                dstRect = gridSpace,
                calendarDays = createDays(),
                configuration = configuration,
                gridConfig = gridConfiguration,
                createDayNames = createDayNames(),
            ),
            BorderDrawer(
                dstRect = headerSpace,
                color = borderColorHex,
                width = borderWidth
            ),
            BorderDrawer(
                dstRect = gridSpace,
                color = borderColorHex,
                width = borderWidth
            )
        )
    }

    override fun draw(canvas: Canvas) {
        // The base drawable draws first, so the calendar layers sit on top of what it paints.
        super.draw(canvas)
        drawers.draw(canvas)
    }

    /**
     * Compares the five fields that define the page; date and the drawer cache are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WallCalendarWithNamedaysFace

        if (monthOffset != other.monthOffset) return false
        if (configuration != other.configuration) return false
        if (locale != other.locale) return false
        if (borderColorHex != other.borderColorHex) return false
        if (borderWidth != other.borderWidth) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual multiplier 31, so equal faces give
     * equal hashes. borderColorHex is already an Int and is added directly.
     */
    override fun hashCode(): Int {
        var result = monthOffset
        result = 31 * result + configuration.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + borderColorHex
        result = 31 * result + borderWidth
        return result
    }
    /**
     * Zero declares that the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
    //endregion: Common

    //region: Providers creation
    private fun createDayNames(): List<DayOfWeek> {
        // Long-form weekday names in the face's locale, handed to the grid drawer.
        return DayOfWeekProvider(locale).createDaysOfWeek(DayOfWeekProvider.NameFormat.LONG)
    }

    private fun createDays(): List<Day> {
        // Builds the Day list for the month held in date. The same Calendar instance also feeds
        // the header provider, so the header and the grid show the same month.
        return DaysProvider(locale, date, configuration).createDays(true)
    }

    private fun getDrawingSpace(): RectF {
        // Copies the drawable bounds into a RectF, so the geometry helpers work on their own
        // rectangle.
        return RectF(bounds)
    }
    //endregion: Providers creation

    companion object {
        /**
         * Prefixed to the unsupported format value in each layout helper's exception.
         */
        private const val UNKNOWN_FORMAT_EX_MESSAGE = "Unknown format: "

        // Supported values of configuration.calendarFaceFormat
        private const val FORMAT_A4 = 1
        /**
         * Value 3 selects the A2LS_ constants and value 1 the LANDSCAPE_ ones; any other value
         * throws.
         */
        private const val FORMAT_A2LS = 3

        /**
         * DAY_OF_MONTH in Calendar is one-based, so 1 is the first day.
         */
        private const val FIRST_DAY_OF_MONTH_INDEX = 1
        private const val BORDER_COLOR_HEX = "#979797"
        private const val BORDER_WIDTH = 1

        //region: A2LS sizes
        // Header
        private const val A2LS_HEADER_MARGIN_LEFT_MM = 114f
        private const val A2LS_HEADER_MARGIN_TOP_MM = 12f
        /**
         * Width and height are Ints; adding them to the Float left and top gives Float edges, so
         * the mixed types need no conversion.
         */
        private const val A2LS_HEADER_WIDTH_MM = 3303
        private const val A2LS_HEADER_HEIGHT_MM = 148
        /**
         * These only shrink the header horizontally; see getHeaderSpaceWithInnerMargin.
         */
        private const val A2LS_HEADER_INNER_MARGIN_LEFT_MM = 63f
        private const val A2LS_HEADER_INNER_MARGIN_RIGHT_MM = 70f
        private const val A2LS_HEADER_MONTH_AND_YEAR_TXT_SIZE = 114f
        // Grid
        private const val A2LS_GRID_MARGIN_LEFT_MM = 114f
        private const val A2LS_GRID_MARGIN_TOP_MM = 173f
        /**
         * The grid has the same width as the header, so the two boxes' left and right edges match.
         */
        private const val A2LS_GRID_WIDTH_MM = 3303
        private const val A2LS_GRID_HEIGHT_MM = 1507
        /**
         * The A2LS_GRID_ values from here on are passed unchanged into GridConfig in
         * getGridConfig.
         */
        private const val A2LS_GRID_DAY_WIDTH = 35
        private const val A2LS_GRID_DAY_HEIGHT = 87
        private const val A2LS_GRID_BETWEEN_DAYS = 54
        private const val A2LS_GRID_DATE_LEFT_OFFSET = 24
        private const val A2LS_GRID_DATE_TOP_OFFSET = 30
        private const val A2LS_GRID_DATE_FONT = 50
        private const val A2LS_GRID_NAMEDAY_FONT = 36
        private const val A2LS_GRID_WEEK_DAYS_FONT = 88
        private const val A2LS_GRID_WEEK_DAYS_TOP_OFFSET = 21
        private const val A2LS_GRID_COPYRIGHT_FONT = 31
        private const val A2LS_GRID_COPYRIGHT_LEFT_OFFSET = 32
        //endregion: A2LS sizes

        //region: Landscape sizes
        // Header
        private const val LANDSCAPE_HEADER_MARGIN_LEFT_MM = 82f
        private const val LANDSCAPE_HEADER_MARGIN_TOP_MM = 9f
        /**
         * A4 uses these LANDSCAPE_ values, which are applied the same way as the A2LS set.
         */
        private const val LANDSCAPE_HEADER_WIDTH_MM = 2363
        private const val LANDSCAPE_HEADER_HEIGHT_MM = 106
        private const val LANDSCAPE_HEADER_INNER_MARGIN_LEFT_MM = 43f
        private const val LANDSCAPE_HEADER_INNER_MARGIN_RIGHT_MM = 31f
        private const val LANDSCAPE_HEADER_MONTH_AND_YEAR_TXT_SIZE = 84f
        // Grid
        private const val LANDSCAPE_GRID_MARGIN_LEFT_MM = 82f
        private const val LANDSCAPE_GRID_MARGIN_TOP_MM = 124f
        private const val LANDSCAPE_GRID_WIDTH_MM = 2363
        private const val LANDSCAPE_GRID_HEIGHT_MM = 1077
        /**
         * Passed unchanged into the A4 GridConfig.
         */
        private const val LANDSCAPE_GRID_DAY_WIDTH = 29
        private const val LANDSCAPE_GRID_DAY_HEIGHT = 70
        private const val LANDSCAPE_GRID_BETWEEN_DAYS = 40
        private const val LANDSCAPE_GRID_DATE_LEFT_OFFSET = 14
        private const val LANDSCAPE_GRID_DATE_TOP_OFFSET = 18
        private const val LANDSCAPE_GRID_DATE_FONT = 25
        private const val LANDSCAPE_GRID_NAMEDAY_FONT = 18
        private const val LANDSCAPE_GRID_WEEK_DAYS_FONT = 64
        private const val LANDSCAPE_GRID_WEEK_DAYS_TOP_OFFSET = 11
        private const val LANDSCAPE_GRID_COPYRIGHT_FONT = 24
        private const val LANDSCAPE_GRID_COPYRIGHT_LEFT_OFFSET = 16
        //endregion: Landscape sizes
    }
}
