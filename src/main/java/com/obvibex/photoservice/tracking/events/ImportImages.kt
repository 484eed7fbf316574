/*
 * Holds the data for an image-import tracking event. The counts and sources are strings, and the
 * album fields are optional.
 */
package com.obvibex.photoservice.tracking.events

import com.obvibex.photoservice.core.extensions.isNotNullOrBlank

data class ImportImages @JvmOverloads constructor(
    override val eventId: String,
    override val productId: String,
    val qtyPhotosImported: String,
    val photoSources: String,
    val albumType: String? = null,
    val qtyAlbumType: String? = null
) : CaldalinTrackingEvent(eventId, productId) {
    /**
     * Returns true only when both optional album fields pass isNotNullOrBlank, so a null default
     * on either one gives false.
     */
    fun hasCuratedMomentsParams() = albumType.isNotNullOrBlank() && qtyAlbumType.isNotNullOrBlank()
}
