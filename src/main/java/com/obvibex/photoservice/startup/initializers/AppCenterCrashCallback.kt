/*
 * Hook for showing an app-has-crashed notice on a given activity.
 */
package com.obvibex.photoservice.startup.initializers

import androidx.appcompat.app.AppCompatActivity

interface AppCenterCrashCallback {

    fun showAppHasCrashed(activity: AppCompatActivity)
}
