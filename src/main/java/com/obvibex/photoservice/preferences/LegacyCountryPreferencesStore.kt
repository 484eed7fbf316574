/*
 * Reads the legacy country id as a Long from SharedPreferences.
 */
package com.obvibex.photoservice.preferences

import android.content.SharedPreferences

class LegacyCountryPreferencesStore(val sharedPreferences: SharedPreferences) {
    /**
     * Reports -1 when the key is absent.
     */
    val legacyCountryId
        get() = sharedPreferences
            .getLong(LegacyCountryPreferencesKeys.COUNTRY_ID, -1L)

    companion object {
        const val PREFERENCES_NAME = "appstatus.prefs"
    }
}
