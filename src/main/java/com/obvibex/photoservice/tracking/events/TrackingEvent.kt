/*
 * Sealed base type whose subclasses must pass an open eventId.
 */
package com.obvibex.photoservice.tracking.events

sealed class TrackingEvent(
    open val eventId: String
)
