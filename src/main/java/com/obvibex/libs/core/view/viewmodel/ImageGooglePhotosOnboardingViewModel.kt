/*
 * Drives a Google Photos onboarding screen: UI events enter through dispatch and become account
 * selection, a lookup of the last used account, authentication or logout. Results go out through
 * the container, both as a state (progress flag, account email, avatar URL) and as one-shot
 * actions the screen acts on. The email and avatar URL are also written to SavedStateHandle, so
 * init can rebuild the state after the process is recreated. Authentication reads the email from
 * state, so it can only run once an account has been selected or restored.
 */
package com.obvibex.libs.core.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.libs.core.R
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.android.ui.requireState
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase
import com.obvibex.photoservice.domain.usecase.authentication.AuthenticateGoogleUseCase
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ImageGooglePhotosOnboardingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val container: StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction>,
    private val authenticateGoogleUseCase: AuthenticateGoogleUseCase,
    private val getLastUsedAccountUseCase: GetLastUsedAccountUseCase,
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    val actions: LiveData<Event<ImageGooglePhotosOnboardingViewAction>>
        get() = container.actions
    val state: LiveData<ImageGooglePhotosOnboardingState>
        get() = container.state

    companion object {
        private const val KEY_ACCOUNT_EMAIL = "key_account_email"
        private const val KEY_AVATAR_URL = "key_avatar_url"
    }

    /**
     * Progress is not saved, so a restored screen always starts with showProgress false.
     */
    init {
        // Restore the selected account from the saved state
        container.setState { ImageGooglePhotosOnboardingState(false,
                                                              savedStateHandle[KEY_ACCOUNT_EMAIL],
                                                              savedStateHandle[KEY_AVATAR_URL]) }
    }

    fun dispatch(viewEvent: ImageGooglePhotosOnboardingViewEvent) {
        when (viewEvent) {
            is ImageGooglePhotosOnboardingViewEvent.ScreenResumed -> loadLastUsedAccount()
            is ImageGooglePhotosOnboardingViewEvent.LoginClicked -> selectAccount()
            is ImageGooglePhotosOnboardingViewEvent.AccountSelected -> handleAccountSelected(viewEvent.email,
                                                                                             viewEvent.photoUrl)
            is ImageGooglePhotosOnboardingViewEvent.LoggedIn -> authenticate()
            is ImageGooglePhotosOnboardingViewEvent.LoginFailed -> logout()
        }
    }

    /**
     * The saved keys are written before the state so a later restore matches what the screen
     * shows; authentication then starts at once with the new email.
     */
    private fun handleAccountSelected(accountEmail: String, avatarUrl: String?) {
        savedStateHandle.set(KEY_ACCOUNT_EMAIL, accountEmail)
        savedStateHandle.set(KEY_AVATAR_URL, avatarUrl)
        container.setState { ImageGooglePhotosOnboardingState(false, accountEmail, avatarUrl) }
        authenticate()
    }

    private fun loadLastUsedAccount() {
        val currentState = container.requireState()
        // Skips the lookup while work is in flight or an account is already known, so each resume
        // does not re-run authentication; for example, a resume after a restored email does
        // nothing here.
        val showProgressOrHasAccount = currentState.showProgress || currentState.accountEmail != null
        if (showProgressOrHasAccount) return
        viewModelScope.launch {
            when (val result = getLastUsedAccountUseCase()) {
                is GetLastUsedAccountUseCase.Result.NoAccount -> Unit
                is GetLastUsedAccountUseCase.Result.Error -> showError()
                is GetLastUsedAccountUseCase.Result.Success ->
                    handleAccountSelected(result.account.name.value, result.account.avatarUrl)
            }
        }
    }

    private fun authenticate() {
        // checkNotNull throws IllegalStateException when no email is in state, so LoggedIn must
        // only arrive after an account was selected.
        val accountEmail = checkNotNull(container.requireState().accountEmail)
        viewModelScope.launch {
            // requireNotNull relies on init having set a state before any event is dispatched.
            container.setState { requireNotNull(it).copy(showProgress = true) }
            when (val result = authenticateGoogleUseCase(AuthenticateGoogleUseCase.Params(accountEmail))) {
                is AuthenticateGoogleUseCase.Result.Success -> loadPhotos()
                is AuthenticateGoogleUseCase.Result.SignInRequired ->
                    startSignIn(result.extra as AndroidGoogleAuthTokenProvider.UserActionExtra)
                AuthenticateGoogleUseCase.Result.Error -> showError()
            }
        }
    }

    private fun showError() {
        // Progress is cleared before the error action, so the screen is no longer busy when it
        // shows the error.
        container.setState { requireNotNull(it).copy(showProgress = false) }
        container.setAction { ImageGooglePhotosOnboardingViewAction.ShowError(R.string.errorTitle) }
    }

    private fun startSignIn(userActionExtra: AndroidGoogleAuthTokenProvider.UserActionExtra) {
        container.setState { requireNotNull(it).copy(showProgress = false) }
        container.setAction { ImageGooglePhotosOnboardingViewAction.StartGoogleSignIn(userActionExtra) }
    }

    private fun loadPhotos() {
        // showProgress stays true here, so the screen remains busy while it moves on to loading
        // photos.
        container.setAction { ImageGooglePhotosOnboardingViewAction.LoadPhotos }
    }

    private fun logout() {
        viewModelScope.launch {
            logoutUseCase()
            // Only the progress flag changes in state; the email and avatar stay in the live state
            // while the saved keys are cleared.
            container.setState { requireNotNull(it).copy(showProgress = false) }
            savedStateHandle[KEY_ACCOUNT_EMAIL] = null
            savedStateHandle[KEY_AVATAR_URL] = null
        }
    }

    private fun selectAccount() {
        // Only asks the screen to pick an account; the choice comes back later as an
        // AccountSelected event.
        container.setAction { ImageGooglePhotosOnboardingViewAction.StartAccountSelection }
    }
}
