/*
 * Pairs a creation time string with a closed photo-or-video type.
 */
package com.obvibex.photoservice.domain.model.photos

data class MediaMetadata(
    val creationTime: String,
    val type: Type
) {
    sealed class Type {
        object Photo : Type()
        object Video : Type()
    }
}
