/*
 * Routes editor view actions to a ViewActions callback supplied by the screen. Only four action
 * types are mapped, and any other ViewAction passes through with no effect.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.ui.common.handlers.ViewActionHandler

class ProjectEditorViewActionHandler(
    private val handler: ViewActions
) : ViewActionHandler {

    override fun handleViewAction(viewAction: ViewAction) {
        // The when is a statement with no else branch, so unmatched actions are ignored, including
        // most ProjectEditorViewAction types.
        when (viewAction) {
            is ProjectEditorViewAction.ShowSaveProjectDialog -> handler.showSaveProjectOverlay()
            is ProjectEditorViewAction.HideSaveProjectDialog -> handler.hideSaveProjectOverlay()
            is ProjectEditorViewAction.NavigateToShoppingCart -> handler.navigateToShoppingCart()
            is ProjectEditorViewAction.NavigateToUpselling -> handler.navigateToUpselling()
        }
    }

    interface ViewActions {

        fun showSaveProjectOverlay()

        fun hideSaveProjectOverlay()

        fun navigateToShoppingCart()

        fun navigateToUpselling()
    }
}
