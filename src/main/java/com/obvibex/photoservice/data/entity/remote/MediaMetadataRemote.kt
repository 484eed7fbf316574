/*
 * Holds a required creation time plus untyped photo and video payloads.
 */
package com.obvibex.photoservice.data.entity.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaMetadataRemote(
        val creationTime: String,
        val photo: Any?,
        val video: Any?
)
