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
import com.obvibex.photoservice.calendar.drawers.TextPaintFactory
import com.obvibex.photoservice.calendar.drawers.getVerticalBottomAlignPosition
import com.obvibex.photoservice.calendar.drawers.headers.FormattedHeaderDateProvider
import com.obvibex.photoservice.calendar.drawers.headers.HorizontalHeaderDrawer
import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.drawers.month.MonthlyPlannerDaysDrawer
import com.obvibex.photoservice.calendar.drawers.month.Offset
import com.obvibex.photoservice.calendar.drawers.providers.DayOfWeekProvider
import com.obvibex.photoservice.calendar.drawers.providers.DaysProvider
import com.obvibex.photoservice.calendar.drawers.week.MonthlyPlannerWeekDrawer
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import com.obvibex.photoservice.calendar.face.MonthlyPlannerFaceConfiguration
import java.util.ArrayList
import java.util.Calendar

@SuppressLint("ParcelCreator")
class MonthlyPlannerFace(
        private val context: Context,
        private val monthOffset: Int,
        override val configuration: MonthlyPlannerFaceConfiguration
) : ScalableDrawable(configuration) {

    private val locale = configuration.locale

    /**
     * monthOffset is added before set, and the lenient Calendar rolls a month past the year's end
     * into the next year, always on day 1.
     */
    private var date = Calendar.getInstance(configuration.locale).apply {
        set(configuration.startYear, configuration.startMonth + monthOffset, 1)
    }

    private var drawers = CachedDrawers { initDrawers() }

    private val copyrightSize: Int
        get() = when (configuration.calendarFaceFormat) {
            8 -> 38
            9 -> 27
            else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
        }

    private fun getDrawingSpace(): RectF {
        return RectF(bounds)
    }

    private fun getCopyrightSpace(headerSpace: RectF): RectF {
        return when (configuration.calendarFaceFormat) {
            8 -> RectF(headerSpace).apply {
                left += 15f
                bottom -= 15f
            }
            9 -> RectF(headerSpace).apply {
                left += 10f
                bottom -= 10f
            }
            else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
        }
    }

    /**
     * Offset takes positional arguments in dayOffset and named ones in holidayOffset. Keep the
     * order in mind when editing either. hasOutline comes from the configuration and does not
     * depend on the format.
     */
    private fun getGridConfig(): MonthlyPlannerDaysDrawer.GridConfig {
        return when (configuration.calendarFaceFormat) {
            8 -> MonthlyPlannerDaysDrawer.GridConfig(
                    holidayNameFontSize = 53,
                    dayNumberFontSize = 84,
                    nameDayBaselineOffset = 13,
                    gridPaintWidth = 3,
                    dayOffset = Offset(46, 28, 25),
                    holidayOffset = Offset(left = 46, right = 46, bottom = 28),
                    hasOutline = configuration.hasOutline()
            )

            9 -> MonthlyPlannerDaysDrawer.GridConfig(
                    holidayNameFontSize = 38,
                    dayNumberFontSize = 60,
                    nameDayBaselineOffset = 13,
                    gridPaintWidth = 2,
                    dayOffset = Offset(33, 20, 20),
                    holidayOffset = Offset(left = 33, right = 33, bottom = 20),
                    hasOutline = configuration.hasOutline()
            )

            else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
        }
    }

    /**
     * The grid spans the header's width. It starts below the header plus the full weekday height
     * and has a fixed height for each format. For format 8 with bounds at the origin: the header
     * is 370,316,4640,699. The grid top is 699 + 153 = 852, and its bottom is 852 + 2376 = 3228.
     */
    private fun getGridSpace(drawingSpace: RectF, headerSpace: RectF): RectF {
        return RectF(drawingSpace).apply {
            left = headerSpace.left
            when (configuration.calendarFaceFormat) {
                8 -> {
                    top = headerSpace.bottom + getWeekDaysHeight()
                    right = headerSpace.right
                    bottom = top + 2376
                }
                9 -> {
                    top = headerSpace.bottom + getWeekDaysHeight()
                    right = headerSpace.right
                    bottom = top + 1692
                }
                else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
            }

        }
    }

    /**
     * The offsets are added to the bounds' left and top, but width and height are fixed. The
     * header therefore does not scale with the bounds' size. right and bottom are computed from
     * the left and top that were just shifted.
     */
    private fun getHeaderSpace(drawingSpace: RectF): RectF {
        return RectF(drawingSpace).apply {
            when (configuration.calendarFaceFormat) {
                8 -> {
                    left += 370f
                    top += 316f
                    right = left.plus(4270)
                    bottom = top.plus(383)
                }
                9 -> {
                    left += 235f
                    top += 238f
                    right = left.plus(3038)
                    bottom = top.plus(267)
                }
                else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
            }
        }
    }

    private fun getMonthAndYearFontAttributes(): MonthAndYearFontAttributes {
        return when (configuration.calendarFaceFormat) {
            8 -> MonthAndYearFontAttributes(
                    monthNameFontSize = 323f,
                    yearFontSize = 323f
            )
            9 -> MonthAndYearFontAttributes(
                    monthNameFontSize = 230f,
                    yearFontSize = 230f
            )
            else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
        }
    }

    private fun getWeekDaysFontSize(): Int = when (configuration.calendarFaceFormat) {
        8 -> 70
        9 -> 50
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    private fun getWeekDaysHeight(): Int = when (configuration.calendarFaceFormat) {
        8 -> 153
        9 -> 109
        else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
    }

    /**
     * The strip begins at the header's bottom and is shorter than getWeekDaysHeight. This leaves a
     * gap above the grid, which starts a full weekday height below the header. Format 8: the strip
     * runs 699 to 828, then there is a 24 px gap before the grid at 852.
     */
    private fun getWeekDaysSpace(headerSpace: RectF): RectF {
        return RectF(headerSpace).apply {
            when (configuration.calendarFaceFormat) {
                8 -> {
                    top = headerSpace.bottom
                    bottom = top + getWeekDaysHeight() - 24
                }
                9 -> {
                    top = headerSpace.bottom
                    bottom = top + getWeekDaysHeight() - 17
                }
                else -> throw UnsupportedOperationException("Unknown format: ${configuration.calendarFaceFormat}")
            }
        }
    }

    private fun createDayNames() = DayOfWeekProvider(locale).createDaysOfWeek()

    private fun createDays(): List<Day> = DaysProvider(locale, date, configuration)
            .createDays(includeWholeWeeks = true)

    private fun initDrawers(): List<CanvasDrawer> {
        val drawingSpace = getDrawingSpace()
        val headerSpace = getHeaderSpace(drawingSpace)
        val gridSpace = getGridSpace(drawingSpace, headerSpace)
        val weekDaysSpace = getWeekDaysSpace(headerSpace)
        val copyrightSpace = getCopyrightSpace(headerSpace)
        val headerDrawer = HorizontalHeaderDrawer(
                context = context,
                drawingSpace = headerSpace,
                configuration = configuration,
                dateProvider = FormattedHeaderDateProvider(
                        locale = locale,
                        date = date,
                        isAllCaps = true
                ),
                fontAttributes = getMonthAndYearFontAttributes(),
                textAlignment = HorizontalHeaderDrawer.TextAlignment.CENTER
        )
        val copyrightDrawer = CopyrightDrawer(
                context = context,
                configuration = configuration,
                copyright = getNameDaysCopyright(),
                rect = copyrightSpace,
                copyrightSize = copyrightSize
        )
        val daysDrawer = MonthlyPlannerDaysDrawer(
                context = context,
                dstRect = gridSpace,
                calendarDays = createDays(),
                configuration = configuration,
                gridConfig = getGridConfig()
        )
        val weekDrawer = MonthlyPlannerWeekDrawer(
                context = context,
                dstRect = weekDaysSpace,
                calendarDaysInWeek = createDayNames(),
                configuration = configuration,
                fontSize = getWeekDaysFontSize()
        )
        return ArrayList<CanvasDrawer>().apply {
            add(headerDrawer)
            if (configuration.shouldRenderNameDayEvents()) {
                add(copyrightDrawer)
            }
            add(weekDrawer)
            add(daysDrawer)
        }
    }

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
     * Only monthOffset, configuration and locale are compared. hashCode combines the same three
     * fields, so equal faces hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MonthlyPlannerFace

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

    private fun getNameDaysCopyright(): String {
        return CalendarFaceDrawConfiguration.getNameDayCopyright(locale) ?: ""
    }

    class CopyrightDrawer (
            context: Context,
            private val configuration: MonthlyPlannerFaceConfiguration,
            private val copyright: String,
            private val rect: RectF,
            private val copyrightSize: Int
    ) : CanvasDrawer {

        private val textPaintFactory = TextPaintFactory(context, configuration.fontName)

        /**
         * The paint is created once, at construction, from the configured font name. Size and
         * colour are fixed then, so later changes to the configuration do not reach it.
         */
        private val textPaint = textPaintFactory.create().apply {
            textSize = copyrightSize.toFloat()
            color = configuration.copyrightColor
        }

        override fun draw(canvas: Canvas) {
            canvas.drawText(
                    copyright,
                    rect.left,
                    rect.getVerticalBottomAlignPosition(textPaint),
                    textPaint
            )
        }
    }
}
