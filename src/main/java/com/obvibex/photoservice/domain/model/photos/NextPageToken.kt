/*
 * Wraps a paging token string in its own type.
 */
package com.obvibex.photoservice.domain.model.photos

@JvmInline
value class NextPageToken(
    val token: String
) {
    companion object {
        /**
         * Null token gives null.
         */
        fun from(token: String?): NextPageToken? {
            return token?.let { NextPageToken(it) }
        }
    }
}
