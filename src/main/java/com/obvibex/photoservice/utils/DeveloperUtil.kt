/*
 * Carries out a developer deep link action. Crash throws an AppCenterTestException out of
 * consumeDeepLink, while Error builds one and hands it to AppCenterSdk.sendError without throwing.
 */
package com.obvibex.photoservice.utils

import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.appcenter.exceptions.AppCenterTestException
import javax.inject.Inject

class DeveloperUtil @Inject constructor(
    private val appCenterSdk: AppCenterSdk
) {

    fun consumeDeepLink(deepLink: DeveloperDeepLink) {
        when (deepLink.action) {
            DeveloperDeepLink.Action.Crash -> crash()
            DeveloperDeepLink.Action.Error -> sendError()
        }
    }

    /**
     * Declared as Nothing, so this branch of the when never returns normally.
     */
    private fun crash(): Nothing = throw AppCenterTestException()

    private fun sendError() = appCenterSdk.sendError(AppCenterTestException())
}
