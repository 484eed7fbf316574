/*
 * Immutable screen state holding the Google Photos account details and the loading flag.
 */
package com.obvibex.photoservice.imagepicker.googlephotos

internal data class GooglePhotosBucketsState(
    val loading: Boolean = false,
    val accountLoaded: Boolean = false,
    val accountEmail: String? = null,
    val avatarUrl: String? = null,
) {
    /**
     * Returns a copy in which every other field keeps its value.
     */
    fun loading(loading: Boolean) = copy(loading = loading)
}
