/*
 * Sealed set of remove-page events from the view, mirroring the remove-page actions; the
 * single-page events and their confirmations carry the double-page index of their target.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorRemovePageViewEvent : ProjectEditorViewEvent() {

    object RemoveMultiplePages : BookEditorRemovePageViewEvent()

    object RemoveMultiplePagesConfirmed : BookEditorRemovePageViewEvent()

    data class RemovePage(
            val doublePageIndex: Int
    ) : BookEditorRemovePageViewEvent()

    data class RemovePageMinPageCountConfirmed(
            val doublePageIndex: Int
    ) : BookEditorRemovePageViewEvent()

    data class RemovePageConfirmed(
            val doublePageIndex: Int
    ) : BookEditorRemovePageViewEvent()
}
