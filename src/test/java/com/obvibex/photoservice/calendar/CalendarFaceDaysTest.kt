package com.obvibex.photoservice.calendar

import android.graphics.Matrix
import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.drawers.providers.DaysProvider
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceType
import com.obvibex.photoservice.calendar.face.events.providers.CalendarHolidaysEventProvider
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.ImageConfig
import com.obvibex.photoservice.model.Size
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.model.calendar.CalendarFrontPage
import com.obvibex.photoservice.model.calendar.CalendarProject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * A wall calendar face's days, built as WallCalendarFace builds them: the face configuration from
 * the project with the country's holidays (CalendarHolidaysEventProvider over the room_holidays_*
 * arrays), the face's month is start month + offset, and DaysProvider lays out that month.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarFaceDaysTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun project(language: String, startMonth: Int, startYear: Int): CalendarProject {
        val cover = ImageConfig(Image("hash", 0, Size(100, 100), "/cover.jpg", "cover"), Matrix())
        return CalendarProject(1, 1, CalendarFrontPage(cover, null), language, startMonth, startYear, CalendarDesign.WHITE)
    }

    private fun faceDays(country: String, project: CalendarProject, monthOffset: Int, wholeWeeks: Boolean = false): List<Day> {
        val type = CalendarFaceType.WALL_CALENDAR
        val holidays = CalendarHolidaysEventProvider.create(app).loadHolidaysFor(type, country, project)
        val configuration = CalendarFaceConfiguration.create(type, 2, CalendarDesign.WHITE, project, country, holidays, emptyList())
        val date = Calendar.getInstance(configuration.locale).apply {
            set(configuration.startYear, configuration.startMonth + monthOffset, 1)
        }
        return DaysProvider(configuration.locale, date, configuration).createDays(wholeWeeks)
    }

    @Test
    fun aGermanCalendarFromNovemberShowsMayOfTheNextYearWithItsHolidays() {
        // Starts November 2024; the seventh month is May 2025 (Easter on 20 April).
        val days = faceDays("de", project("de", Calendar.NOVEMBER, 2024), monthOffset = 6)

        assertEquals((1..31).toList(), days.map { it.dayOfMonthNumber })
        // 1 May 2025 is a Thursday (Monday = 1).
        assertEquals(4, days.first().dayOfWeekNumber)
        assertEquals(listOf(4, 11, 18, 25), days.filter { it.isSunday }.map { it.dayOfMonthNumber })
        assertEquals(
            mapOf(
                1 to listOf("Tag der Arbeit"),
                11 to listOf("Muttertag"),
                29 to listOf("Christi Himmelfahrt"),
            ),
            days.filter { it.isHoliday() }.associate { it.dayOfMonthNumber to it.holidayNames }
        )
    }

    @Test
    fun theStartMonthItselfWithWholeWeeksAndEnglishNames() {
        // December 2024 in English for Ireland: six whole weeks from Monday 25 November.
        val days = faceDays("ie", project("en", Calendar.DECEMBER, 2024), monthOffset = 0, wholeWeeks = true)

        assertEquals(42, days.size)
        assertEquals(listOf(25, 26, 27, 28, 29, 30), days.take(6).map { it.dayOfMonthNumber })
        assertEquals(List(6) { false }, days.take(6).map { it.isWithinMonth })
        assertEquals(31, days.count { it.isWithinMonth })
        assertEquals(
            mapOf(25 to listOf("Christmas Day"), 26 to listOf("St. Stephen's Day")),
            days.filter { it.isWithinMonth && it.isHoliday() }.associate { it.dayOfMonthNumber to it.holidayNames }
        )
        // where the week starts on Sunday (1 December 2024 is one), the weeks still run from
        // Monday, as the grids' columns do
        val sundayFirst = faceDays("us", project("en", Calendar.DECEMBER, 2024), monthOffset = 0, wholeWeeks = true)
        assertEquals(days.map { it.dayOfMonthNumber }, sundayFirst.map { it.dayOfMonthNumber })
        assertEquals(1, sundayFirst.first().dayOfWeekNumber)
    }
}
