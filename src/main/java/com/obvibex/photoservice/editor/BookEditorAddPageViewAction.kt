/*
 * Sealed actions the book editor emits while adding pages: dialogs for multi-page additions and
 * the page limit, and snackbars reporting added or moved pages, with counts and page numbers as
 * payload.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorAddPageViewAction : ProjectEditorViewAction() {

    data class ShowAddMultiplePagesDialog(
        val singlePageAddCount: Int,
        val doublePageIndex: Int
    ) : BookEditorAddPageViewAction()

    data class ShowAddedPagesSnackbar(
        val singlePageCount: Int
    ) : BookEditorAddPageViewAction()

    object ShowAddedPagesAndOneMovedSnackbar : BookEditorAddPageViewAction()

    data class ShowMovedPageFromEndSnackbar(
        val leftPageNumber: Int,
        val rightPageNumber: Int
    ) : BookEditorAddPageViewAction()

    object ShowMaxPageCountDialog : BookEditorAddPageViewAction()

}
