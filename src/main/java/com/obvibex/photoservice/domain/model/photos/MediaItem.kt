/*
 * Describes one media item, deriving a string id and a photo flag.
 */
package com.obvibex.photoservice.domain.model.photos

data class MediaItem(
    val id: MediaItemId,
    val baseUrl: String,
    val mediaMetadata: MediaMetadata,
    val timestamp: Long,
    val creation: String
) {
    val idString: String
        get() = id.value

    /**
     * Video items report false.
     */
    val isPhoto: Boolean
        get() = mediaMetadata.type is MediaMetadata.Type.Photo
}
