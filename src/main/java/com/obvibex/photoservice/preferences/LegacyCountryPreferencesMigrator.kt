/*
 * Converts a stored legacy country id into an ISO alpha-2 country code in the user preferences,
 * doing nothing once a code exists.
 */
package com.obvibex.photoservice.preferences

import com.obvibex.libs.core.datamodel.CountryDao

class LegacyCountryPreferencesMigrator(
    private val countryDao: CountryDao,
    private val legacyCountryPreferences: LegacyCountryPreferences,
    private val userPreferences: UserPreferences
) {
    fun migrateFromCountryIdToCountryCode() {
        // An already set code wins, so repeated calls never overwrite it.
        if (userPreferences.app.countryCode != null) return

        val legacyCountryId = legacyCountryPreferences.legacyCountryId ?: return
        val countryCode = getCountry(legacyCountryId)?.isoAlpha2Code
        // If the DAO finds no country, null is written and countryCode stays null, so a later call
        // tries the lookup again.
        userPreferences.app.countryCode = countryCode
    }

    private fun getCountry(countryId: Long) = countryDao.load(countryId)
}
