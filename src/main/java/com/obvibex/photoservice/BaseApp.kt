/*
 * Performs process-wide startup for the app. initialize installs logging and publishes the build
 * flags and the logger to static holders. It registers the navigator, utilities and shopping-cart
 * singletons, routes uncaught RxJava errors to the log, and finally runs the dependency
 * initializers. Subclasses supply appInjector, and initialize must only run once it is set,
 * because its steps read from it. The same injector backs the ObvibexApplication accessors for
 * country, language and the DAO session.
 */
package com.obvibex.photoservice

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.obvibex.libs.core.controller.ObvibexApplication
import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.libs.core.controller.logic.LanguageController
import com.obvibex.libs.core.datamodel.DaoSession
import com.obvibex.photoservice.controller.AppNavigator
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.controller.ShoppingCartInterfaceImpl
import com.obvibex.photoservice.controller.UtilsInterface
import com.obvibex.photoservice.controller.UtilsInterfaceImpl
import com.obvibex.photoservice.core.android.logging.AndroidSawmill
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.di.AppInjector
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface
import com.obvibex.photoservice.startup.initializers.AppCenterCrashCallback
import com.obvibex.photoservice.appcenter.CrashReportDialogFragment
import com.obvibex.photoservice.util.BitmapUtilities
import io.reactivex.plugins.RxJavaPlugins

abstract class BaseApp : Application(), ObvibexApplication {
    /**
     * Fixed flags for this build: isDebug is false and "live" is neither alpha nor beta, so
     * isDevModeEnabled is false.
     */
    private val buildFlags = BuildFlags(
        isDebug = false,
        flavor = "live",
        buildType = "upload",
        systemProductName = Build.PRODUCT
    )

    private var isAppInitialized = false

    abstract val appInjector: AppInjector


    private fun initAppInitializer() {
        // The initializers receive this callback and use it to show the crash report dialog on
        // whichever activity they pass in.
        val callback = object : AppCenterCrashCallback {
            override fun showAppHasCrashed(activity: AppCompatActivity) {
                CrashReportDialogFragment.newInstance()
                    .show(activity.supportFragmentManager, CrashReportDialogFragment.TAG)
            }
        }

        with(appInjector) {
            appInitializer.initDependencies(callback)
        }
        isAppInitialized = true
    }

    open fun initialize() {
        AndroidSawmill.installOnDebuggableApp(this)
        with(appInjector) {
            // Requests.getBaseUrl reads DevModeBridge.buildFlags, so this assignment must happen
            // before any base URL is built.
            DevModeBridge.buildFlags = buildFlags
            BitmapUtilities.appLogger = appLogger
            Navigator.setInstance(AppNavigator())
            UtilsInterface.setInstance(UtilsInterfaceImpl())
            ShoppingCartInterface.setInstance(ShoppingCartInterfaceImpl())
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            RxJavaPlugins.setErrorHandler { throwable ->
                // Log unhandled Rx errors instead of crashing
                val sawmill = Sawmill.sawmill
                // When the sawmill is disabled, the error is dropped without any output.
                if (sawmill.isEnabled) {
                    sawmill.mill(this@BaseApp.outerClassSimpleName(), LogPriority.ERROR, throwable.asLog())
                }
            }
        }

        // Runs last, so that dependency initialization finds the static holders and the Rx error
        // handler already in place.
        initAppInitializer()
    }

    /**
     * All four ObvibexApplication properties delegate to appInjector and so must not be read
     * before injection.
     */
    override val injector: AppInjector
        get() = appInjector

    override val countryController: CountryController
        get() = appInjector.countryController

    override val languageController: LanguageController
        get() = appInjector.languageController

    override val daoSession: DaoSession
        get() = appInjector.daoSession
}
