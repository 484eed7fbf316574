/*
 * Emitted after a successful save; tells the view to restart the app.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewAction

class RestartAppViewAction : ViewAction
