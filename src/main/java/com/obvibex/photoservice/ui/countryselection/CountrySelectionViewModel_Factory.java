/*
 * Dagger factory for CountrySelectionViewModel, which needs the Application, a logger, a tracker,
 * UI coroutine dispatchers and a CountrySelectionInteractor. get takes one value from each of the
 * five providers and hands them to newInstance, so each call yields a new view model. The static
 * create and newInstance let generated component code build either the factory or the view model
 * directly.
 */
package com.obvibex.photoservice.ui.countryselection;

import android.app.Application;

import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.tracking.AppTracker;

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
public final class CountrySelectionViewModel_Factory implements Factory<CountrySelectionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<UiDispatchers> uiDispatchersProvider;

  // The interactor arrives through a provider like the others; CountrySelectionInteractor_Factory
  // in this package is a Factory for that type.
  private final Provider<CountrySelectionInteractor> interactorProvider;

  public CountrySelectionViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLogger> appLoggerProvider, Provider<AppTracker> appTrackerProvider,
      Provider<UiDispatchers> uiDispatchersProvider,
      Provider<CountrySelectionInteractor> interactorProvider) {
    this.applicationProvider = applicationProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.uiDispatchersProvider = uiDispatchersProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CountrySelectionViewModel get() {
    // The providers are called in the constructor's parameter order; if any of them throws, no
    // view model is created.
    return newInstance(applicationProvider.get(), appLoggerProvider.get(), appTrackerProvider.get(), uiDispatchersProvider.get(), interactorProvider.get());
  }

  public static CountrySelectionViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AppTracker> appTrackerProvider, Provider<UiDispatchers> uiDispatchersProvider,
      Provider<CountrySelectionInteractor> interactorProvider) {
    return new CountrySelectionViewModel_Factory(applicationProvider, appLoggerProvider, appTrackerProvider, uiDispatchersProvider, interactorProvider);
  }

  // Holds the only constructor call, so generated code that already has the five values can skip
  // the providers.
  public static CountrySelectionViewModel newInstance(Application application, AppLogger appLogger,
      AppTracker appTracker, UiDispatchers uiDispatchers, CountrySelectionInteractor interactor) {
    return new CountrySelectionViewModel(application, appLogger, appTracker, uiDispatchers, interactor);
  }
}
