/*
 * Starts the Caldalin analytics SDK by building a configuration with automatic tracking turned
 * off. It passes that configuration to the SDK together with a flag taken from the user's
 * diagnostics-and-usage preference.
 */
package com.obvibex.photoservice.tracking.caldalin

import android.app.Application
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.startup.Initializer
import caldalin.android.sdk.CaldalinConfiguration

// Init of Caldalin SDK.
class CaldalinInitializer(
    private val userPreferences: UserPreferences,
    private val caldalinSdk: CaldalinSdk,
    private val caldalinConfigurationBuilder: CaldalinConfiguration.Builder,
) : Initializer {
    override fun init(application: Application): Boolean {
        // The builder is injected, so this call adds the disabled auto tracking to whatever
        // settings the builder already carries before building.
        val configuration = caldalinConfigurationBuilder
            .disableAutoTracking()
            .build()

        caldalinSdk.init(
            application = application,
            params = CaldalinSdk.CaldalinInitParams(
                configuration = configuration,
                // Whether caldalin tracks events right after initialization.
                isOptOutEnabled = isTrackingEnabled(),
            )
        )
        // Success is reported unconditionally, and an exception thrown inside the SDK's init
        // propagates to the caller instead of producing false.
        return true
    }

    /**
     * The preference is read at the moment init runs, so changing it later does not alter the flag
     * already passed to the SDK.
     */
    private fun isTrackingEnabled(): Boolean = userPreferences.tracking.isDiagnosticsAndUsageDataTracked

    companion object {
        const val TRACK_DOMAIN = "https://track.example"
    }
}
