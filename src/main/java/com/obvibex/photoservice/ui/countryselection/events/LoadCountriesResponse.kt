/*
 * Load result: all countries, the current selection or null, and whether a country is already
 * saved, plus the request answered.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.ui.common.actions.Request
import com.obvibex.photoservice.ui.common.actions.Response

data class LoadCountriesResponse(
    val countries: List<Country>,
    val selectedCountry: Country?,
    val hasSavedCountry: Boolean,
    override val request: Request
) : Response
