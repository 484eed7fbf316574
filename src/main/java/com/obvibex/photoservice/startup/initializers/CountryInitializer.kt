/*
 * Prepares the stored country at startup. Legacy country preferences are migrated first, so the
 * controller's load into memory reads storage after the migration. init always returns true.
 */
package com.obvibex.photoservice.startup.initializers

import android.app.Application

import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.photoservice.preferences.LegacyCountryPreferencesMigrator
import com.obvibex.photoservice.startup.Initializer

class CountryInitializer(
    private val countryController: CountryController,
    private val legacyCountryPreferencesMigrator: LegacyCountryPreferencesMigrator
) : Initializer {
    override fun init(application: Application): Boolean {
        legacyCountryPreferencesMigrator.migrateFromCountryIdToCountryCode()
        countryController.loadStoredCountryIntoMemory()
        return true
    }
}
