/*
 * Screen state; every field has a default, so a bare constructor gives an idle, empty screen.
 */
package com.obvibex.libs.core.view.viewmodel

data class ImageGooglePhotosOnboardingState(
    val showProgress: Boolean = false,
    val accountEmail: String? = null,
    val avatarUrl: String? = null,
)
