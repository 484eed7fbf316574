/*
 * Holds an event's date as its raw attribute string, plus its name.
 */
package com.obvibex.photoservice.calendar.face.events

data class Event(
    val date: String,
    val name: String
)
