/*
 * Holds the relative API paths and the base URL that they are resolved against.
 */
package com.obvibex.photoservice.api

import com.obvibex.photoservice.DevModeBridge

object Requests {
    private const val BASE_URL = "api.photolab.example/"
    private const val BASE_URL_TEST = "testapi.photolab.example/"
    private const val SCHEME = "https://"

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's own path.
     */
    const val VOUCHER_VALIDATE = "checkout/v1/cart/validatevouchers"
    const val UPLOAD_PROJECT = "upload/v1/upload/project"
    const val UPLOAD_IMAGE = "upload/v1/upload/image"
    const val PRODUCT_PRICES = "product/v1/product"
    const val CUSTOMER_KNOWN = "customer/v1/known"
    const val CUSTOMER_NEWSLETTER_SUBSCRIPTION = "customer/v1/newslettersubscription"
    const val CUSTOMER_VALIDATE_ADDRESS = "customer/v1/address/validate"
    const val CHECKOUT_ORDER = "checkout/v1/order"
    const val CHECKOUT_ORDER_SUMMARY = "checkout/v1/cart/summary"
    const val CHECKOUT_PAYMENT_ID = "api/checkout/v1/payment/id"
    const val CHECKOUT_PAYMENT_CONFIGURATION = "api/checkout/v1/payment/configuration"

    private const val CUSTOMER_BASE = "customer/v1/"
    private const val UPLOAD_BASE = "upload/v1/upload/"
    private const val CHECKOUT_CART_BASE = "checkout/v1/cart/"
    private const val CHECKOUT_PAYMENT_BASE = "api/checkout/v1/payment/"

    /**
     * The system property photoservice.baseUrl (ending in '/') points the app at another server,
     * such as the local stand-in backend; without it the live or test host is used.
     */
    fun getBaseUrl(): String {
        return System.getProperty("photoservice.baseUrl") ?: SCHEME + if (DevModeBridge.buildFlags.isDevModeEnabled) {
            BASE_URL_TEST
        } else {
            BASE_URL
        }
    }
}
