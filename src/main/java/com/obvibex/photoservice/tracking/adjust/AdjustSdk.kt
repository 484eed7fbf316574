/*
 * Wraps the static Adjust SDK entry points for one app token and context. init builds the config,
 * choosing the sandbox or production environment from build flags, and starts the SDK. setEnabled
 * toggles reporting once init has run. In debug builds, init also requests the Google advertising
 * ID and writes it to the debug log from an asynchronous callback, but only when the logger is
 * enabled.
 */
package com.obvibex.photoservice.tracking.adjust

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName

class AdjustSdk(
  private val context: Context,
  private val buildFlags: BuildFlags,
  private val adjustToken: String,
) {

  @VisibleForTesting
  val adjustEnvironment: String
    get() {
      // Dev mode, not the debug flag, picks the environment, so a debug build without dev mode
      // still reports to production.
      return if (!isDevModeEnabled()) {
        AdjustConfig.ENVIRONMENT_PRODUCTION
      } else {
        AdjustConfig.ENVIRONMENT_SANDBOX
      }
    }

  fun init() {
    val adjustConfig = AdjustConfig(context, adjustToken, adjustEnvironment)

    Adjust.onCreate(adjustConfig)

    if (isDebug()) {
      logGoogleAdId()
    }
  }

  fun setEnabled(isTrackingEnabled: Boolean) {
    Adjust.setEnabled(isTrackingEnabled)
  }

  private fun isDebug() = buildFlags.isDebug

  private fun isDevModeEnabled() = buildFlags.isDevModeEnabled

  private fun logGoogleAdId() {
    Adjust.getGoogleAdId(context) { googleAdId ->
      val sawmill = Sawmill.sawmill
      if (sawmill.isEnabled) {
        sawmill.mill(
          this@AdjustSdk.outerClassSimpleName(),
          LogPriority.DEBUG,
          "Advertising Id: $googleAdId",
        )
      }
    }
  }
}
