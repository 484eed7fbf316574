/*
 * Maps a deep link to a developer action using only its last path segment: "error" or "crash" give
 * an instance, and any other segment, or none, gives null.
 */
package com.obvibex.photoservice.utils

import android.net.Uri

class DeveloperDeepLink private constructor(val action: Action) {

    companion object {
        @JvmStatic fun of(deepLink: Uri): DeveloperDeepLink? {
            return when (deepLink.lastPathSegment) {
                "error" -> DeveloperDeepLink(Action.Error)
                "crash" -> DeveloperDeepLink(Action.Crash)
                else -> null
            }
        }
    }

    enum class Action {
        Crash,
        Error
    }
}
