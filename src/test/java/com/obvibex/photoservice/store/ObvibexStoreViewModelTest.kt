package com.obvibex.photoservice.store

import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.SavedStateHandle
import caldalin.android.sdk.Caldalin
import com.google.gson.Gson
import com.obvibex.libs.core.CoreTestData
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.ShellTestApp
import com.obvibex.photoservice.api.NewsApi
import com.obvibex.photoservice.common.configuration.AppInfo
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.di.CoroutineDispatchers
import com.obvibex.photoservice.domain.datasource.ConfigurationLocalDataSource
import com.obvibex.photoservice.domain.datasource.ConfigurationRemoteDataSource
import com.obvibex.photoservice.domain.model.ClientId
import com.obvibex.photoservice.domain.model.LanguageCode
import com.obvibex.photoservice.domain.model.Version
import com.obvibex.photoservice.domain.model.configuration.ClientConfiguration
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import com.obvibex.photoservice.domain.model.configuration.StartupCondition.Message
import com.obvibex.photoservice.domain.model.configuration.StartupCondition.Message.DynamicContent
import com.obvibex.photoservice.domain.usecase.configuration.GetStartupConditionUseCase
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.preferences.UserPreferences
import com.obvibex.photoservice.preferences.UserPreferencesStore
import com.obvibex.photoservice.providers.AndroidClientInformationProvider
import com.obvibex.photoservice.providers.locale.DisplayLocaleProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.providers.locale.SystemLocaleProvider
import com.obvibex.photoservice.repositories.NewsRepository
import com.obvibex.photoservice.startupcondition.StartupConditionMessage
import com.obvibex.photoservice.store.events.StoreEvent
import com.obvibex.photoservice.store.events.StoreViewAction
import com.obvibex.photoservice.store.events.StoreViewAction.ShowStartupConditionScreen
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.tracking.caldalin.CaldalinSdk
import com.obvibex.photoservice.tracking.caldalin.CaldalinTracker
import com.obvibex.photoservice.utils.HtmlParser
import com.obvibex.photoservice.weblink.WebLinkBuilder
import com.obvibex.photoservice.weblink.WebLinkProvider
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The home screen's answer to the start-up configuration, as GetStartupConditionUseCase hands it on.
 * The configuration endpoint and the stored configuration are the only parts replaced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShellTestApp::class)
class ObvibexStoreViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as ShellTestApp

    private fun storeViewModel(answer: StartupCondition): ObvibexStoreViewModel {
        app.countryController.setCountry("ch")
        // The seeded client ids ("CLIENT_ID_CH") are placeholders, and ClientId.from parses an Int.
        app.countryController.country.clientId = "41"
        val remote = object : ConfigurationRemoteDataSource {
            override suspend fun getStartupCondition(clientId: ClientId, osVersion: Version, clientVersion: Version, language: LanguageCode) = answer
        }
        val nothingStored = object : ConfigurationLocalDataSource {
            override suspend fun getConfiguration(): ClientConfiguration? = null
            override suspend fun saveConfiguration(clientConfiguration: ClientConfiguration) = Unit
            override suspend fun clearConfiguration() = Unit
        }
        val countryProvider = app.countryProvider
        val localeProvider = LocaleProvider(countryProvider, DisplayLocaleProvider(), SystemLocaleProvider())
        val devPreferences = DevPreferences(app, BuildFlags(false, "live", "upload", Build.PRODUCT))
        val appLogger = CoreTestData.appLogger(app)
        val caldalinTracker = CaldalinTracker(
            AppInfo(app.packageName, "2.9.6", 20906123), countryProvider, localeProvider,
            Caldalin.getInstance(), devPreferences.features, devPreferences.caldalin
        )
        val catalog = app.productCatalogProvider()
        val newsApi = Retrofit.Builder().baseUrl("http://localhost/").build().create(NewsApi::class.java)
        return ObvibexStoreViewModel(
            SavedStateHandle(),
            app,
            appLogger,
            AppTracker(appLogger, caldalinTracker, devPreferences.features),
            CoroutineDispatchers(),
            NewsRepository(CoroutineDispatchers(), countryProvider, localeProvider, HtmlParser(), newsApi),
            WebLinkProvider(countryProvider, localeProvider, WebLinkBuilder(CaldalinSdk(Caldalin.getInstance(), caldalinTracker))),
            catalog,
            GetStartupConditionUseCase(remote, nothingStored, AndroidClientInformationProvider(countryProvider, localeProvider)),
            GetProductCategoriesUseCase(catalog, Calendar.getInstance()),
            devPreferences,
            ImagePickerPersistentSelectionStore(Gson(), UserPreferences(UserPreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)))),
        )
    }

    /** The view actions the store emits after [events], the screen being opened from the launcher. */
    private fun actionsAfter(answer: StartupCondition, vararg events: StoreEvent): List<ViewAction> {
        val viewModel = storeViewModel(answer)
        val actions = mutableListOf<ViewAction>()
        viewModel.viewActions.observeForever { event -> event.contentIfNotConsumed?.let(actions::add) }
        events.forEach {
            viewModel.dispatch(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return actions
    }

    private val body = "Orders placed today ship {{date}}. {{continue}}"
    private val dynamicContent = listOf(
        DynamicContent.NotSpecified("date", "2024-06-03", "next week"),
        DynamicContent.Button("continue", "back", "Continue"),
    )
    private val message = Message("1", "Notice", body, dynamicContent)
    private val screenReady = StoreEvent.ScreenReady(false)

    @Test
    fun eachStartupConditionLeadsToItsScreen() {
        assertEquals(
            listOf(ShowStartupConditionScreen(StartupConditionMessage.Unsupported("Notice", "Orders placed today ship next week. Continue"), true)),
            actionsAfter(StartupCondition.Unsupported(message), screenReady)
        )
        assertEquals(
            listOf(ShowStartupConditionScreen(StartupConditionMessage.SpecialCondition("Notice", "Orders placed today ship next week.", "Continue"), false)),
            actionsAfter(StartupCondition.SpecialCondition(message), screenReady)
        )
        // a forced update first asks Play for the update; without one the message is shown
        assertEquals(
            listOf(
                StoreViewAction.CheckAppUpdateAvailability,
                ShowStartupConditionScreen(StartupConditionMessage.ForceUpdate("Notice", "Orders placed today ship next week."), true)
            ),
            actionsAfter(StartupCondition.ForceUpdate(message), screenReady, StoreEvent.AppUpdateNotAvailable)
        )
        // the standard condition opens the category of a pending deep link
        val standard = actionsAfter(StartupCondition.Standard, StoreEvent.DeepLink("greetingcards"), screenReady)
        assertEquals("cards", (standard.single() as StoreViewAction.GoToProductCategory).category.id)
    }
}
