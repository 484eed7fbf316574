/*
 * Input to AppTracker.trackScreen. @JvmOverloads gives Java callers constructors without
 * trackStatus and isUxProject.
 */
package com.obvibex.photoservice.tracking

data class TrackScreenInfo @JvmOverloads constructor(
    val logName: String,
    val trackId: String,
    val trackName: String,
    val trackScreen: TrackScreen,
    val trackStatus: TrackStatus? = null,
    val isUxProject: Boolean = false
)
