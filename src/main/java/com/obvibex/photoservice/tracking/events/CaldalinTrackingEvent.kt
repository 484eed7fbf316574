package com.obvibex.photoservice.tracking.events

// Used for sending tracking info to caldalin analytics.
open class CaldalinTrackingEvent(
    override val eventId: String,
    open val productId: String? = null,
    open val viewStatus: String? = null,
) : TrackingEvent(eventId)
