/*
 * Groups one calendar project's inputs: meta project, Calendar, language and orientation flags,
 * and configuration version.
 */
package com.obvibex.photoservice.calendar

import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion
import java.util.Calendar

data class CalendarProjectSettings(
        val metaProject: MetaProject,
        val calendar: Calendar,
        val languageIso: String,
        val isFinishLanguage: Boolean,
        val calendarVersion: CalendarConfigurationVersion,
        val isPortrait: Boolean,
        val withFinishNameDayCalendar: Boolean,
        val populateTextElement: Boolean = false
) {
    /**
     * Captured once at construction, so later changes to metaProject's product id are not
     * reflected here.
     */
    val productId: Long = metaProject.productId
}
