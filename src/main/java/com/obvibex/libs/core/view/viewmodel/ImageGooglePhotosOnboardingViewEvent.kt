/*
 * User and lifecycle inputs from the onboarding screen, sealed so that handlers can match each
 * case.
 */
package com.obvibex.libs.core.view.viewmodel

import com.obvibex.photoservice.core.android.ui.ViewEvent

sealed class ImageGooglePhotosOnboardingViewEvent : ViewEvent {
    object ScreenResumed : ImageGooglePhotosOnboardingViewEvent()
    object LoginClicked : ImageGooglePhotosOnboardingViewEvent()
    /**
     * Carries the chosen account's email and photo URL, both non-null.
     */
    data class AccountSelected(val email: String, val photoUrl: String) : ImageGooglePhotosOnboardingViewEvent()
    object LoggedIn : ImageGooglePhotosOnboardingViewEvent()
    object LoginFailed : ImageGooglePhotosOnboardingViewEvent()
}
