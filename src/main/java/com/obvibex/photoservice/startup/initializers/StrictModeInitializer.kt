/*
 * At start-up, when the developer preference asks for it, sets StrictMode thread and VM policies
 * that detect every check and only log what they find.
 */
package com.obvibex.photoservice.startup.initializers

import android.app.Application
import android.os.StrictMode
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.startup.Initializer

/**
 * Turns on StrictMode, logging every thread and VM violation, when the dev tools ask for it.
 */
class StrictModeInitializer(private val devPreferences: DevPreferences) : Initializer {
    override fun init(application: Application): Boolean {
        if (devPreferences.devTools.enableStrictMode) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        }
        // The result is true whether or not the policies were set.
        return true
    }
}
