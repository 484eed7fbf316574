/*
 * Value type for a billing address used in test mode.
 */
package com.obvibex.photoservice.checkout

/**
 * Only county and additionalAddress are optional; the latter defaults to a fixed marker.
 */
data class TestBillingAddress(
    val countryCode: String,
    val street: String,
    val city: String,
    val postalCode: String,
    val county: String = "",
    val additionalAddress: String = "TESTMODE"
)
