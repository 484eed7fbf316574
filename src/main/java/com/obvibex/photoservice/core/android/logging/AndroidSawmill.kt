/*
 * Sends Sawmill log calls to Timber, but only for debuggable apps. installOnDebuggableApp starts
 * an AndroidSawmill only when no sawmill is installed yet and the app is debuggable. Creating an
 * AndroidSawmill plants a Timber debug tree. Each mill call shortens the tag where needed and maps
 * the priority onto the matching Timber level.
 */
package com.obvibex.photoservice.core.android.logging

import android.app.Application
import android.content.pm.ApplicationInfo
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import timber.log.Timber

private const val MAX_TAG_LENGTH = 23

internal fun Application.isDebuggableApp(): Boolean {
    // True when the FLAG_DEBUGGABLE bit is set in the application's flags.
    return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

class AndroidSawmill : Sawmill {

    init {
        Timber.plant(Timber.DebugTree())
    }

    private fun log(tree: Timber.Tree, priority: LogPriority = LogPriority.DEBUG, message: String) {
        when (priority) {
            LogPriority.VERBOSE -> tree.v(message)
            LogPriority.DEBUG -> tree.d(message)
            LogPriority.INFO -> tree.i(message)
            LogPriority.WARN -> tree.w(message)
            LogPriority.ERROR -> tree.e(message)
            // ASSERT is logged at warn level, not at a separate assert level.
            LogPriority.ASSERT -> tree.w(message)
            else -> {}
        }
    }

    private fun trimmed(tag: String): String {
        // A 30-character tag is cut to its first 23 characters only when isAtLeast8 is false;
        // otherwise it passes through whole.
        return if (tag.length > MAX_TAG_LENGTH && !AndroidVersion.isAtLeast8()) {
            // Below Android 8 the tag is cut to the first MAX_TAG_LENGTH characters
            tag.substring(0, MAX_TAG_LENGTH)
        } else {
            tag
        }
    }

    override fun mill(tag: String, priority: LogPriority, message: String) {
        log(Timber.tag(trimmed(tag)), priority, message)
    }

    companion object {
        fun installOnDebuggableApp(application: Application) {
            if (!Sawmill.isInstalled() && application.isDebuggableApp()) {
                Sawmill.start(AndroidSawmill())
            }
        }
    }
}
