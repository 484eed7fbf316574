/*
 * Add-to-cart tracking event for books, in which every detail, counts included, is carried as a
 * string.
 */
package com.obvibex.photoservice.tracking.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddToCartEvent(
    override val eventId: String,
    override val productId: String,
    override val viewStatus: String,
    val finalNumberOfPages: String,
    val imageOptimization: String,
    val layouts: String,
    val qtyLayouts: String,
    val backgrounds: String,
    val qtyBackgrounds: String
) : CaldalinTrackingEvent(eventId, productId, viewStatus), Parcelable, TrackingBooksEvent
