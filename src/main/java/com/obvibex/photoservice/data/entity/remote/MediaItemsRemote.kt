/*
 * Holds one page of media items plus an optional token for the following page.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemsRemote(
    val mediaItems: List<MediaItemRemote> = emptyList(),
    val nextPageToken: String?
)
