/*
 * Editor view events, with ScreenCreated as the sole singleton event.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.core.android.ui.ViewEvent

sealed class ProjectEditorViewEvent : ViewEvent {

    object ScreenCreated : ProjectEditorViewEvent()
}
