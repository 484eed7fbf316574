/*
 * Holds three nullable search fields, which Moshi reads and writes through a generated JSON
 * adapter.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItemsSearchParamsRemote(
        val albumId: String?,
        val pageSize: Int?,
        val pageToken: String?
)
