/*
 * Callback that, when invoked, tells the fragment's view model that the page edit mode tutorial
 * was closed.
 */
package com.obvibex.photoservice.book

import com.obvibex.photoservice.editor.BookEditorTutorialViewEvent

class BookEditorUsePageEditModeTutorialCallback(private val fragment: BookEditorFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.projectEditorViewModel.dispatch(BookEditorTutorialViewEvent.TutorialUsePageEditModeClosed)
    }
}
