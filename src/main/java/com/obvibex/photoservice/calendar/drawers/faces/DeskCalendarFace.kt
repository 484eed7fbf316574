/*
 * Draws one month of a desk calendar as a scalable drawable. The month comes from adding
 * monthOffset to the configured start month. The header and the portrait day grid sit in pixel
 * rectangles cut at fixed distances from the drawable's bounds. The grid rectangle is worked out
 * first, and the header takes the part of the drawing space above the grid's top edge, so the two
 * cannot overlap. initDrawers is handed to CachedDrawers, and draw passes the canvas on to it.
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
import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.drawers.month.PortraitGridDaysDrawer
import com.obvibex.photoservice.calendar.drawers.providers.DayOfWeekProvider
import com.obvibex.photoservice.calendar.drawers.providers.DaysProvider
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import java.util.Calendar

@SuppressLint("ParcelCreator")
class DeskCalendarFace(
        private val context: Context,
        private val monthOffset: Int,
        override val configuration: CalendarFaceConfiguration
) : ScalableDrawable(configuration) {

    private val locale = configuration.locale

    /**
     * The month may pass the end of the year, because monthOffset is added before setting. A
     * default Calendar is lenient, so it rolls over: month index 13 in startYear becomes index 1
     * in startYear + 1. The day is pinned to the 1st.
     */
    private var date = Calendar.getInstance(configuration.locale).apply {
        set(configuration.startYear, configuration.startMonth + monthOffset, 1)
    }

    private var drawers = CachedDrawers { initDrawers() }

    /**
     * Left and top are set outright, not inset. Right is pulled in 70 px and bottom keeps the
     * bounds value. For example, bounds 0,0,1000,1500 give 89,144,930,1500.
     */
    private fun getDrawingSpace(): RectF = RectF(bounds).apply {
        left = 89f
        top = 144f
        right -= 70f
    }

    /**
     * With the drawing space above, the grid becomes 115,287,910,1490. Its top edge also sets
     * where the header ends.
     */
    private fun getGridSpace(drawingSpace: RectF): RectF = RectF(drawingSpace).apply {
        top += 143f
        left += 26f
        right -= 20f
        bottom -= 10f
    }

    /**
     * The header is the full drawing width, from the drawing top down to the grid top. In the
     * example that is 89,144,930,287, which is 143 px tall.
     */
    private fun getHeaderSpace(drawingSpace: RectF, gridSpace: RectF): RectF = RectF(drawingSpace).apply {
        bottom = gridSpace.top
    }

    private fun createDayNames() = DayOfWeekProvider(locale).createDaysOfWeek()

    private fun createDays(): List<Day> = DaysProvider(locale, date, configuration).createDays()

    private fun getGridConfig() = PortraitGridDaysDrawer.GridConfig(
            weekDayNameFontSize = 65,
            dayNumberFontSize = 65
    )

    private fun getHeaderFontAttributes(): MonthAndYearFontAttributes = MonthAndYearFontAttributes(
            monthNameFontSize = 80f,
            yearFontSize = 80f
    )

    /**
     * The grid space must be computed before the header space, because the header's bottom is read
     * from it. The header drawer is listed ahead of the grid drawer.
     */
    private fun initDrawers(): List<CanvasDrawer> {
        val drawingSpace = getDrawingSpace()
        val gridSpace = getGridSpace(drawingSpace)

        val headerSpace = getHeaderSpace(drawingSpace, gridSpace)

        return listOf(
                HorizontalHeaderDrawer(
                        context = context,
                        drawingSpace = headerSpace,
                        configuration = configuration,
                        dateProvider = FormattedHeaderDateProvider(
                                locale = locale,
                                date = date,
                                isAllCaps = true
                        ),
                        fontAttributes = getHeaderFontAttributes(),
                        textAlignment = HorizontalHeaderDrawer.TextAlignment.BOTTOM
                ),
                PortraitGridDaysDrawer(
                        context = context,
                        dstRect = gridSpace,
                        calendarDays = createDays(),
                        calendarDaysInWeek = createDayNames(),
                        configuration = configuration,
                        gridConfig = getGridConfig()
                )
        )
    }

    /**
     * The base drawable draws first, so the calendar drawers paint over whatever it puts on the
     * canvas.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawers.draw(canvas)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Equality uses monthOffset, configuration and locale. The context is ignored, so faces built
     * from different contexts for the same month compare equal. hashCode uses the same three
     * fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeskCalendarFace

        if (monthOffset != other.monthOffset) return false
        if (configuration != other.configuration) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = monthOffset
        result = 31 * result + configuration.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }
}
