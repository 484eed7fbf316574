/*
 * Follows a new user through country selection with the app's own country provider. The user loads
 * the seeded list, starts with no selection, picks a country, saves it to the shared country
 * controller, and reloads. In these steps canSaveSelectedCountry is false with no selection or
 * with the saved country selected, and true for any other selected country.
 */
package com.obvibex.photoservice.ui.countryselection

import com.obvibex.photoservice.App
import com.obvibex.photoservice.providers.AppCountryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CountrySelectionInteractorTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val interactor = CountrySelectionInteractor(app.appInjector.countryProvider as AppCountryProvider)

    @Test
    fun aNewUserPicksACountryFromTheSeededListAndItIsSaved() {
        // A fresh install offers fifteen seeded countries. Comparing sets ignores their order.
        val fresh = interactor.loadCountries()
        assertEquals(
            setOf("at", "be", "ch", "de", "dk", "es", "fi", "fr", "ie", "it", "lu", "nl", "no", "se", "uk"),
            fresh.countries.map { it.isoAlpha2Code }.toSet()
        )
        assertNull(fresh.selectedCountry)
        assertFalse(fresh.hasSavedCountry)
        assertFalse(interactor.canSaveSelectedCountry())

        interactor.selectedCountry = fresh.countries.single { it.isoAlpha2Code == "de" }
        assertTrue(interactor.canSaveSelectedCountry())
        assertTrue(interactor.saveSelectedCountry())
        // The save reaches the app's shared country controller, so other parts of the app see the
        // new country, not only the interactor.
        assertEquals("de", app.countryController.country.isoAlpha2Code)

        // After reloading, the saved country comes back as the selection, and that makes
        // canSaveSelectedCountry false again.
        val saved = interactor.loadCountries()
        assertEquals("de", saved.selectedCountry?.isoAlpha2Code)
        assertTrue(saved.hasSavedCountry)
        // the saved country itself can't be saved again; another one can
        assertFalse(interactor.canSaveSelectedCountry())
        interactor.selectedCountry = saved.countries.single { it.isoAlpha2Code == "ch" }
        assertTrue(interactor.canSaveSelectedCountry())
    }
}
