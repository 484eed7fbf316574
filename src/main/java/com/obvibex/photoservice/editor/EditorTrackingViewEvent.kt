/*
 * Lists the tracking events the editor can emit as ViewEvents: an edit screen hit, a section id,
 * the overview-mode state and the content warnings shown in an alert dialog.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.model.ProjectContentWarning

sealed class EditorTrackingViewEvent : ViewEvent {
    /**
     * A singleton object, because it carries no data.
     */
    object TrackEditScreenEvent : EditorTrackingViewEvent()

    data class SectionTrackingViewEvent(val sectionEventId: String) : EditorTrackingViewEvent()

    data class OverviewTrackingViewEvent(val isOverviewMode: Boolean) : EditorTrackingViewEvent()

    data class AlertDialogViewEvent(val dialogWarnings: Map<ProjectContentWarning, Long>) : EditorTrackingViewEvent()
}
