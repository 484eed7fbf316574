/*
 * Chooses the default CalendarDesign for a product id, asking CalendarProductProvider about
 * name-day support and ProductProvider about wall calendars.
 */
package com.obvibex.photoservice.calendar

import com.obvibex.photoservice.model.calendar.CalendarDesign
import com.obvibex.photoservice.util.ProductProvider

class CalendarDesignCreator(
    private val calendarProductProvider: CalendarProductProvider
) {

    fun createDefaultCalendarDesign(productId: Long): CalendarDesign {
        val isWallCalendar = ProductProvider.isWallCalendar(productId)
        // The name-day check must come before the plain wall-calendar case, because it also
        // requires a wall calendar; swapped, those products would get BLACK.
        val calendarDesign = when {
            calendarProductProvider.isWallCalendarWithNameDaysSupport(productId) -> CalendarDesign.WHITE_WITH_NAMEDAYS
            isWallCalendar -> CalendarDesign.BLACK
            else -> CalendarDesign.WHITE
        }

        return calendarDesign
    }
}
