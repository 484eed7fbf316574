/*
 * Moshi-parsed album entry: the id must be present and non-null, while missing title or cover
 * fields become null.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AlbumRemote(
    val id: String,
    val title: String?,
    val coverPhotoBaseUrl: String?,
    val coverPhotoMediaItemId: String?
)
