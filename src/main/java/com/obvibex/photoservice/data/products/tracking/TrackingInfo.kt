/*
 * Holds a product's tracking id, names and optional editor ids, which default to null.
 */
package com.obvibex.photoservice.data.products.tracking

data class TrackingInfo(
    val id: String,
    val name: String,
    val loggingName: String,
    val editorTrackingId: String? = null,
    val uxEditorTrackingId: String? = null
)
