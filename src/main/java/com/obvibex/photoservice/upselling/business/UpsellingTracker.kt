/*
 * Sends upselling analytics through AppTracker, tagged with the class's simple name. For an
 * add-to-cart event with layouts, it sends that event again with the new product id. Without
 * layouts, it sends a simple add-to-cart event. Screen views are reported with the product id in
 * the screen name.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.TrackStatus
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.tracking.events.SimpleAddToCartEvent

import javax.inject.Inject

class UpsellingTracker @Inject constructor(
    private val appTracker: AppTracker,
) {

    fun trackAddToCartEvent(newProductId: Long, initialAddToCartEvent: AddToCartEvent) {
        // A non-empty layouts list chooses the full event path; an empty list falls back to the
        // simple event.
        if (initialAddToCartEvent.layouts.isNotEmpty()) {
            trackAddToCartEventsForBooks(initialAddToCartEvent, newProductId)
        } else {
            trackSimpleAddToCartEvent(newProductId)
        }
    }

    fun trackScreenView(productId: String) {
        // The screen name is "Upselling - " followed by the id, and the id is also passed on its
        // own; the third field is left empty.
        appTracker.trackScreen(TAG, TrackScreenInfo(
            "Upselling - $productId",
            productId,
            "",
            TrackScreen.UPSELLING,
            TrackStatus.UPSELL,
        ))
    }

    private fun trackAddToCartEventsForBooks(
        initialAddToCartEvent: AddToCartEvent,
        newProductId: Long
    ) {
        // copy keeps the layouts and every other field and changes only productId, which is set to
        // the new id as a string.
        appTracker.trackEvent(TAG, initialAddToCartEvent.copy(productId = newProductId.toString()))
    }

    private fun trackSimpleAddToCartEvent(
        newProductId: Long
    ) {
        appTracker.trackEvent(TAG, SimpleAddToCartEvent("AddToCart", newProductId.toString(), "add"))
    }

    companion object {
        /**
         * simpleName is null only for anonymous classes, so the non-null assertion holds for this
         * named class.
         */
        val TAG: String = UpsellingTracker::class.simpleName!!
    }
}
