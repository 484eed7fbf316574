/*
 * Gives a media item's string identifier its own distinct type.
 */
package com.obvibex.photoservice.domain.model.photos

@JvmInline
value class MediaItemId(
    val value: String
)
