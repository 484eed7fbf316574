/*
 * Pairs a parsed Date with the event's display name.
 */
package com.obvibex.photoservice.calendar.face.events

import java.util.Date

data class CalendarEvent(
    val date: Date,
    val name: String
)
