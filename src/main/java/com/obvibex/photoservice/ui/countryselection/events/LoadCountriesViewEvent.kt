/*
 * Asks the view model to load the country list; carries no data.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewEvent

class LoadCountriesViewEvent() : ViewEvent
