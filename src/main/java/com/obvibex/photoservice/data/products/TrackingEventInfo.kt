/*
 * Pairs an id with the name and id used for tracking.
 */
package com.obvibex.photoservice.data.products

data class TrackingEventInfo(
    val id: String,
    val trackingName: String,
    val trackingId: String
)
