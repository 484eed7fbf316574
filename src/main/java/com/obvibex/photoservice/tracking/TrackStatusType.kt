/*
 * tag is the label AppTracker writes before the status in screen log messages, such as "Product
 * Status".
 */
package com.obvibex.photoservice.tracking

import com.obvibex.photoservice.tracking.caldalin.CaldalinParams

enum class TrackStatusType(val productStatus: String, val tag: String) {
    SHOPPING_CART("st", "Status"),
    PRODUCT(CaldalinParams.Page.PRODUCT_STATUS, "Product Status")
}
