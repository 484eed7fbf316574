/*
 * Reports an editor screen view to the app tracker, tagged with this class's simple name and using
 * fixed screen info for the edit screen.
 */
package com.obvibex.photoservice.editor.business

import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.TrackScreen
import com.obvibex.photoservice.tracking.TrackScreenInfo
import com.obvibex.photoservice.tracking.TrackStatus
import javax.inject.Inject

class EditorTracker @Inject constructor(
    private val appTracker: AppTracker,
) {

    fun trackScreenView(project: Project) {
        // Only digital prints projects are supported; any other project type throws
        // UnsupportedOperationException before anything is tracked.
        if (project !is DigitalPrintsProject) {
            throw UnsupportedOperationException()
        }
        appTracker.trackScreen(
            TAG, TrackScreenInfo(
                logName = "Editor - 1225",
                trackId = "1225",
                trackName = "",
                trackScreen = TrackScreen.EDIT,
                trackStatus = TrackStatus.EDIT,
                isUxProject = false
            )
        )
    }

    companion object {
        /**
         * Serves as the tag passed with every tracked screen.
         */
        private val TAG = EditorTracker::class.simpleName!!
    }
}
