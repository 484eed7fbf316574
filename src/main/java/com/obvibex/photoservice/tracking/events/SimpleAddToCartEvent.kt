package com.obvibex.photoservice.tracking.events

/**
 * Unlike the other events here, this one also passes viewStatus to the CaldalinTrackingEvent
 * constructor.
 */
data class SimpleAddToCartEvent(
    override val eventId: String,
    override val productId: String,
    override val viewStatus: String,
) : CaldalinTrackingEvent(eventId, productId, viewStatus)
