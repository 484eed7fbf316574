/*
 * Moshi-parsed page of albums; an absent albums key gives an empty list, and an absent
 * nextPageToken gives null.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AlbumsRemote(
    val albums: List<AlbumRemote> = emptyList(),
    val nextPageToken: String?
)
