/*
 * Wraps a cover photo's media item identifier as a distinct type.
 */
package com.obvibex.photoservice.domain.model.photos

@JvmInline
value class CoverPhotoMediaItemId(
    val value: String
) {
    companion object {
        /**
         * Null input yields null.
         */
        fun from(id: String?): CoverPhotoMediaItemId? {
            return id?.let { CoverPhotoMediaItemId(it) }
        }
    }
}
