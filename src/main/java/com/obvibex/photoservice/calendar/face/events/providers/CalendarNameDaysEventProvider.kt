/*
 * Returns name-day events for a calendar project, or an empty list when
 * CalendarNameDaysStateProvider rules them out. The country code only gates the load. The events
 * themselves come from NameDaysEventProvider, by the project's language, over a range of years
 * derived from the start month.
 */
package com.obvibex.photoservice.calendar.face.events.providers

import android.content.Context

import com.obvibex.photoservice.calendar.face.events.CalendarEvent
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.calendar.CalendarProject

import java.util.Calendar

class CalendarNameDaysEventProvider(
    private val nameDaysEventProvider: NameDaysEventProvider,
    private val nameDaysStateProvider: CalendarNameDaysStateProvider,
) {

    /**
     * A January start covers one calendar year, so 2024 gives [2024]. Any later start month spills
     * into the next year and gives [2024, 2025].
     */
    private fun getYearsRange(startMonth: Int, startYear: Int): List<Int> {
        return if (startMonth == Calendar.JANUARY) {
            listOf(startYear)
        } else {
            listOf(startYear, startYear + 1)
        }
    }

    fun loadNameDaysFor(
        metaProject: MetaProject,
        project: CalendarProject,
        countryCode: String,
    ): List<CalendarEvent> {
        if (!nameDaysStateProvider.areNameDaysEnabled(metaProject, project, countryCode)) {
            return emptyList()
        }
        val yearRange = getYearsRange(project.startMonth, project.startYear)
        return nameDaysEventProvider.loadNameDaysFor(project.languageIso, yearRange)
    }

    companion object {
        fun create(context: Context): CalendarNameDaysEventProvider {
            return CalendarNameDaysEventProvider(
                NameDaysEventProvider.create(context),
                CalendarNameDaysStateProvider())
        }
    }
}
