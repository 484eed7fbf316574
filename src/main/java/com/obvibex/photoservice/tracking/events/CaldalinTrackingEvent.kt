package com.obvibex.photoservice.tracking.events

// Used for sending tracking info to caldalin analytics.
open class CaldalinTrackingEvent(
    override val eventId: String,
    val productId: String? = null,
    val viewStatus: String? = null,
) : TrackingEvent(eventId)
