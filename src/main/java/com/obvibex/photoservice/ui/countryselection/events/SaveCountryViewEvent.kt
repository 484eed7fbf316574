/*
 * Asks the view model to save the selected country; carries no data.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewEvent

class SaveCountryViewEvent : ViewEvent
