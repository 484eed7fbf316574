/*
 * Drives a Google account and album picker screen by turning view events passed to dispatch into
 * state updates and one-shot actions on a shared container. The chosen account's email and avatar
 * URL are mirrored into the SavedStateHandle, so they seed the initial state after recreation. A
 * resume loads the last used account, and choosing an account or finishing sign-in leads into
 * authenticate. Its result either asks the view to load albums, starts Google sign-in or shows an
 * error. Logout clears both the container state and the saved keys.
 */
package com.obvibex.photoservice.imagepicker.googlephotos

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.photoservice.core.Event
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer
import com.obvibex.photoservice.core.android.ui.requireState
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase
import com.obvibex.photoservice.domain.usecase.authentication.AuthenticateGoogleUseCase
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionTracker
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider
import com.obvibex.photoservices.roomforproducts.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class GooglePhotosBucketsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val container: StateAndActionsContainer<GooglePhotosBucketsState,
            GooglePhotosBucketsViewAction>,
    private val authenticateGoogleUseCase: AuthenticateGoogleUseCase,
    private val getLastUsedAccountUseCase: GetLastUsedAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
    selectionTracker: GooglePhotosSelectionTracker
) : ViewModel() {

    companion object {
        private const val KEY_ACCOUNT_EMAIL = "key_account_email"
        private const val KEY_AVATAR_URL = "key_avatar_url"
    }

    val state: LiveData<GooglePhotosBucketsState> get() = container.state

    val actions: LiveData<Event<GooglePhotosBucketsViewAction>> get() = container.actions

    init {
        container.setState {
            // Loading starts true, and the account fields come from saved state, so they are null
            // on a first launch.
            GooglePhotosBucketsState(loading = true,
                accountEmail = savedStateHandle.get(KEY_ACCOUNT_EMAIL),
                avatarUrl = savedStateHandle.get(KEY_AVATAR_URL))
        }
        // The selection tracker persists its own data into the same handle.
        selectionTracker.setupSavedState(savedStateHandle)
    }

    private fun authenticate() {
        // Throws IllegalStateException when no email is in state, so callers must store one first,
        // as handleAccount does before calling this.
        val accountEmail = checkNotNull(container.requireState().accountEmail)
        viewModelScope.launch {
            val result = authenticateGoogleUseCase(
                AuthenticateGoogleUseCase.Params(accountEmail))
            when (result) {
                is AuthenticateGoogleUseCase.Result.Success -> loadAlbums()
                is AuthenticateGoogleUseCase.Result.SignInRequired -> startSignIn(
                    result.extra as AndroidGoogleAuthTokenProvider.UserActionExtra)
                AuthenticateGoogleUseCase.Result.Error -> showAccountError()
            }
        }
    }

    private fun handleAccount(accountEmail: String?, avatarUrl: String?, loadAlbums: Boolean) {
        savedStateHandle[KEY_ACCOUNT_EMAIL] = accountEmail
        savedStateHandle[KEY_AVATAR_URL] = avatarUrl
        // Loading is shown only when there is an account to authenticate; for example, the
        // NoAccount path passes null and false and ends with loading false.
        val loading = accountEmail != null && loadAlbums
        container.setState {
            // Arguments are positional, so reordering the state's constructor parameters would
            // silently shift these values.
            checkNotNull(it).copy(loading, true, accountEmail, avatarUrl)
        }
        if (loadAlbums) {
            authenticate()
        }
    }

    private fun loadAlbums() {
        // Loading stays on until the view reports AlbumsLoaded, which turns it off.
        showLoading(true)
        container.setAction {
            GooglePhotosBucketsViewAction.LoadAlbums
        }
    }

    private fun loadLastUsedAccount(loadAlbums: Boolean) {
        // Once an account is loaded, later resumes return here without refetching it.
        if (container.requireState().accountLoaded) return
        viewModelScope.launch {
            // The account is fetched inside the coroutine, so state changes only after the use
            // case returns.
            when (val result = getLastUsedAccountUseCase()) {
                is GetLastUsedAccountUseCase.Result.Success ->
                    handleAccount(result.account.name.value, result.account.avatarUrl, loadAlbums)
                is GetLastUsedAccountUseCase.Result.NoAccount ->
                    handleAccount(null, null, false)
                is GetLastUsedAccountUseCase.Result.Error ->
                    showAccountError()
            }
        }
    }

    private fun showAccountError() {
        showLoading(false)
        container.setAction {
            GooglePhotosBucketsViewAction.ShowAccountError(R.string.errorTitle)
        }
    }

    fun dispatch(viewEvent: GooglePhotosBucketsViewEvent) {
        when (viewEvent) {
            is GooglePhotosBucketsViewEvent.ScreenResumed -> loadLastUsedAccount(!viewEvent.hasLoadedAlbums)
            is GooglePhotosBucketsViewEvent.LoginClicked -> selectAccount()
            is GooglePhotosBucketsViewEvent.AccountSelected ->
                handleAccount(viewEvent.email, viewEvent.photoUrl, loadAlbums = true)
            is GooglePhotosBucketsViewEvent.LoggedIn -> authenticate()
            is GooglePhotosBucketsViewEvent.AlbumsLoaded -> showLoading(false)
            is GooglePhotosBucketsViewEvent.LogoutClicked -> logout()
            is GooglePhotosBucketsViewEvent.LoginFailed -> logout()
        }
    }

    private fun logout() {
        viewModelScope.launch {
            logoutUseCase()
            // The state is reset only after logoutUseCase returns, and the Logout action is sent
            // after the saved keys are cleared.
            container.setState { checkNotNull(it).copy(false, false, null, null) }
            savedStateHandle[KEY_ACCOUNT_EMAIL] = null
            savedStateHandle[KEY_AVATAR_URL] = null
            container.setAction { GooglePhotosBucketsViewAction.Logout }
        }
    }

    private fun selectAccount() {
        container.setAction {
            GooglePhotosBucketsViewAction.StartAccountSelection
        }
    }

    private fun showLoading(show: Boolean) {
        // Requires an existing state, which init always sets.
        container.setState { checkNotNull(it).loading(show) }
    }

    private fun startSignIn(userActionExtra: AndroidGoogleAuthTokenProvider.UserActionExtra) {
        container.setAction {
            GooglePhotosBucketsViewAction.StartGoogleSignIn(userActionExtra)
        }
    }
}
