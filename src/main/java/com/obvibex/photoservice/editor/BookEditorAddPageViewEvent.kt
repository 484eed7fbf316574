/*
 * Sealed set of add-page events from the book editor view; the objects carry no data, while
 * AddPage and AddPageConfirmed carry a double-page index.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorAddPageViewEvent: ProjectEditorViewEvent() {

    object AddMultiplePages : BookEditorAddPageViewEvent()

    object AddPageCanceled : BookEditorAddPageViewEvent()

    data class AddPage(
            val doublePageIndex: Int
    ) : BookEditorAddPageViewEvent()

    data class AddPageConfirmed(
            val doublePageIndex: Int
    ) : BookEditorAddPageViewEvent()
}
