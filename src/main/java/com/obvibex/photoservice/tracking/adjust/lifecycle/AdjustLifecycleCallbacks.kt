/*
 * Forwards each activity resume and pause to Adjust so the SDK can follow foreground sessions, and
 * ignores every other lifecycle event. AdjustInitializer registers it right after starting the
 * SDK.
 */
package com.obvibex.photoservice.tracking.adjust.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

  override fun onActivityResumed(activity: Activity) {
    Adjust.onResume()
  }

  override fun onActivityPaused(activity: Activity) {
    Adjust.onPause()
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
  override fun onActivityStarted(activity: Activity) = Unit
  override fun onActivityStopped(activity: Activity) = Unit
  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
  override fun onActivityDestroyed(activity: Activity) = Unit
}
