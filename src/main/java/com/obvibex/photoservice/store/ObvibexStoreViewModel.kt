/*
 * Turns StoreEvent inputs received by dispatch into StoreViewAction outputs through emitViewAction
 * for the store screen. On ScreenReady it either goes straight to a pending deep-link category
 * (fromApp) or first fetches the startup condition, then shows a message screen, asks for an app
 * update check, or follows the deep link. deepLinkCategory is read only when
 * handleDeepLinkIfNeeded runs, so a DeepLink event counts only if it arrives before that point. A
 * ForceUpdate message is parked in the SavedStateHandle between CheckAppUpdateAvailability and the
 * AppUpdateNotAvailable reply, while banner and web-link requests run on their own.
 */
package com.obvibex.photoservice.store

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.data.products.ProductCategory
import com.obvibex.photoservice.domain.model.configuration.StartupCondition
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.domain.usecase.configuration.GetStartupConditionUseCase
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.repositories.NewsRepository
import com.obvibex.photoservice.startupcondition.StartupConditionMessage
import com.obvibex.photoservice.store.events.StoreEvent
import com.obvibex.photoservice.store.events.StoreViewAction
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel
import com.obvibex.photoservice.weblink.WebLinkProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
internal class ObvibexStoreViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    application: Application,
    private val appLogger: AppLogger,
    appTracker: AppTracker,
    dispatchers: UiDispatchers,
    private val newsRepository: NewsRepository,
    private val webLinkProvider: WebLinkProvider,
    private val productCatalogProvider: ProductCatalogProvider,
    private val getStartupConditionUseCase: GetStartupConditionUseCase,
    private val getProductCategoriesUseCase: GetProductCategoriesUseCase,
    private val devPreferences: DevPreferences,
    imagePickerPersistentSelectionStore: ImagePickerPersistentSelectionStore,
) : BaseViewModel(application, appTracker, dispatchers) {

    /**
     * Set by onDeepLink and null when there was no deep link or no filtered category matched it;
     * read only by handleDeepLinkIfNeeded.
     */
    private var deepLinkCategory: ProductCategory? = null

    override val tagName: String = ObvibexStoreViewModel::class.java.simpleName

    companion object {
        /**
         * Key for the ForceUpdate message saved in the SavedStateHandle and read back when
         * dispatch gets AppUpdateNotAvailable.
         */
        private const val KEY_FORCE_UPDATE_MESSAGE = "key_force_update_message"
    }

    init {
        // Runs once per view model instance, clearing the image picker's persisted thumbnail
        // selection.
        imagePickerPersistentSelectionStore.clearPersistedThumbnailSelection()
    }

    private fun goToWebLink() {
        // Emits nothing when the provider has no URL.
        val weblink = webLinkProvider.getWebLinkUrl() ?: return
        emitViewAction(StoreViewAction.GoToWebLink(weblink))
    }

    /**
     * Evaluates to null and emits nothing when no category was matched.
     */
    private fun handleDeepLinkIfNeeded() = deepLinkCategory?.let {
        emitViewAction(StoreViewAction.GoToProductCategory(it))
    }

    /**
     * When fromApp is true the startup condition is never fetched; otherwise the fetch runs in
     * viewModelScope, so it stops if the view model is cleared.
     */
    private fun loadConfiguration(fromApp: Boolean) = when {
        fromApp -> handleDeepLinkIfNeeded()
        else -> {
            viewModelScope.launch {
                // Only logs at DEBUG when Sawmill is enabled and emits no action, so the screen is
                // left as it is.
                fun notSupported(condition: StartupCondition) {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled()) {
                        sawmill.mill(
                            outerClassSimpleName(),
                            LogPriority.DEBUG,
                            "$condition StartupCondition not supported yet"
                        )
                    }
                }

                // getOrNull turns a failed result into null, so a failure acts like having no
                // condition and the deep link, if any, is followed.
                val startupCondition = getStartupConditionUseCase().getOrNull()
                if (startupCondition == null) {
                    handleDeepLinkIfNeeded()
                    return@launch
                }

                // Unsupported clears the back stack, SpecialCondition keeps it, Standard follows
                // the deep link, and ForceUpdate holds its screen until the update check answers.
                when (startupCondition) {
                    is StartupCondition.Unsupported -> StartupConditionMessage.Unsupported(
                        title = startupCondition.message.title,
                        body = startupCondition.message.bodyWithDynamicContent(
                            removeButtons = false
                        )
                    ).also {
                        // Unsupported keeps button text inside the body.
                        showStartupConditionMessage(it, clearBackStack = true)
                    }

                    is StartupCondition.SpecialCondition -> StartupConditionMessage.SpecialCondition(
                        title = startupCondition.message.title,
                        body = startupCondition.message.bodyWithDynamicContent(
                            removeButtons = true
                        ),
                        button = startupCondition.message.dynamicContent.first { it is StartupCondition.Message.DynamicContent.Button }.displayValue
                    ).also {
                        // Button placeholders are stripped from the body because the first Button
                        // item's displayValue is passed separately; first throws if dynamicContent
                        // has no Button.
                        showStartupConditionMessage(it, clearBackStack = false)
                    }

                    is StartupCondition.Standard -> {
                        handleDeepLinkIfNeeded()
                    }

                    is StartupCondition.ForceUpdate -> StartupConditionMessage.ForceUpdate(
                        title = startupCondition.message.title,
                        body = startupCondition.message.bodyWithDynamicContent(
                            removeButtons = true
                        )
                    ).also {
                        // Saved before the check is requested so the AppUpdateNotAvailable branch
                        // in dispatch can read it back.
                        savedStateHandle[KEY_FORCE_UPDATE_MESSAGE] = it
                        checkUpdateAvailability()
                    }

                    else -> notSupported(startupCondition)
                }
            }
        }
    }

    private fun onDeepLink(deepLink: String?) {
        // Exact match on deepLink, so a null deepLink matches only a category whose deepLink is
        // null; no match resets the field to null.
        deepLinkCategory = productCatalogProvider.getFilteredCategories()
            .firstOrNull { it.deepLink == deepLink }
    }

    private fun requestWeblink() {
        // True only when both the feature flag and the provider agree; the result is emitted
        // either way.
        val shouldShowWebLink = devPreferences.features.webLinkOnHomePageEnabled &&
            webLinkProvider.hasWebLink()

        emitViewAction(StoreViewAction.ShowWebLink(shouldShowWebLink))
    }

    override fun dispatch(viewEvent: ViewEvent) {
        // Any other ViewEvent type throws IllegalStateException.
        check(viewEvent is StoreEvent)
        when (viewEvent) {
            is StoreEvent.ScreenReady -> loadConfiguration(viewEvent.fromApp)
            is StoreEvent.DeepLink -> onDeepLink(viewEvent.deepLink)
            is StoreEvent.LoadBanner -> loadBanner()
            is StoreEvent.RequestWebLink -> requestWeblink()
            is StoreEvent.WebLinkClick -> goToWebLink()
            is StoreEvent.AppUpdateAvailable -> startAppUpdate(viewEvent.updateInfo)
            // checkNotNull throws unless a ForceUpdate message was saved earlier; the message is
            // shown with the back stack cleared.
            StoreEvent.AppUpdateNotAvailable -> showStartupConditionMessage(
                message = checkNotNull(savedStateHandle.get<StartupConditionMessage>(KEY_FORCE_UPDATE_MESSAGE)),
                clearBackStack = true
            )
        }
    }

    /**
     * The replies come back to dispatch as AppUpdateAvailable or AppUpdateNotAvailable.
     */
    private fun checkUpdateAvailability() = emitViewAction(StoreViewAction.CheckAppUpdateAvailability)

    /**
     * runCatching logs any failure from getBanner or the emit and sends no DisplayBanner action.
     */
    private fun loadBanner() = launchIO {
        runCatching {
            val banner = newsRepository.getBanner()
            emitViewAction(StoreViewAction.DisplayBanner(banner))
        }.onFailure { throwable ->
            appLogger.logError(tagName, "Error loading banner", throwable)
        }
    }

    private fun showStartupConditionMessage(message: StartupConditionMessage, clearBackStack: Boolean) =
        emitViewAction(StoreViewAction.ShowStartupConditionScreen(message, clearBackStack))

    private fun startAppUpdate(updateInfo: InAppUpdate.UpdateStatus.Available.UpdateInfo) =
        emitViewAction(StoreViewAction.StartAppUpdate(updateInfo))

    /**
     * Returns the use case's result directly, outside dispatch.
     */
    fun getProductCategories() = getProductCategoriesUseCase()
}
