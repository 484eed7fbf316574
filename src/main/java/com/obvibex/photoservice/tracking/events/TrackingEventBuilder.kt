/*
 * Turns editor state into analytics events for the add-to-cart step and for content warnings. Page
 * colors, layout names and warning counts are each grouped and flattened into two semicolon-joined
 * strings, one holding the names and one holding the matching counts in the same order. Because of
 * this, the two fields of each event line up position by position.
 */
package com.obvibex.photoservice.tracking.events

import com.obvibex.photoservice.model.ProjectContentWarning
import com.obvibex.photoservice.tracking.events.TrackingEventIds.Editor.AddToCartCheckout
import com.obvibex.photoservice.util.Colors

class TrackingEventBuilder {
    private fun createColorPairs(pageColors: List<Int>): Pair<String, String> {
        // Colors without a tracking name are dropped, so they appear in neither string; for
        // example, tracking names red, blue, red yield "red;blue" and "2;1", in order of first
        // appearance.
        val colorsList = pageColors
            .mapNotNull { Colors.getTrackingName(it) }

        val colorsCount = colorsList
            .groupingBy { it }.eachCount()

        val colors = colorsCount.keys
            .joinToString(";")

        val quantities = colorsCount.values
            .joinToString(";")

        return colors to quantities
    }

    /**
     * This uses the same grouping as the colors but filters nothing, and an empty list yields two
     * empty strings.
     */
    private fun getLayoutNamesAndCount(layoutNames: List<String>): Pair<String, String> {
        val layoutsCountInList = layoutNames
            .groupingBy { it }
            .eachCount()

        val layoutsInList = layoutsCountInList.keys
            .joinToString(";")

        val layoutsCount = layoutsCountInList.values
            .joinToString(";")

        return layoutsInList to layoutsCount
    }

    fun createAddToCartEvent(
        productId: String,
        pageColors: List<Int>,
        pageLayouts: List<String>,
        numPages: Int,
        isImageOptimizationEnabled: Boolean
    ): AddToCartEvent {
        val (colorsList, colorsCount) = createColorPairs(pageColors)
        val (layoutsList, layoutsCount) = getLayoutNamesAndCount(pageLayouts)

        // The flag becomes "0" when optimization is disabled and "1" when it is enabled.
        val imageOptimisationFlag = AddToCartCheckout.imageOptimizationDisabled
            .takeIf { !isImageOptimizationEnabled } ?: AddToCartCheckout.imageOptimizationEnabled

        return AddToCartEvent(
            eventId = AddToCartCheckout.addToCart,
            productId = productId,
            viewStatus = AddToCartCheckout.add,
            finalNumberOfPages = numPages.toString(),
            imageOptimization = imageOptimisationFlag,
            layouts = layoutsList,
            qtyLayouts = layoutsCount,
            backgrounds = colorsList,
            qtyBackgrounds = colorsCount,
        )
    }

    fun createAlertTrackingEvent(
        eventId: String,
        productId: String,
        warnings: Map<ProjectContentWarning, Long>
    ): AlertTrackingEvent {
        // Warnings counted zero are removed first, so only types that actually occur appear in the
        // keys and quantities, which share the map's iteration order.
        val filteredWarnings = warnings.filterValues { it > 0 }

        val types = filteredWarnings.keys
            .joinToString(separator = ";", transform = { it.trackId })

        val quantities = filteredWarnings.values
            .joinToString(";")


        return AlertTrackingEvent(
            eventId = eventId,
            productId = productId,
            viewStatus = null,
            alertMessageKeys = types,
            alertMessageValues = quantities,
            alertCount = "1",
        )
    }


}
