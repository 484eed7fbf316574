/*
 * Holds one media item: its id, base URL and nested metadata, all required.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemRemote(
    val id: String,
    val baseUrl: String,
    val mediaMetadata: MediaMetadataRemote
)
