/*
 * Holds a configuration type and an id, defaulting to the type's id.
 */
package com.obvibex.photoservice.model.products.calendars

data class CalendarConfigurationVersion(val type: CalendarConfigurationType, val id: Long = type.id)
