/*
 * Decides whether name days belong on a project. All three must hold: the country is FI, the
 * language is fi (both case-insensitive), and the product supports them.
 */
package com.obvibex.photoservice.calendar.face.events.providers

import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.model.calendar.CalendarProject
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider

class CalendarNameDaysStateProvider(
    private val calendarVersionsProvider: AllCalendarVersionsProvider = AllCalendarVersionsProvider()
) {

    fun areNameDaysEnabled(
        metaProject: MetaProject,
        project: CalendarProject,
        countryCode: String,
    ): Boolean {
        val isFinland = countryCode.equals("FI", ignoreCase = true)
        val isFinnish = project.languageIso.equals("fi", ignoreCase = true)
        val productId = metaProject.productId
        val supportingCalendar = calendarVersionsProvider.isMonthlyPlanner(productId)
        // A product qualifies either as a monthly planner or as a portrait wall calendar whose
        // design is WHITE_WITH_NAMEDAYS. The design only matters on the wall-calendar path.
        val isPortraitCalendarWithNameDays = calendarVersionsProvider.isWallCalendar(productId)
                && calendarVersionsProvider.isPortraitCalendar(productId)
                && project.calendarDesign == CalendarDesign.WHITE_WITH_NAMEDAYS
        return isFinland && isFinnish && (supportingCalendar || isPortraitCalendarWithNameDays)
    }
}
