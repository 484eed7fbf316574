/*
 * Names app screens, each with the readable label held in screenName for use in log text.
 */
package com.obvibex.photoservice.logger

enum class LogScreen(val screenName: String) {
    ADDRESS("Address"),
    AUTOFILL("Autofill"),
    CONFIGURATOR("Configurator"),
    CONFIRMATION("Confirmation"),
    EDIT("Edit"),
    HOME("Home"),
    IMAGE_SELECTION("Image Selection"),
    PAYMENT("Payment"),
    PRODUCT_PAGE("Product Page"),
    PROJECTS("Projects"),
    /**
     * The label "Cart" differs from the constant name.
     */
    SHOPPING_CART("Cart"),
    SUMMARY("Summary"),
    TEMPLATE_SELECTION("Template Selection"),
    TYPE_SELECTION("Type Selection"),
    UPLOAD("Upload"),
    UPSELLING("Upselling"),
    CURATED_MOMENTS_ALBUM("Curated Moments Album"),
    DEVICE_PHOTOS_ALBUM("Device Photos Album");
}
