/*
 * Sealed set of data-free singleton events for edit-mode clicks and stopped scrolling in page edit
 * mode.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorViewEvent: ProjectEditorViewEvent() {

    object PageEditModeClicked : BookEditorViewEvent()

    object DefaultEditModeClicked : BookEditorViewEvent()

    object PageEditModeScrollingStopped : BookEditorViewEvent()

}
