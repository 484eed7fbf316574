/*
 * Drives the store view model with store events and compares the view actions it emits for each
 * kind of startup condition. storeViewModel wires the view model by hand with a fixed remote
 * answer and an empty local store, then registers it in a ViewModelStore. actionsAfter subscribes
 * to viewActions and dispatches each event, idling the main looper in between so that actions are
 * recorded in order. One message with a date placeholder and a button placeholder is reused for
 * every condition, so the tests show how each condition resolves the two placeholders.
 */
package com.obvibex.photoservice.store

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.obvibex.photoservice.App
import com.google.gson.Gson
import com.obvibex.photoservice.core.android.ui.ViewAction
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
import com.obvibex.photoservice.providers.AndroidClientInformationProvider
import com.obvibex.photoservice.startupcondition.StartupConditionMessage
import com.obvibex.photoservice.store.events.StoreEvent
import com.obvibex.photoservice.store.events.StoreViewAction
import com.obvibex.photoservice.store.events.StoreViewAction.ShowStartupConditionScreen
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's answer to the start-up configuration, as GetStartupConditionUseCase hands it on.
 * The configuration endpoint and the stored configuration are the only parts replaced; the rest is
 * the App's own injector.
 */
@RunWith(RobolectricTestRunner::class)
class ObvibexStoreViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as App

    /** Holds the view models made here, so that they end with the test, as a device ends them with the app. */
    private val viewModels = ViewModelStore()

    /**
     * ViewModelStore.clear calls onCleared on every view model registered in it, which stops the
     * work they started before the next test runs.
     */
    @After
    fun endViewModels() = viewModels.clear()

    private fun storeViewModel(answer: StartupCondition): ObvibexStoreViewModel {
        // Set on every call, so each view model starts with the same country whatever an earlier
        // test left behind.
        app.countryController.setCountry("ch")
        val remote = object : ConfigurationRemoteDataSource {
            // Returns the given answer whatever client, versions or language are passed, so each
            // test chooses the startup condition directly.
            override suspend fun getStartupCondition(clientId: ClientId, osVersion: Version, clientVersion: Version, language: LanguageCode) = answer
        }
        val nothingStored = object : ConfigurationLocalDataSource {
            // Reports no stored configuration and ignores saves and clears, so nothing carries
            // over from one view model to the next.
            override suspend fun getConfiguration(): ClientConfiguration? = null
            override suspend fun saveConfiguration(clientConfiguration: ClientConfiguration) = Unit
            override suspend fun clearConfiguration() = Unit
        }
        val injector = app.appInjector
        val catalog = injector.productCatalogProvider
        // Only the startup-condition use case gets the stubbed sources. The category use case
        // reads the current Calendar, so its category order follows the month the test runs in.
        val viewModel = ObvibexStoreViewModel(
            SavedStateHandle(),
            app,
            injector.appLogger,
            injector.appTracker,
            injector.dispatchers,
            injector.newsRepository,
            injector.webLinkProvider,
            catalog,
            GetStartupConditionUseCase(remote, nothingStored, AndroidClientInformationProvider(injector.countryProvider, injector.localeProvider)),
            GetProductCategoriesUseCase(catalog, Calendar.getInstance()),
            injector.devPreferences,
            ImagePickerPersistentSelectionStore(Gson(), injector.userPreferences),
        )
        // Hands back the instance already built, so ViewModelProvider registers it instead of
        // constructing one.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        }
        // ViewModelProvider returns an existing entry when the key is already taken. The identity
        // hash in the key gives each call its own entry.
        return ViewModelProvider(viewModels, factory)["store" + System.identityHashCode(viewModel), ObvibexStoreViewModel::class.java]
    }

    /** The view actions the store emits after [events], the screen being opened from the launcher. */
    private fun actionsAfter(answer: StartupCondition, vararg events: StoreEvent): List<ViewAction> {
        val viewModel = storeViewModel(answer)
        val actions = mutableListOf<ViewAction>()
        // observeForever records without a lifecycle owner. Events whose content is already
        // consumed yield null and are skipped.
        viewModel.viewActions.observeForever { event -> event.contentIfNotConsumed?.let(actions::add) }
        events.forEach {
            viewModel.dispatch(it)
            // Idling after each event runs the main-looper work that event caused before the next
            // event is sent, so the list keeps dispatch order.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return actions
    }

    /**
     * Both placeholders are matched to dynamicContent by name. For Unsupported, the button's label
     * is written into the text as "Continue". For SpecialCondition, the placeholder leaves the
     * body and becomes the button. For ForceUpdate, it is dropped with no button.
     */
    private val body = "Orders placed today ship {{date}}. {{continue}}"
    /**
     * Every expected body shows the third value of the date entry, not the second, in place of
     * {{date}}.
     */
    private val dynamicContent = listOf(
        DynamicContent.NotSpecified("date", "2024-06-03", "next week"),
        DynamicContent.Button("continue", "back", "Continue"),
    )
    private val message = Message("1", "Notice", body, dynamicContent)
    private val screenReady = StoreEvent.ScreenReady(false)

    @Test
    fun eachStartupConditionLeadsToItsScreen() {
        // Unsupported gives "Orders placed today ship next week. Continue" and a true flag.
        assertEquals(
            listOf(ShowStartupConditionScreen(StartupConditionMessage.Unsupported("Notice", "Orders placed today ship next week. Continue"), true)),
            actionsAfter(StartupCondition.Unsupported(message), screenReady)
        )
        // SpecialCondition ends the body at "next week." and moves "Continue" to the button, with
        // a false flag.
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
        // The deep link is sent before ScreenReady. single() also fails if the standard condition
        // emitted anything beyond opening the category whose id is "cards".
        assertEquals("cards", (standard.single() as StoreViewAction.GoToProductCategory).category.id)
    }
}
