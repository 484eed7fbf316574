/*
 * Statuses attached to tracked screens. The type of each one picks its log label and decides
 * whether AppTracker calls trackProductScreen or trackScreen.
 */
package com.obvibex.photoservice.tracking

enum class TrackStatus(val status: String, val type: TrackStatusType) {
    AUTOFILL("autofill", TrackStatusType.PRODUCT),
    EDIT("edit", TrackStatusType.PRODUCT),
    CONFIRMED("conf", TrackStatusType.SHOPPING_CART),
    IMAGE_SELECT("imageSelect", TrackStatusType.PRODUCT),
    VIEW("view", TrackStatusType.SHOPPING_CART),
    UPSELL("upsell", TrackStatusType.PRODUCT)
}
