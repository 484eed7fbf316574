/*
 * Produces the Day cells of one page for the month held in date: either just that month's days, or
 * a fixed block of 42 cells covering whole Monday-first weeks. createDays walks one Calendar
 * cursor a day at a time from its starting day. For each step it reads the weekday, the week of
 * year and whether the day belongs to the month. It also attaches the holiday and name-day event
 * names whose year, month and day match the cursor, scanning both event lists in full for every
 * day.
 */
package com.obvibex.photoservice.calendar.drawers.providers

import com.obvibex.photoservice.calendar.drawers.month.Day
import com.obvibex.photoservice.calendar.face.CalendarFaceConfiguration
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import com.obvibex.photoservice.calendar.face.events.CalendarEvent
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.DAY_OF_WEEK_IN_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.SUNDAY
import java.util.Calendar.WEEK_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Locale

private const val DAYS_WITHIN_WEEK = 7

/**
 * Six rows of seven: the longest lead-in is six days before a Sunday 1st, and 6 + 31 = 37 fits in
 * 42.
 */
private const val MAX_NUMBERS_OF_DAY_WITHIN_PAGE = 42

class DaysProvider(
    private val locale: Locale,
    private val date: Calendar,
    private val holidaysEvents: List<CalendarEvent> = emptyList(),
    private val nameDaysEvents: List<CalendarEvent> = emptyList()
) {

    @Suppress("unused")
    constructor(
        locale: Locale,
        date: Calendar,
        configuration: CalendarFaceConfiguration
    ) : this(
        locale,
        date,
        holidaysEvents = configuration.holidays,
        nameDaysEvents = configuration.nameDays
    )

    private fun calendarDateIsEqual(calendar1: Calendar, calendar2: Calendar): Boolean =
        calendar1[YEAR] == calendar2[YEAR]
            && calendar1[MONTH] == calendar2[MONTH]
            && calendar1[DAY_OF_MONTH] == calendar2[DAY_OF_MONTH]

    /**
     * One Calendar is reused for every event by resetting its time, and matches keep the list's
     * order, duplicates included; the 5 only sizes the buffer.
     */
    private fun collectHolidayNames(currentDay: Calendar): List<String> = buildList(5) {
        val eventCalendar = Calendar.getInstance()
        holidaysEvents.forEach { event ->
            eventCalendar.time = event.date
            if (calendarDateIsEqual(eventCalendar, currentDay)) {
                add(event.name)
            }
        }
    }

    private fun collectNameDays(currentDay: Calendar): List<String> {
        val eventCalendar = Calendar.getInstance()
        return nameDaysEvents
            .filter { event ->
                eventCalendar.time = event.date
                calendarDateIsEqual(eventCalendar, currentDay)
            }
            .map { it.name }
    }

    fun createDays(
        includeWholeWeeks: Boolean = false
    ): List<Day> {
        val dayMonth = date.get(MONTH)
        // This calendar is the walking cursor, not the current date; it starts on the 1st of
        // date's month.
        val today = Calendar.getInstance(locale)
            .apply {
                set(date[YEAR], date[MONTH], 1)
                // Computes the fields of the 1st, so its DAY_OF_WEEK is read below.
                recalculateCalendarDayOfWeek(this)
            }
        // This is read before any step back, so it is the length of date's month, for example 29
        // for a leap February.
        val actualMaximumDays = today.getActualMaximum(DAY_OF_MONTH)

        val daysCount =
            if (includeWholeWeeks) MAX_NUMBERS_OF_DAY_WITHIN_PAGE else actualMaximumDays

        if (includeWholeWeeks) {
            // Steps back to Monday, the first column of the day grids and their weekday names, in
            // every locale. For example, a Wednesday 1st begins two days earlier, in the previous
            // month.
            today.add(DAY_OF_MONTH, 1 - mapDayOfWeek(today[DAY_OF_WEEK]))
        }
        val daysList = mutableListOf<Day>()
        for (i in 1 until daysCount + 1) {
            val weekDayName = CalendarFaceDrawConfiguration.getWeekDayName(
                today.time,
                locale,
                "EEE"
            )
            val calendarDayOfWeek = today.get(DAY_OF_WEEK)
            val dayOfMonth = today.get(DAY_OF_MONTH)
            val dayOfWeek = mapDayOfWeek(calendarDayOfWeek)
            val dayOfYear = today.get(WEEK_OF_YEAR)
            // isLastInstanceOfDayNameInMonth holds when a week later falls past the month's end:
            // in a 30-day month the 24th gives 31 > 30 and is true, while the 23rd gives 30 and is
            // false. isWithinMonth compares the month only, which marks the leading and trailing
            // days of a 42-cell page.
            daysList.add(
                Day(
                    dayOfMonthNumber = dayOfMonth,
                    dayOfWeekNumber = dayOfWeek,
                    weekDayNameShort = weekDayName,
                    weekOfYearNumber = dayOfYear,
                    isWithinMonth = today.get(MONTH) == dayMonth,
                    isSunday = calendarDayOfWeek == SUNDAY,
                    isLastInstanceOfDayNameInMonth = (dayOfMonth + DAYS_WITHIN_WEEK) > actualMaximumDays,
                    isLastDayOfMonth = dayOfMonth == actualMaximumDays,
                    holidayNames = collectHolidayNames(today),
                    nameDay = collectNameDays(today)
                )
            )
            // The lenient calendar rolls over into the next month.
            today.add(DAY_OF_MONTH, 1)
        }
        return daysList
    }

    /**
     * Turns Calendar's Sunday-first numbers into Monday-first 1 to 7: MONDAY (2) gives 1,
     * WEDNESDAY (4) gives 3, and SUNDAY (1) gives 0, which becomes 7.
     */
    private fun mapDayOfWeek(day: Int) = (day - 1).let {
        if (it == 0) {
            7
        } else {
            it
        }
    }

    // Reading a field makes the calendar recompute its fields after set().
    @Suppress("EmptyMethod")
    private fun recalculateCalendarDayOfWeek(calendar: Calendar) {
        calendar[DAY_OF_WEEK_IN_MONTH]
    }
}
