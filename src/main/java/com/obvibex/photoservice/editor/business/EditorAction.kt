/*
 * Lists every event the editor screen can report as a sealed hierarchy, so a when over
 * EditorAction can be exhaustive. Singleton objects stand for events without data, and data
 * classes carry an id, result code, tab, path or option.
 */
package com.obvibex.photoservice.editor.business

import com.obvibex.photoservice.editor.tabs.TabDestination
import com.obvibex.photoservice.editor.tabs.options.Option

sealed class EditorAction {
    /**
     * Holds the project id as a plain Long, unlike the ProjectId type used by EditorSideEffect.
     */
    data class ScreenReady(val projectId: Long) : EditorAction()

    data class ReceivedResultsFromImagePicker(val resultCode: Int?) : EditorAction()

    object AddToShoppingCart : EditorAction()
    object Back : EditorAction()
    data class TabClicked(val tabDestination: TabDestination) : EditorAction()

    object TabClosed : EditorAction()

    object SelectAll : EditorAction()
    object DeselectAll : EditorAction()
    object UndoClicked : EditorAction()
    object RedoClicked : EditorAction()
    object AddImagesClicked : EditorAction()
    /**
     * Images are keyed by their path string, and ImageUnselected uses the same key.
     */
    data class ImageSelected(val path: String) : EditorAction()
    data class ImageUnselected(val path: String) : EditorAction()
    object DeleteSelectedImagesClicked : EditorAction()

    data class OptionClicked(val option: Option) : EditorAction()
}
