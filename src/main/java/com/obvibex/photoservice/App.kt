/*
 * Application entry point: Hilt injects appInjector, then initialize runs the shared startup.
 */
package com.obvibex.photoservice

import com.obvibex.photoservice.di.AppInjector
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App() {
    @Inject
    override lateinit var appInjector: AppInjector


    override fun onCreate() {
        // Hilt injects appInjector during this call, so initialize must come after it.
        super.onCreate()
        initialize()
    }

}
