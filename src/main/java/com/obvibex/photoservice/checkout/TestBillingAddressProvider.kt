/*
 * Top-level lookup by country code that returns null for every input, so it never yields an
 * address.
 */
package com.obvibex.photoservice.checkout

fun from(countryCode: String): TestBillingAddress? = null
