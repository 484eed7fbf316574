/*
 * View event with no fields, so its type alone is its whole meaning.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewEvent

class UpdateSaveStateViewEvent : ViewEvent
