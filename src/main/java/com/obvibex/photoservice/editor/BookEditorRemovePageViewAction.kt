/*
 * Sealed set of five remove-page actions sent to the view, so a when over them must cover each
 * case.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorRemovePageViewAction: ProjectEditorViewAction() {

    /**
     * Snackbar and multi-page dialog counts are in single pages, while the single-page dialogs
     * name their target by double-page index.
     */
    data class ShowRemovedPagesSnackbar(
            val singlePageCount: Int
    ) : BookEditorRemovePageViewAction()

    data class ShowRemoveMultiplePagesDialog(
            val singlePageCount: Int
    ) : BookEditorRemovePageViewAction()

    data class ShowRemovePageMinPageCountDialog(
            val doublePageIndex: Int
    ) : BookEditorRemovePageViewAction()

    data class ShowRemovePageDialog(
            val doublePageIndex: Int
    ) : BookEditorRemovePageViewAction()

    object ShowClearedPageAndMovedToEndSnackbar : BookEditorRemovePageViewAction()
}
