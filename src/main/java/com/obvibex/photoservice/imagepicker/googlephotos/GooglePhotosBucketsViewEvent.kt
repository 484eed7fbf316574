/*
 * Sealed set of inputs reported to the Google Photos buckets logic: screen resume, login steps and
 * outcome, albums finished loading, and logout.
 */
package com.obvibex.photoservice.imagepicker.googlephotos

internal sealed class GooglePhotosBucketsViewEvent {
    /**
     * Tells whether albums were already loaded when the screen resumed.
     */
    data class ScreenResumed(
        val hasLoadedAlbums: Boolean
    ) : GooglePhotosBucketsViewEvent()
    object LoginClicked : GooglePhotosBucketsViewEvent()
    data class AccountSelected(val email: String, val photoUrl: String) : GooglePhotosBucketsViewEvent()
    object LoggedIn : GooglePhotosBucketsViewEvent()
    object LoginFailed : GooglePhotosBucketsViewEvent()
    object AlbumsLoaded : GooglePhotosBucketsViewEvent()

    object LogoutClicked : GooglePhotosBucketsViewEvent()
}
