/*
 * Maps a country code to a legal form, and throws IllegalStateException when no entry lists that
 * code.
 */
package com.obvibex.photoservice.providers

enum class LegalForm(val id: String, val countryCodes: List<String>) {
    AG(
        id = "ag",
        countryCodes = listOf("CH")
    ),
    GMBH(
        id = "gmbh",
        countryCodes = listOf("AT", "BE", "DE", "ES", "FR", "IE", "IT", "LU", "NL", "UK")
    ),
    OY(
        id = "oy",
        countryCodes = listOf("DK", "FI", "NO", "SE")
    );

    companion object {
        fun ofCountryCode(countryCode: String): LegalForm {
            return LegalForm.entries.find {
                // Only the input is uppercased, so "de" matches GMBH because the stored codes are
                // all uppercase.
                it.countryCodes.contains(countryCode.uppercase())
            } ?: error("No legal form found for \"$countryCode\"")
        }
    }
}
