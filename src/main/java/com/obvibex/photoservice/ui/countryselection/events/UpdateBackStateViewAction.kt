/*
 * Tells the view whether to show the back button, based on whether a country was already saved.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewAction

data class UpdateBackStateViewAction(val isBackButtonVisible: Boolean) : ViewAction
