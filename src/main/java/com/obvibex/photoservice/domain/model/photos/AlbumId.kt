/*
 * Wraps an album identifier string in its own type.
 */
package com.obvibex.photoservice.domain.model.photos

@JvmInline
value class AlbumId(
    val value: String
) {
    companion object {
        /**
         * Maps null to null.
         */
        fun from(id: String?): AlbumId? {
            return id?.let { AlbumId(it) }
        }
    }
}
