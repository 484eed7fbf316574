/*
 * Turns events from the country selection screen into interactor calls and sends view actions
 * back. Loading and saving run through launchIO, while selection changes and save-state checks run
 * directly on the caller's thread. The interactor holds the selected country, which is shared by
 * selectCountry, updateSaveState and the save. After a load, the view first gets the country list
 * and selection, then the back-button visibility, and then the save-button state.
 */
package com.obvibex.photoservice.ui.countryselection

import android.app.Application
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesResponse
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesViewAction
import com.obvibex.photoservice.ui.countryselection.events.LoadCountriesViewEvent
import com.obvibex.photoservice.ui.countryselection.events.RestartAppViewAction
import com.obvibex.photoservice.ui.countryselection.events.SaveCountryViewEvent
import com.obvibex.photoservice.ui.countryselection.events.SelectCountryViewEvent
import com.obvibex.photoservice.ui.countryselection.events.UpdateBackStateViewAction
import com.obvibex.photoservice.ui.countryselection.events.UpdateSaveStateViewAction
import com.obvibex.photoservice.ui.countryselection.events.UpdateSaveStateViewEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CountrySelectionViewModel @Inject constructor(
    application: Application,
    private val appLogger: AppLogger,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    private val interactor: CountrySelectionInteractor,
) : BaseViewModel(application, appTracker, uiDispatchers) {

    /* Dispatching Events */

    override fun dispatch(viewEvent: ViewEvent) {
        // The when is used as a statement with no else, so any other event is ignored.
        when (viewEvent) {
            is LoadCountriesViewEvent -> loadCountries()
            is SaveCountryViewEvent -> saveCountryAndRestartApp()
            is SelectCountryViewEvent -> selectCountry(viewEvent)
            is UpdateSaveStateViewEvent -> updateSaveState()
        }
    }

    private fun loadCountries() = launchIO {
        onCountriesLoaded(interactor.loadCountries())
    }

    private fun saveCountryAndRestartApp() = launchIO {
        val saved = interactor.saveSelectedCountry()
        // A restart is requested only when the interactor reports the save succeeded; on false, no
        // action is emitted and the screen stays as it is.
        if (saved)
            emitViewAction(RestartAppViewAction())
    }

    /* Handling Events */

    private fun onCountriesLoaded(response: LoadCountriesResponse) {
        // Both actions go out in one call, list before back state; the back button is visible only
        // when a country was already saved.
        emitViewAction(
            LoadCountriesViewAction(
                response.countries,
                response.selectedCountry
            ),
            UpdateBackStateViewAction(
                response.hasSavedCountry
            )
        )
        // Recomputes the save-button state against the interactor's current selection once the
        // list has been sent.
        updateSaveState()
    }

    private fun selectCountry(viewEvent: SelectCountryViewEvent) {
        // Stores the choice before checking, so canSaveSelectedCountry and any later save see the
        // new country.
        interactor.selectedCountry = viewEvent.country
        val canSave = interactor.canSaveSelectedCountry()
        emitViewAction(UpdateSaveStateViewAction(canSave))
    }

    /**
     * Runs the same check as selectCountry but leaves the selection unchanged.
     */
    private fun updateSaveState() {
        val canSave = interactor.canSaveSelectedCountry()
        emitViewAction(UpdateSaveStateViewAction(canSave))
    }

    /* Logging */

    fun logScreen() {
        appLogger.logSection(
            "Country Selection"
        )
    }
}
