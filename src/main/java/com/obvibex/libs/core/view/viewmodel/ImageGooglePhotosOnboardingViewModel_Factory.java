/*
 * Builds ImageGooglePhotosOnboardingViewModel for Dagger from five providers, one per constructor
 * argument. Each get() call pulls a fresh value from every provider and passes them, in
 * constructor order, to newInstance, so whether dependencies are shared depends only on the
 * providers. create wraps the constructor, and newInstance builds the ViewModel directly from
 * values already resolved. The scope and qualifier annotations carry no values, so the factory
 * itself is unscoped.
 */
package com.obvibex.libs.core.view.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase;
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase;
import com.obvibex.photoservice.domain.usecase.authentication.AuthenticateGoogleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageGooglePhotosOnboardingViewModel_Factory implements Factory<ImageGooglePhotosOnboardingViewModel> {
  /**
   * The providers are only stored here; none is queried before get is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction>> containerProvider;

  private final Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider;

  private final Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public ImageGooglePhotosOnboardingViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction>> containerProvider,
      Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider,
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.containerProvider = containerProvider;
    this.authenticateGoogleUseCaseProvider = authenticateGoogleUseCaseProvider;
    this.getLastUsedAccountUseCaseProvider = getLastUsedAccountUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Builds a new ViewModel on every call; nothing is cached between calls.
   */
  @Override
  public ImageGooglePhotosOnboardingViewModel get() {
    return newInstance(savedStateHandleProvider.get(), containerProvider.get(), authenticateGoogleUseCaseProvider.get(), getLastUsedAccountUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same five providers.
   */
  public static ImageGooglePhotosOnboardingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction>> containerProvider,
      Provider<AuthenticateGoogleUseCase> authenticateGoogleUseCaseProvider,
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new ImageGooglePhotosOnboardingViewModel_Factory(savedStateHandleProvider, containerProvider, authenticateGoogleUseCaseProvider, getLastUsedAccountUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Constructs the ViewModel from ready values, bypassing the providers entirely.
   */
  public static ImageGooglePhotosOnboardingViewModel newInstance(
      SavedStateHandle savedStateHandle,
      StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction> container,
      AuthenticateGoogleUseCase authenticateGoogleUseCase,
      GetLastUsedAccountUseCase getLastUsedAccountUseCase, LogoutUseCase logoutUseCase) {
    return new ImageGooglePhotosOnboardingViewModel(savedStateHandle, container, authenticateGoogleUseCase, getLastUsedAccountUseCase, logoutUseCase);
  }
}
