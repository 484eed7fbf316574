/*
 * Describes where the current country and its ISO codes come from, and lets listeners register for
 * changes to the country.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.model.Country

interface CountryProvider {
    val country: Country
    fun getCountryId(): Long?
    fun hasCountry(): Boolean
    fun addOnChangeListener(listener: OnCountryChangedListener)
    fun removeOnChangeListener(listener: OnCountryChangedListener)
    val currentBusinessUnitIsoCountryCodes: List<String>

    /** Returns the IsoAlpha2Code of the user's current country. */
    val isoAlpha2CountryCode: String
}
