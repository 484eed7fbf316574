/*
 * Runs the startup initializers against one Application in a fixed order and keeps any that report
 * themselves unfinished for a later retry. init refills the pending list and makes one pass, and
 * initDependencies attaches the crash callback before doing the same.
 */
package com.obvibex.photoservice.startup

import android.app.Application

import com.obvibex.photoservice.startup.initializers.AppCenterCrashCallback
import com.obvibex.photoservice.startup.initializers.AppCenterCrashInitializer
import com.obvibex.photoservice.startup.initializers.CountryInitializer
import com.obvibex.photoservice.startup.initializers.CuratedMomentsAssetsInitializer
import com.obvibex.photoservice.startup.initializers.LegacyDatabaseInitializer
import com.obvibex.photoservice.startup.initializers.StrictModeInitializer
import com.obvibex.photoservice.tracking.adjust.AdjustInitializer
import com.obvibex.photoservice.tracking.caldalin.CaldalinInitializer

class AppInitializer(
    private val application: Application,
    private val appCrashInitializer: AppCenterCrashInitializer,
    adjustInitializer: AdjustInitializer,
    countryInitializer: CountryInitializer,
    legacyDatabaseInitializer: LegacyDatabaseInitializer,
    caldalinInitializer: CaldalinInitializer,
    strictModeInitializer: StrictModeInitializer,
    curatedMomentsInitializer: CuratedMomentsAssetsInitializer
) : AppStartup {
    /**
     * List order is run order, so the crash initializer starts first.
     */
    private val initializers = listOf(
        appCrashInitializer, adjustInitializer, countryInitializer,
        legacyDatabaseInitializer, caldalinInitializer, strictModeInitializer,
        curatedMomentsInitializer
    )
    private val pendingInitializers = mutableListOf<Initializer>()

    override fun init() {
        // Clearing first makes a repeated init re-run every initializer, including ones that
        // already finished.
        pendingInitializers.clear()
        pendingInitializers.addAll(initializers)
        initPendingInitializers()
    }

    fun initDependencies(appCenterCrashCallback: AppCenterCrashCallback) {
        appCrashInitializer.appCenterCrashCallback = appCenterCrashCallback
        init()
    }

    fun initPendingInitializers() {
        pendingInitializers.iterator().run {
            while (hasNext()) {
                // An initializer that returns true is dropped through the iterator, and one that
                // returns false stays pending. For example, if only the third of seven returns
                // false, one entry is left for the next initPendingInitializers call.
                if (next().init(application)) {
                    remove()
                }
            }
        }
    }
}
