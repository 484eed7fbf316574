/*
 * One-off commands sent to the onboarding screen, a sealed set so that a when over them can cover
 * every case.
 */
package com.obvibex.libs.core.view.viewmodel

import androidx.annotation.StringRes
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider

sealed class ImageGooglePhotosOnboardingViewAction : ViewAction {
    object StartAccountSelection : ImageGooglePhotosOnboardingViewAction()
    data class StartGoogleSignIn(val userActionExtra: AndroidGoogleAuthTokenProvider.UserActionExtra) : ImageGooglePhotosOnboardingViewAction()
    object LoadPhotos : ImageGooglePhotosOnboardingViewAction()
    data class ShowError(@StringRes val message: Int) : ImageGooglePhotosOnboardingViewAction()
}
