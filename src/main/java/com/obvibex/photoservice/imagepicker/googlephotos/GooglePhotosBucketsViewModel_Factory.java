/*
 * Builds GooglePhotosBucketsViewModel instances for dependency injection. Six Provider fields are
 * held, and each is asked for a value only when get() runs; the values then go to the view model
 * constructor in a fixed order. create() wraps a set of providers in a new factory, and
 * newInstance() skips providers and takes values that are already resolved. The providers are
 * resolved again on every get() call, so each call yields a new view model, and whether its
 * dependencies are shared depends on how each provider is scoped.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import androidx.lifecycle.SavedStateHandle;

import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase;
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase;
import com.obvibex.photoservice.domain.usecase.authentication.AuthenticateGoogleUseCase;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosBucketsViewModel_Factory implements Factory<GooglePhotosBucketsViewModel> {
  /**
   * Supplies the SavedStateHandle for the view model; it is read once per get() call, not when the
   * factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the state-and-actions container typed to the bucket screen's state and view actions;
   * the generic types must match what the view model constructor expects.
   */
  private final Provider<StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction>> containerProvider;

  private final Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider;

  private final Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GooglePhotosSelectionTracker> selectionTrackerProvider;

  /**
   * Only stores the providers and calls none of them, so building a factory never creates any
   * dependency.
   */
  public GooglePhotosBucketsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction>> containerProvider,
      Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider,
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GooglePhotosSelectionTracker> selectionTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.containerProvider = containerProvider;
    this.authenticateGoogleUseCaseProvider = authenticateGoogleUseCaseProvider;
    this.getLastUsedAccountUseCaseProvider = getLastUsedAccountUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  /**
   * Resolves all six providers in declaration order and passes the results straight to
   * newInstance, so the constructor's argument order must match these calls.
   */
  @Override
  public GooglePhotosBucketsViewModel get() {
    return newInstance(savedStateHandleProvider.get(), containerProvider.get(), authenticateGoogleUseCaseProvider.get(), getLastUsedAccountUseCaseProvider.get(), logoutUseCaseProvider.get(), selectionTrackerProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory instance; it does the same as
   * calling the constructor directly.
   */
  public static GooglePhotosBucketsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction>> containerProvider,
      Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider,
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GooglePhotosSelectionTracker> selectionTrackerProvider) {
    return new GooglePhotosBucketsViewModel_Factory(savedStateHandleProvider, containerProvider, authenticateGoogleUseCaseProvider, getLastUsedAccountUseCaseProvider, logoutUseCaseProvider, selectionTrackerProvider);
  }

  /**
   * Creates the view model from values that are already resolved, for callers that hold the
   * dependencies themselves rather than providers.
   */
  public static GooglePhotosBucketsViewModel newInstance(SavedStateHandle savedStateHandle,
      StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction> container,
      AuthenticateGoogleUseCase authenticateGoogleUseCase,
      GetLastUsedAccountUseCase getLastUsedAccountUseCase, LogoutUseCase logoutUseCase,
      GooglePhotosSelectionTracker selectionTracker) {
    return new GooglePhotosBucketsViewModel(savedStateHandle, container, authenticateGoogleUseCase, getLastUsedAccountUseCase, logoutUseCase, selectionTracker);
  }
}
