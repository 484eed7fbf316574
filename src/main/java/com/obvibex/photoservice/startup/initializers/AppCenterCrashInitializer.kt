/*
 * Starts the App Center SDK with a crash listener and, on later activity creations, shows the
 * after-crash notice when preferences ask for it. init resets the shown flag, registers the
 * listener, starts the SDK and registers a lifecycle callback. That callback forwards each newly
 * created AppCompatActivity implementing AppCenterDialogHost to checkForCrashes, which marks the
 * dialog as shown and passes the activity to appCenterCrashCallback.
 */
package com.obvibex.photoservice.startup.initializers

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity

import com.obvibex.photoservice.appcenter.AppCenterDialogHost
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.startup.Initializer
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.CrashesListener

class AppCenterCrashInitializer(
    private val appCenterSdk: AppCenterSdk,
    private val appCenterPreferences: UserPreferences.AppCenter,
    private val crashesListener: CrashesListener
) : Initializer {
    /**
     * This is read at each qualifying activity creation, not at init, so it can be set before or
     * after init. While it is null, no notice is shown.
     */
    var appCenterCrashCallback: AppCenterCrashCallback? = null

    private fun checkForCrashes(activity: AppCompatActivity) {
        if (appCenterPreferences.requiresDialogAfterApplicationCrash) {
            appCenterPreferences.crashDialogShown = true

            appCenterCrashCallback?.showAppHasCrashed(activity)
        }
    }

    private fun startApplication(application: Application) {
        appCenterSdk.start(application)
        application.registerActivityLifecycleCallbacks(
            AppCenterCrashesLifecycleCallback { activity ->
                checkForCrashes(activity)
            }
        )
    }

    override fun init(application: Application): Boolean {
        // This is cleared on every init, so a shown state from an earlier run does not carry over.
        appCenterPreferences.crashDialogShown = false
        Crashes.setListener(crashesListener)
        startApplication(application)
        return true
    }

    @VisibleForTesting
    class AppCenterCrashesLifecycleCallback(
        private val activityCreated: (AppCompatActivity) -> Unit
    ) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only host activities that are also AppCompatActivity reach the check. All other
            // activities, and every other lifecycle event, are ignored.
            if (activity !is AppCenterDialogHost) return
            (activity as? AppCompatActivity)?.let(activityCreated)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
