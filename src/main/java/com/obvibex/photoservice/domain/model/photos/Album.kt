/*
 * Holds one album; title and cover fields may be null.
 */
package com.obvibex.photoservice.domain.model.photos

data class Album(
    val id: AlbumId,
    val title: String?,
    val coverPhotoBaseUrl: String?,
    val coverPhotoMediaItemId: CoverPhotoMediaItemId?
) {
    /**
     * Null when no cover item is set.
     */
    val coverPhotoMediaItemIdString: String?
        get() = coverPhotoMediaItemId?.value

    val idString: String
        get() = id.value
}
