/*
 * Works out which years of holidays a calendar project needs and passes them, with the country and
 * the project's language, to HolidaysEventProvider, which parses and dates the events. create
 * builds the same chain by hand from a Context's resources.
 */
package com.obvibex.photoservice.calendar.face.events.providers

import android.content.Context

import com.obvibex.photoservice.calendar.face.CalendarFaceType
import com.obvibex.photoservice.calendar.face.events.CalendarEvent
import com.obvibex.photoservice.calendar.face.events.EventsResourceParser
import com.obvibex.photoservice.calendar.face.events.loaders.HolidayResourceLoader
import com.obvibex.photoservice.model.calendar.CalendarProject

import java.util.Calendar

import javax.inject.Inject

class CalendarHolidaysEventProvider @Inject constructor(
    private val holidaysEventProvider: HolidaysEventProvider,
) {

    fun loadHolidaysFor(
        faceType: CalendarFaceType,
        country: String,
        project: CalendarProject,
    ): List<CalendarEvent> {
        val year = project.startYear
        // Monthly planners and name-day wall calendars that start in January also get the previous
        // year. For example, startYear 2024 gives [2023, 2024, 2025], and every other case gives
        // [2024, 2025].
        val yearRange =
            if ((faceType == CalendarFaceType.MONTHLY_PLANNER
                        || faceType == CalendarFaceType.WALL_CALENDAR_NAME_DAYS)
                && project.startMonth == Calendar.JANUARY
            ) {
                listOf(year - 1, year, year + 1)
            } else {
                listOf(year, year + 1)
            }
        val holidays = holidaysEventProvider.loadHolidaysFor(
            country, project.languageIso, yearRange
        )
        return holidays
    }

    companion object {
        fun create(context: Context): CalendarHolidaysEventProvider {
            return CalendarHolidaysEventProvider(
                HolidaysEventProvider(HolidayResourceLoader(context.resources), EventsResourceParser())
            )
        }
    }
}
