package com.obvibex.photoservice.imagepicker

import android.app.Application
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.common.configuration.SystemInfoProvider
import com.obvibex.photoservice.common.configuration.services.TelephonyServiceProvider
import com.obvibex.photoservice.core.android.system.MemoryInfoProvider
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.di.InjectorProvider
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.SystemInformationLogger
import com.obvibex.photoservice.logger.file.FileLogger
import com.obvibex.photoservice.logger.file.FileSizeChecker
import com.obvibex.photoservice.logger.file.FileWriter
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.preferences.UserPreferencesStore
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.OnCountryChangedListener
import com.obvibex.photoservice.providers.locale.DisplayLocaleProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.providers.locale.SystemLocaleProvider
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers

/**
 * The application the picker's loaders find their Injector through (App and its injector are not in
 * the build yet): the logger, preferences, error reporting and build flags they read.
 */
class ImagePickerTestApp : Application(), InjectorProvider {

    val countryProvider = object : CountryProvider {
        override val country = Country(3L, "3", "DE", arrayListOf())
        override fun getCountryId() = 3L
        override fun hasCountry() = true
        override fun addOnChangeListener(listener: OnCountryChangedListener) = Unit
        override fun removeOnChangeListener(listener: OnCountryChangedListener) = Unit
        override val currentBusinessUnitIsoCountryCodes = listOf("de")
        override val isoAlpha2CountryCode = "de"
    }

    val localeProvider = LocaleProvider(countryProvider, DisplayLocaleProvider(), SystemLocaleProvider())

    private val buildFlags = BuildFlags(false, "live", "release", "robolectric")

    private val members by lazy {
        val appLogger = AppLogger(FileLogger(Dispatchers.IO, FileSizeChecker(), FileWriter(File(filesDir, "log.txt")))) { throwable, message -> "$message $throwable" }
        val userPreferences = UserPreferences(UserPreferencesStore(getSharedPreferences("user", MODE_PRIVATE)))
        val systemInfoProvider = SystemInfoProvider(this, AppInfo(packageName, "1", 1), buildFlags, userPreferences.appCenter,
            MemoryInfoProvider(this), TelephonyServiceProvider(this, buildFlags))
        val systemInformationLogger = SystemInformationLogger(Dispatchers.IO, FileWriter(File(filesDir, "system.txt")),
            localeProvider, systemInfoProvider, userPreferences)
        mapOf(
            "getAppLogger" to appLogger,
            "getAppCenterSdk" to AppCenterSdk("", appLogger, systemInformationLogger, LogFileProvider(this), userPreferences, Dispatchers.IO),
            "getBuildFlags" to buildFlags,
            "getDevPreferences" to DevPreferences(this, buildFlags),
            "getCountryProvider" to countryProvider,
        )
    }

    override val injector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Injector::class.java)) { _, method, _ ->
        members[method.name] ?: throw UnsupportedOperationException(method.name)
    } as Injector
}
