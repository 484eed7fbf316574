/*
 * Tells the view which countries to list and which one, possibly none, to mark selected.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.core.android.ui.ViewAction

data class LoadCountriesViewAction(
    val countries: List<Country>,
    val selectedCountry: Country?
) : ViewAction
