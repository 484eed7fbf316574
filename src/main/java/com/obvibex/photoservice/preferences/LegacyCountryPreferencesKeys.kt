/*
 * Holds the preferences key under which the old numeric country id is stored.
 */
package com.obvibex.photoservice.preferences

object LegacyCountryPreferencesKeys {
    const val COUNTRY_ID = "selectedCountry"
}
