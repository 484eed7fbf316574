/*
 * Carries whether the save button should be enabled, as a view action.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.core.android.ui.ViewAction

data class UpdateSaveStateViewAction(
        val isSaveButtonEnabled: Boolean
) : ViewAction
