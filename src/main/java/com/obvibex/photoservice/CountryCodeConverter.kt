package com.obvibex.photoservice

import javax.inject.Inject

/**
 * Converts a country code to a lowercase ISO country code.
 * The code 'uk' is mapped to 'gb'.
 */
class CountryCodeConverter @Inject constructor() {

    fun countryCodeToLowercaseIsoCountryCode(countryCode: String): String {
        // "UK" or "uk" gives "gb", and "DE" gives "de". lowercase() uses Locale.ROOT, so the
        // result does not depend on the device locale.
        return if (countryCode.equals("uk", ignoreCase = true)) {
            "gb"
        } else {
            countryCode.lowercase()
        }
    }
}
