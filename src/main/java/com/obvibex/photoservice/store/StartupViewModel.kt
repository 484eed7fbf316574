/*
 * Decides whether startup can continue and signals when the user must pick a country. isReady
 * returns false while the legacy database is not ready. Once it is ready, isReady checks
 * CountryController and, if no country is set, posts SelectCountry through the Orbit container.
 * getSideEffect exposes these posts as LiveData of Event wrappers, so each one can be handled
 * once. Each isReady call after readiness repeats the country check, so SelectCountry may be
 * posted again while the country is still null.
 */
package com.obvibex.photoservice.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.obvibex.libs.core.controller.logic.CountryController
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.preferences.UserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class StartupViewModel @Inject constructor(
    private val databasePreferences: UserPreferences.Database,
    private val countryController: CountryController,
    private val appLogger: AppLogger,
) : ViewModel(), ContainerHost<StartupState, StartupSideEffect> {

    companion object {
        private const val TAG = "StartupViewModel"
    }

    /**
     * A country that is already set posts nothing, so startup continues without a selection
     * screen.
     */
    private fun checkCountry() {
        if (countryController.country == null) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "No country found. Opening country selection")
            }
            selectCountry()
        }
    }

    private fun selectCountry() = intent { postSideEffect(StartupSideEffect.SelectCountry) }


    /**
     * StartupState holds no fields, so the container is used only for its side-effect channel.
     */
    override val container: Container<StartupState, StartupSideEffect> = container<StartupState, StartupSideEffect>(StartupState())

    /**
     * Each call builds a new LiveData over the side-effect flow, so keep and observe the returned
     * instance rather than calling again for each observer.
     */
    fun getSideEffect(): LiveData<Event<StartupSideEffect>> = container.sideEffectFlow.asLiveData().map { Event(it) }
    /**
     * Returns true only after the legacy database is ready; a country-selection effect may have
     * been posted as part of this same call.
     */
    fun isReady(): Boolean {
        return if (databasePreferences.isLegacyDatabaseReady) {
            checkCountry()
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Bundle import done")
            }
            true
        } else {
            appLogger.logMessage(TAG, "Waiting for bundle import")
            false
        }
    }
}
