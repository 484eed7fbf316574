/*
 * Builds ImageSelectionViewModel for dependency injection from six providers, one per constructor
 * argument. Provider here is the javax.inject interface, not the photo-source enum the ViewModel
 * uses. get asks every provider for a value on each call and passes them to newInstance, so each
 * call yields a new ViewModel; create only wraps the providers, and newInstance calls the
 * constructor with values already in hand.
 */
package com.obvibex.libs.core.view.viewmodel;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.usecase.GetLastUsedAccountUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.LogoutUseCaseWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageSelectionViewModel_Factory implements Factory<ImageSelectionViewModel> {
  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ProductCatalogProvider> productCatalogProvider;

  private final Provider<GetLastUsedAccountUseCaseWrapper> getLastUsedAccountUseCaseProvider;

  private final Provider<LogoutUseCaseWrapper> logoutUseCaseProvider;

  public ImageSelectionViewModel_Factory(Provider<AppLogger> appLoggerProvider,
      Provider<AppTracker> appTrackerProvider, Provider<DaoSession> daoSessionProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<GetLastUsedAccountUseCaseWrapper> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCaseWrapper> logoutUseCaseProvider) {
    this.appLoggerProvider = appLoggerProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.productCatalogProvider = productCatalogProvider;
    this.getLastUsedAccountUseCaseProvider = getLastUsedAccountUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public ImageSelectionViewModel get() {
    // Argument order must match the ViewModel constructor: logger, tracker, DAO session, catalog,
    // account lookup, logout.
    return newInstance(appLoggerProvider.get(), appTrackerProvider.get(), daoSessionProvider.get(), productCatalogProvider.get(), getLastUsedAccountUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  public static ImageSelectionViewModel_Factory create(Provider<AppLogger> appLoggerProvider,
      Provider<AppTracker> appTrackerProvider, Provider<DaoSession> daoSessionProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<GetLastUsedAccountUseCaseWrapper> getLastUsedAccountUseCaseProvider,
      Provider<LogoutUseCaseWrapper> logoutUseCaseProvider) {
    // No values are fetched here; each lookup waits until get.
    return new ImageSelectionViewModel_Factory(appLoggerProvider, appTrackerProvider, daoSessionProvider, productCatalogProvider, getLastUsedAccountUseCaseProvider, logoutUseCaseProvider);
  }

  public static ImageSelectionViewModel newInstance(AppLogger appLogger, AppTracker appTracker,
      DaoSession daoSession, ProductCatalogProvider productCatalogProvider,
      GetLastUsedAccountUseCaseWrapper getLastUsedAccountUseCase, LogoutUseCaseWrapper logoutUseCase) {
    // Skips the providers for callers that already hold the dependencies.
    return new ImageSelectionViewModel(appLogger, appTracker, daoSession, productCatalogProvider, getLastUsedAccountUseCase, logoutUseCase);
  }
}
