/*
 * Starts Adjust at app startup by creating the SDK session, registering activity resume and pause
 * forwarding, and then switching reporting on or off from the user's diagnostics-and-usage
 * tracking preference.
 */
package com.obvibex.photoservice.tracking.adjust

import android.app.Application
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.startup.Initializer
import com.obvibex.photoservice.tracking.adjust.lifecycle.AdjustLifecycleCallbacks

class AdjustInitializer(
  private val userPreferences: UserPreferences,
  private val adjustSdk: AdjustSdk,
) : Initializer {

  override fun init(application: Application): Boolean {
    adjustSdk.init()
    application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    adjustSdk.setEnabled(isTrackingEnabled())
    // Always reports success, since no failure from the SDK calls is caught or checked here.
    return true
  }

  private fun isTrackingEnabled(): Boolean {
    return userPreferences.tracking.isDiagnosticsAndUsageDataTracked
  }
}
