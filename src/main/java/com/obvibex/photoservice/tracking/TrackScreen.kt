/*
 * Each entry pairs the name sent to Caldalin with the LogScreen whose name titles the log section.
 * AppTracker uses screenName both for the tracker call and for the logged message. It uses
 * logScreen.screenName for logSection, and the TrackScreenInfo path may append a track name to
 * either one.
 */
package com.obvibex.photoservice.tracking

import com.obvibex.photoservice.logger.LogScreen

/**
 * screenName is the Caldalin page name and need not match the constant, e.g. SHOPPING_CART is sent
 * as "Cart"; logScreen picks the log section.
 */
enum class TrackScreen(val screenName: String, val logScreen: LogScreen) {
    ADDRESS("Address", LogScreen.ADDRESS),
    AUTOFILL("Autofill", LogScreen.AUTOFILL),
    CONFIGURATOR("Configurator", LogScreen.CONFIGURATOR),
    CONFIRMATION("Confirmation", LogScreen.CONFIRMATION),
    EDIT("Edit", LogScreen.EDIT),
    HOME("Home", LogScreen.HOME),
    IMAGE_SELECTION("Image Selection", LogScreen.IMAGE_SELECTION),
    PAYMENT("Payment", LogScreen.PAYMENT),
    PRODUCT_PAGE("Product Page", LogScreen.PRODUCT_PAGE),
    PROJECTS("Projects", LogScreen.PROJECTS),
    SHOPPING_CART("Cart", LogScreen.SHOPPING_CART),
    SUMMARY("Summary", LogScreen.SUMMARY),
    TEMPLATE_SELECTION("Template Selection", LogScreen.TEMPLATE_SELECTION),
    TYPE_SELECTION("Type Selection", LogScreen.TYPE_SELECTION),
    UPLOAD("Upload", LogScreen.UPLOAD),
    /**
     * Sent as "Upsell", while the log section comes from LogScreen.UPSELLING.
     */
    UPSELLING("Upsell", LogScreen.UPSELLING),
    CURATED_MOMENTS_ALBUM("Curated Moments Album", LogScreen.CURATED_MOMENTS_ALBUM),
    DEVICE_PHOTOS_ALBUM("Device Photos Album", LogScreen.DEVICE_PHOTOS_ALBUM)
}
