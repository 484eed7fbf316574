/*
 * Editor tracking event in which only eventId is required; productId and viewStatus default to
 * null.
 */
package com.obvibex.photoservice.tracking.events

data class EditorTrackingEvent(
    override val eventId: String,
    override val productId: String? = null,
    override val viewStatus: String? = null,
) : CaldalinTrackingEvent(eventId, productId, viewStatus), TrackingBooksEvent
