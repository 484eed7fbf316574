/*
 * Sealed set of one-off commands for the Google Photos buckets screen: picking an account, signing
 * in, loading albums, logging out and showing an error.
 */
package com.obvibex.photoservice.imagepicker.googlephotos

import androidx.annotation.StringRes
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider

internal sealed class GooglePhotosBucketsViewAction : ViewAction {
    object StartAccountSelection : GooglePhotosBucketsViewAction()
    data class StartGoogleSignIn(
        val userActionExtra: AndroidGoogleAuthTokenProvider.UserActionExtra
    ) : GooglePhotosBucketsViewAction()

    object LoadAlbums : GooglePhotosBucketsViewAction()
    object Logout : GooglePhotosBucketsViewAction()
    /**
     * message is a string resource id, not display text.
     */
    data class ShowAccountError(@StringRes val message: Int) : GooglePhotosBucketsViewAction()
}
