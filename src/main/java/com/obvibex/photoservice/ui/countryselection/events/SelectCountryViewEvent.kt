/*
 * Carries the country the user picked; the view model stores it as the interactor's selection.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.libs.core.datamodel.Country
import com.obvibex.photoservice.core.android.ui.ViewEvent

data class SelectCountryViewEvent(val country: Country) : ViewEvent
