/*
 * Holds the user's pending country choice between loading, selecting and saving, with
 * AppCountryProvider as the source of the list and the saved country. loadCountries resets the
 * choice to the saved country. canSaveSelectedCountry compares the choice with a freshly read
 * saved country, and saveSelectedCountry stores the choice's code.
 */
package com.obvibex.photoservice.ui.countryselection

import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.providers.AppCountryProvider
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesRequest
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesResponse
import javax.inject.Inject

class CountrySelectionInteractor @Inject constructor(
    val countryProvider: AppCountryProvider
)
{
    var selectedCountry: Country? = null

    /**
     * Countries are compared by ISO code. For example, saved DE and selected FR gives true,
     * selected DE gives false, and no selection gives false. With no saved country, any selection
     * gives true.
     */
    fun canSaveSelectedCountry(): Boolean {
        val savedCountry = countryProvider.getCountriesAndSavedCountry().second
        val selectedCode = selectedCountry?.isoAlpha2Code
        return selectedCode != null && selectedCode != savedCountry?.isoAlpha2Code
    }

    fun loadCountries(request: LoadCountriesRequest = LoadCountriesRequest()): LoadCountriesResponse {
        val result = countryProvider.getCountriesAndSavedCountry()

        // Any earlier unsaved selection is replaced by the saved country, or by null if none is
        // saved.
        selectedCountry = result.second

        return LoadCountriesResponse(
            countries = result.first,
            selectedCountry = result.second,
            hasSavedCountry = result.second != null,
            request = request
        )
    }

    fun saveSelectedCountry(): Boolean {
        // With no selection, the provider is not called and false is returned. Otherwise the
        // provider's own result is returned.
        val isoAlpha2Code = selectedCountry?.isoAlpha2Code ?: return false
        return countryProvider.saveCountry(isoAlpha2Code)
    }
}
