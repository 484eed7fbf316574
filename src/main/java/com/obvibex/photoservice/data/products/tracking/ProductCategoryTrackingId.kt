/*
 * Holds one fixed TrackingInfo per top-level product category. Each is built once by trackingOf,
 * from a numeric id, a name and a loggingName, when the object is first accessed.
 */
package com.obvibex.photoservice.data.products.tracking

object ProductCategoryTrackingId {
    val books: TrackingInfo =
        trackingOf(
            id = 1313,
            name = "Photo Books",
            loggingName = "Books"
        )

    val calendars: TrackingInfo =
        trackingOf(
            id = 1315,
            name = "Photo Calendars",
            loggingName = "Calendars"
        )

    val cards: TrackingInfo =
        trackingOf(
            id = 1314,
            name = "Photo Greeting Cards",
            loggingName = "Cards"
        )

    val gifts: TrackingInfo =
        trackingOf(
            id = 141,
            name = "Photo Gifts",
            loggingName = "Gifts"
        )

    /**
     * Uses id 1225 and the name Digital Photos, the same pair as
     * ProductFamilyTrackingId.Photos.digitalPrints. Only loggingName differs.
     */
    val photos: TrackingInfo =
        trackingOf(
            id = 1225,
            name = "Digital Photos",
            loggingName = "Photos"
        )

    val wallDecorations: TrackingInfo =
        trackingOf(
            id = 1414,
            name = "Wall Decorations",
            loggingName = "Wall Decorations"
        )
}
