/*
 * Builds the seven weekday labels for a calendar header in the given locale, ordered Monday
 * through Sunday. One Calendar is moved to the Monday of the week that holds the current month's
 * 1st. It is then stepped one day at a time, and each step is formatted through
 * CalendarFaceDrawConfiguration.getWeekDayName and flagged when it is Sunday, so the Sunday entry
 * ends the list.
 */
package com.obvibex.photoservice.calendar.drawers.providers

import com.obvibex.photoservice.calendar.drawers.month.DayOfWeek
import com.obvibex.photoservice.calendar.face.CalendarFaceDrawConfiguration
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SUNDAY
import java.util.Calendar.YEAR
import java.util.Locale

class DayOfWeekProvider(
    private val locale: Locale
) {
    enum class NameFormat {
        LONG,
        SHORT
    }

    private fun getDayNamePattern(
        nameFormat: NameFormat
    ) = when (nameFormat) {
        // EEEE and EEE are date-format patterns for the full and the abbreviated weekday name.
        NameFormat.LONG -> "EEEE"
        NameFormat.SHORT -> "EEE"
    }

    fun createDaysOfWeek(nameFormat: NameFormat = NameFormat.SHORT): List<DayOfWeek> {
        val weekDays = mutableListOf<DayOfWeek>()
        val weekDay = Calendar.getInstance(locale).apply {
            set(get(YEAR), get(MONTH), 1)
            firstDayOfWeek = MONDAY
            set(DAY_OF_WEEK, MONDAY)
        }

        val daysCount = 7
        for (i in 1 until daysCount + 1) {
            val weekName = CalendarFaceDrawConfiguration.getWeekDayName(
                weekDay.time,
                locale,
                getDayNamePattern(nameFormat)
            )
            val isSunday = weekDay.get(DAY_OF_WEEK) == SUNDAY
            weekDays.add(DayOfWeek(weekName, isSunday))
            weekDay.add(DAY_OF_MONTH, 1)
        }
        return weekDays
    }
}
