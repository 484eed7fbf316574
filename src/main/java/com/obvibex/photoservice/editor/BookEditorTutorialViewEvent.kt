/*
 * Sealed set of data-free tutorial events, each a singleton object, so handlers match them by
 * identity in a when.
 */
package com.obvibex.photoservice.editor

sealed class BookEditorTutorialViewEvent: ProjectEditorViewEvent() {

    object TutorialOpenPageEditModeClosed : BookEditorTutorialViewEvent()

    object TutorialUsePageEditModeClosed : BookEditorTutorialViewEvent()

    object TutorialUsePageEditModeNotShown : BookEditorTutorialViewEvent()

    object TutorialLongPressClosed : BookEditorTutorialViewEvent()

}
