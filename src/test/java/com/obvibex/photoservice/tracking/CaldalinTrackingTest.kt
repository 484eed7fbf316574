/*
 * Wires the tracking chain by hand, with AppTracker over CaldalinTracker over the process-wide
 * Caldalin SDK instance, and initialises it through CaldalinInitializer. A first screen, tracked
 * with the usage-data preference at its default, must arrive with the Swiss country and German
 * language. The preference is then switched off and the initializer is run again. The next screen
 * must leave the SDK opted out with no tracked requests. Because the SDK instance is shared, the
 * first check only looks at requests added after a count taken beforehand.
 */
package com.obvibex.photoservice.tracking

import android.os.Build
import androidx.preference.PreferenceManager
import caldalin.android.sdk.Caldalin
import caldalin.android.sdk.CaldalinConfiguration
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.file.FileLogger
import com.obvibex.photoservice.logger.file.FileSizeChecker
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
import com.obvibex.photoservice.tracking.caldalin.CaldalinInitializer
import com.obvibex.photoservice.tracking.caldalin.CaldalinParams
import com.obvibex.photoservice.tracking.caldalin.CaldalinSdk
import com.obvibex.photoservice.tracking.caldalin.CaldalinTracker
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CaldalinTrackingTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A fixed Swiss provider with German as its language, so the country and language on the
     * tracked page come from here rather than the device. Listeners are ignored because the
     * country never changes.
     */
    private val swiss = object : CountryProvider {
        override val country = Country(41L, "7", "ch", arrayListOf(Locale.GERMAN))
        override fun getCountryId() = 41L
        override fun hasCountry() = true
        override fun addOnChangeListener(listener: OnCountryChangedListener) = Unit
        override fun removeOnChangeListener(listener: OnCountryChangedListener) = Unit
        override val currentBusinessUnitIsoCountryCodes = listOf("ch")
        override val isoAlpha2CountryCode = "ch"
    }

    @Test
    fun `screens reach Caldalin with country and language until the user opts out of usage data`() {
        // The default locale is set to German as well, so the system locale gives the same
        // language as the provider.
        Locale.setDefault(Locale.GERMAN)
        val devPreferences = DevPreferences(app, BuildFlags(false, "live", "upload", Build.PRODUCT))
        val caldalin = Caldalin.getInstance()
        val caldalinTracker = CaldalinTracker(
            AppInfo(app.packageName, "2.9.6", 20906123),
            swiss,
            LocaleProvider(swiss, DisplayLocaleProvider(), SystemLocaleProvider()),
            caldalin,
            devPreferences.features,
            devPreferences.caldalin
        )
        // The logger writes to the app's log file on the IO dispatcher. The lambda turns a
        // throwable into log text, using an empty prefix when none is given.
        val appLogger = AppLogger(FileLogger(Dispatchers.IO, FileSizeChecker(), LogFileProvider(app).logFileWriter)) { throwable, prefix ->
            throwable.asLog(prefix.orEmpty())
        }
        val appTracker = AppTracker(appLogger, caldalinTracker, devPreferences.features)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        val initializer = CaldalinInitializer(
            UserPreferences(UserPreferencesStore(sharedPreferences)),
            CaldalinSdk(caldalin, caldalinTracker),
            CaldalinConfiguration.Builder(arrayListOf("YOUR_CALDALIN_TRACK_ID"), "https://analytics.example")
        )

        initializer.init(app)
        // the SDK is one per process: what the app's own start and earlier tests tracked stays before
        val earlier = caldalin.trackedRequests.size
        appTracker.trackScreen("Test", TrackScreen.SHOPPING_CART)

        // drop(earlier) skips the requests that were already there. single() fails if the screen
        // produced no request or more than one.
        val page = caldalin.trackedRequests.drop(earlier).single()
        // The screen is reported under the name "Cart", not under the name of the TrackScreen
        // constant.
        assertEquals("Cart", page.name)
        // The provider gives "ch", but the page carries the country code in upper case.
        assertEquals("CH", page.params[CaldalinParams.Page.COUNTRY_ISO])
        assertEquals("de", page.params[CaldalinParams.Page.LANGUAGE])

        // The switch of the settings screen (res/xml/preferences.xml).
        sharedPreferences.edit().putBoolean("pref_diagnostics_and_usage_data_tracking", false).commit()
        // init runs again so that the initializer reads the changed preference. commit writes
        // synchronously, so the new value is already stored when it is read.
        initializer.init(app)
        appTracker.trackScreen("Test", TrackScreen.HOME)

        assertTrue(caldalin.hasOptOut())
        // The list was not empty before the opt-out, so the opt-out removes the earlier page as
        // well, and the HOME screen adds nothing.
        assertTrue(caldalin.trackedRequests.isEmpty())
    }
}
