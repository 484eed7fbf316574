/*
 * Resets a calendar project's start to month 0 of 2024 when name days are enabled and the project
 * starts later, and reports whether it changed.
 */
package com.obvibex.photoservice.calendar

import com.obvibex.photoservice.calendar.face.events.providers.CalendarNameDaysStateProvider
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.calendar.CalendarProject

class CalendarNameDaysHelper(
    private val nameDaysStateProvider: CalendarNameDaysStateProvider =
        CalendarNameDaysStateProvider(),
) {

    fun changeStartDateIfNameDaysAreMissing(
        metaProject: MetaProject,
        project: CalendarProject,
        countryCode: String,
    ): Boolean {
        // Only starts up to month 0 of 2024 are left alone; for example, 2024 month 3 or 2025
        // month 0 qualifies.
        val isAfterNameDayYear = project.startYear == 2024 && project.startMonth > 0 ||
                project.startYear >= 2025
        val shouldStartDateBeChanged = nameDaysStateProvider
            .areNameDaysEnabled(metaProject, project, countryCode) && isAfterNameDayYear

        if(shouldStartDateBeChanged) {
            project.startMonth = 0
            project.startYear = 2024
        }

        return shouldStartDateBeChanged
    }
}
