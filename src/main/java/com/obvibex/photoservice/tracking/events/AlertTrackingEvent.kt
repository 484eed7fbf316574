/*
 * Tracking event for alerts, in which the message keys, values and count are strings and
 * viewStatus may be null.
 */
package com.obvibex.photoservice.tracking.events

data class AlertTrackingEvent(
    override val eventId: String,
    override val productId: String,
    override val viewStatus: String?,
    val alertMessageKeys: String,
    val alertMessageValues: String,
    val alertCount: String
) : CaldalinTrackingEvent(eventId, productId, viewStatus)
