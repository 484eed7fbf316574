/*
 * Answers whether a product id belongs to one of two desk calendar configurations by matching it
 * against ids collected once, when the provider is built.
 */
package com.obvibex.photoservice.providers.calendars.products

import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationType
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion

class DeskCalendarConfigProvider {
    val deskCalendars = listOf(
        CalendarConfigurationVersion(CalendarConfigurationType.DESK_29X10_LANDSCAPE_SILK_MATT),
        CalendarConfigurationVersion(CalendarConfigurationType.DESK_29_10_LANDSCAPE_HIGH_GLOSS)
    )

    val deskCalendarIds = deskCalendars.map { it.id }

    fun isDeskCalendar(productId: Long): Boolean {
        // This is a linear scan, so an id outside both configurations returns false.
        return deskCalendarIds.contains(productId)
    }
}
