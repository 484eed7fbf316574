/*
 * Lists the one-shot commands sent to the project editor screen as ViewAction values. Commands
 * without data are singletons, and commands that need data carry it as constructor fields.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.tracking.events.AddToCartEvent
import com.obvibex.photoservice.ui.ImageImportProgress

/**
 * Because the class is sealed, every subclass is declared here, so a when over
 * ProjectEditorViewAction can be checked for exhaustiveness.
 */
sealed class ProjectEditorViewAction : ViewAction {

    object RefreshSettings : ProjectEditorViewAction()

    class RefreshAfterLayoutChange(val pageIndex: Int) : ProjectEditorViewAction()

    object RefreshAfterColorSchemeChange : ProjectEditorViewAction()

    object ScrollToBottom : ProjectEditorViewAction()

    object ShowImportDialog : ProjectEditorViewAction()

    object HideImportProgressDialog : ProjectEditorViewAction()

    class UpdateImportProgressDialog(val progress: ImageImportProgress) : ProjectEditorViewAction()

    object ShowSaveProjectDialog : ProjectEditorViewAction()

    object HideSaveProjectDialog : ProjectEditorViewAction()

    class NavigateToProjectList(val projectId: Long) : ProjectEditorViewAction()

    /**
     * Carries the project id and the add-to-cart tracking event; ProjectEditorViewActionHandler
     * calls navigateToUpselling without reading either.
     */
    class NavigateToUpselling(
        val projectId: Long,
        val addToCartEvent: AddToCartEvent,
    ) : ProjectEditorViewAction()

    object NavigateToShoppingCart : ProjectEditorViewAction()

    object HideSnackbar : ProjectEditorViewAction()

    object ShowTutorialLongPress : ProjectEditorViewAction()

    object ShowTutorialOpenPageEditMode : ProjectEditorViewAction()

    object ShowTutorialUsePageEditMode : ProjectEditorViewAction()
}
