/*
 * Image-selection TrackingBooksEvent holding only an event id and a product id.
 */
package com.obvibex.photoservice.tracking.events

data class ImageSelectionEvent(
    override val eventId: String,
    override val productId: String
) : CaldalinTrackingEvent(eventId, productId), TrackingBooksEvent
