/*
 * Builds a TrackingInfo from an integer id, reusing the id as text for the editor ids only when
 * their flags allow it.
 */
@file:JvmName("TrackingInfoKt")

package com.obvibex.photoservice.data.products.tracking

/**
 * The UX editor id needs both flags; for example, id 7 with only isUxProject true leaves both
 * editor ids null.
 */
fun trackingOf(
    id: Int,
    name: String,
    loggingName: String = name,
    canEditorChangeIds: Boolean = false,
    isUxProject: Boolean = false
): TrackingInfo =
    TrackingInfo(
        id = id.toString(),
        name = name,
        loggingName = loggingName,
        editorTrackingId = if (canEditorChangeIds) id.toString() else null,
        uxEditorTrackingId = if (canEditorChangeIds && isUxProject) id.toString() else null
    )
