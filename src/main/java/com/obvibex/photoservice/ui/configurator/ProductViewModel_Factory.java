/*
 * Builds ProductViewModel instances for Dagger from nine providers: the application, logger,
 * tracker, UI dispatchers, finish provider, product repository, two id use cases and developer
 * preferences. create() stores the providers, get() resolves each one and passes the values to
 * newInstance, which calls the ProductViewModel constructor. The factory holds no other state, so
 * one instance can serve many get() calls.
 */
package com.obvibex.photoservice.ui.configurator;

import android.app.Application;

import com.obvibex.photoservice.configurator.usecases.IsBookletIdUseCase;
import com.obvibex.photoservice.configurator.usecases.IsDigitalPrintsIdUseCase;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.FinishProvider;
import com.obvibex.photoservice.repositories.ProductRepository;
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
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  // Each provider is kept unresolved, so building the factory creates none of the dependencies.
  private final Provider<Application> applicationProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<UiDispatchers> dispatchersProvider;

  private final Provider<FinishProvider> finishProvider;

  private final Provider<ProductRepository> repositoryProvider;

  private final Provider<IsBookletIdUseCase> isBookletIdUseCaseProvider;

  private final Provider<IsDigitalPrintsIdUseCase> isDigitalPrintsIdUseCaseProvider;

  private final Provider<DevPreferences> devPreferencesProvider;

  public ProductViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppLogger> appLoggerProvider, Provider<AppTracker> appTrackerProvider,
      Provider<UiDispatchers> dispatchersProvider, Provider<FinishProvider> finishProvider,
      Provider<ProductRepository> repositoryProvider,
      Provider<IsBookletIdUseCase> isBookletIdUseCaseProvider,
      Provider<IsDigitalPrintsIdUseCase> isDigitalPrintsIdUseCaseProvider,
      Provider<DevPreferences> devPreferencesProvider) {
    // Stored as given with no null checks; a null provider fails only when get() calls it.
    this.applicationProvider = applicationProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.finishProvider = finishProvider;
    this.repositoryProvider = repositoryProvider;
    this.isBookletIdUseCaseProvider = isBookletIdUseCaseProvider;
    this.isDigitalPrintsIdUseCaseProvider = isDigitalPrintsIdUseCaseProvider;
    this.devPreferencesProvider = devPreferencesProvider;
  }

  // Every call fetches all nine dependencies in constructor order and returns a new
  // ProductViewModel; whether those dependencies are shared between view models depends on the
  // providers' bindings, not on this code. A provider that throws stops the call before the view
  // model is built.
  @Override
  public ProductViewModel get() {
    return newInstance(applicationProvider.get(), appLoggerProvider.get(), appTrackerProvider.get(), dispatchersProvider.get(), finishProvider.get(), repositoryProvider.get(), isBookletIdUseCaseProvider.get(), isDigitalPrintsIdUseCaseProvider.get(), devPreferencesProvider.get());
  }

  // Static entry point that does the same as the constructor, taking the providers in the same
  // order.
  public static ProductViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppLogger> appLoggerProvider, Provider<AppTracker> appTrackerProvider,
      Provider<UiDispatchers> dispatchersProvider, Provider<FinishProvider> finishProvider,
      Provider<ProductRepository> repositoryProvider,
      Provider<IsBookletIdUseCase> isBookletIdUseCaseProvider,
      Provider<IsDigitalPrintsIdUseCase> isDigitalPrintsIdUseCaseProvider,
      Provider<DevPreferences> devPreferencesProvider) {
    return new ProductViewModel_Factory(applicationProvider, appLoggerProvider, appTrackerProvider, dispatchersProvider, finishProvider, repositoryProvider, isBookletIdUseCaseProvider, isDigitalPrintsIdUseCaseProvider, devPreferencesProvider);
  }

  // Builds a view model straight from resolved values without touching any provider. Its argument
  // order mirrors ProductViewModel's constructor, so a change to that constructor means changing
  // this method, get() and create() together.
  public static ProductViewModel newInstance(Application application, AppLogger appLogger,
      AppTracker appTracker, UiDispatchers dispatchers, FinishProvider finishProvider,
      ProductRepository repository, IsBookletIdUseCase isBookletIdUseCase,
      IsDigitalPrintsIdUseCase isDigitalPrintsIdUseCase, DevPreferences devPreferences) {
    return new ProductViewModel(application, appLogger, appTracker, dispatchers, finishProvider, repository, isBookletIdUseCase, isDigitalPrintsIdUseCase, devPreferences);
  }
}
