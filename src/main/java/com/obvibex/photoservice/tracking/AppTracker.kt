/*
 * Turns tracking events and screen visits into readable log lines and forwards them to the
 * CaldalinTracker. An event goes through createLogMessage and logEventMessage, and is then sent to
 * Caldalin. Screen visits open a log section, write one message and then call Caldalin. The
 * TrackScreenInfo overload does nothing at all for UX-project screens while the flag is off. It
 * sends product-status screens through trackProductScreen and all others through trackScreen.
 * Purchase and voucher calls skip the log entirely.
 */
package com.obvibex.photoservice.tracking

import com.obvibex.photoservice.core.extensions.isNotNullOrBlank
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.tracking.events.AlertTrackingEvent
import com.obvibex.photoservice.tracking.events.TrackingBooksEvent
import com.obvibex.photoservice.tracking.events.CaldalinTrackingEvent
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel
import com.obvibex.photoservice.tracking.caldalin.CaldalinTracker

/**
 * Sends events and screens to Caldalin and mirrors each one to the app log; books-tracking output
 * depends on the trackingBooks flag.
 */
class AppTracker(
    private val appLogger: AppLogger,
    private val caldalinTracker: CaldalinTracker,
    private val features: DevPreferences.Features
) {

    /**
     * Starts with the event id and adds only non-blank fields. For example, product id "42" with a
     * blank status gives "Event: X, Product Id: 42". Alert and add-to-cart events add their own
     * fields after that.
     */
    private fun createLogMessage(event: CaldalinTrackingEvent): String {
        // A StringBuffer is used because the extension that takes pairs is declared on
        // StringBuffer.
        return StringBuffer("Event: ${event.eventId}").apply {
            append(
                "Product Id" to event.productId,
                "Status" to event.viewStatus
            )

            if (event is AlertTrackingEvent) {
                append(
                    "Quantity" to event.alertCount,
                    "Keys" to event.alertMessageKeys,
                    "Values" to event.alertMessageValues
                )
            }

            if (event is AddToCartEvent) {
                append(
                    "FinalNumPages" to event.finalNumberOfPages,
                    "Optimization" to event.imageOptimization,
                    "Background Ids" to event.backgrounds,
                    "Background Count" to event.qtyBackgrounds,
                    "Layout Ids" to event.layouts,
                    "Layout Count" to event.qtyLayouts
                )
            }
        }.toString()
    }

    /**
     * Books-tracking events are written only to the Sawmill debug log, and only when both the flag
     * and Sawmill are enabled. All other events go to AppLogger.
     */
    private fun logEventMessage(tag: String, event: CaldalinTrackingEvent) {
        val message = "[Caldalin] ${createLogMessage(event)}"
        if (event is TrackingBooksEvent) {
            if (isTrackingBooksEnabled()) {
                val sawmill = Sawmill.sawmill
                if (sawmill.isEnabled) {
                    sawmill.mill(tag, LogPriority.DEBUG, message)
                }
            }
        } else {
            appLogger.logMessage(tag, message)
        }
    }

    /**
     * ("Edit", "Photo Book") gives "Edit - Photo Book". A blank name returns the screen name
     * unchanged.
     */
    private fun toScreenName(screenName: String, name: String) = if (!name.isBlank()) {
        "$screenName - $name"
    } else {
        screenName
    }

    fun trackEvent(tag: String, event: CaldalinTrackingEvent) {
        // Only the log line is gated by the books flag; the event itself always goes to Caldalin.
        logEventMessage(tag, event)
        caldalinTracker.trackEvent(tag, event)
    }

    fun trackScreen(tag: String, screen: TrackScreen) {
        val screenName = screen.screenName
        // The log section uses the LogScreen name, which can differ from the Caldalin screen name.
        val logName = screen.logScreen.screenName

        appLogger.logSection(logName)
        appLogger.logMessage(tag, "[Caldalin] Screen Name: $screenName")

        caldalinTracker.trackScreen(tag, screenName)
    }

    fun trackScreen(tag: String, trackScreenInfo: TrackScreenInfo) {
        // Non-UX screens always pass. UX-project screens pass only while trackingBooks is on.
        val componentEnabled = !trackScreenInfo.isUxProject || isTrackingBooksEnabled()
        if (componentEnabled) {
            val screenName = toScreenName(trackScreenInfo.trackScreen.screenName, trackScreenInfo.trackName)
            // A blank logName becomes null, so the elvis falls back to the LogScreen name with the
            // track name appended.
            val logName = trackScreenInfo.logName.ifBlank {
                null
            } ?: toScreenName(trackScreenInfo.trackScreen.logScreen.screenName, trackScreenInfo.trackName)
            // A null trackStatus makes both type and status null. Then no status is logged and the
            // generic trackScreen call is used.
            val type = trackScreenInfo.trackStatus?.type
            val status = trackScreenInfo.trackStatus?.status

            appLogger.logSection(logName)

            val message = buildString {
                append("Screen Name: $screenName")

                if (trackScreenInfo.trackName.isNotBlank()) {
                    append(", Product Name: ${trackScreenInfo.trackName}")
                }

                if (trackScreenInfo.trackId.isNotBlank()) {
                    append(", Product Id: ${trackScreenInfo.trackId}")
                }

                // The status type supplies the label. VIEW appends ", Status: view", while EDIT
                // appends ", Product Status: edit".
                if (status.isNotNullOrBlank()) {
                    val statusType = type?.tag
                    append(", $statusType: $status")
                }
            }
            appLogger.logMessage(tag, "[Caldalin] $message")

            // Only PRODUCT statuses take the product-screen call. SHOPPING_CART statuses and a
            // missing status both go to trackScreen.
            if (type == TrackStatusType.PRODUCT) {
                caldalinTracker.trackProductScreen(tag, screenName, trackScreenInfo.trackId, status)
            } else {
                caldalinTracker.trackScreen(tag, screenName, trackScreenInfo.trackId, status)
            }
        }
    }

    private fun isTrackingBooksEnabled() = features.trackingBooks

    /**
     * Unlike the event and screen methods, this one and the voucher method write nothing to the
     * app log.
     */
    fun trackPurchaseEventAsCustomPage(orderId: String, purchaseEvent: PurchaseEventModel) {
        caldalinTracker.trackPurchaseEvent(orderId, purchaseEvent)
    }

    fun trackVoucherEventAsCustomPage(voucherCode: String) {
        caldalinTracker.trackVoucherCodeTryEvent(voucherCode)
    }
}
