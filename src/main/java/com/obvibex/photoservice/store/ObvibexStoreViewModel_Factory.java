/*
 * Lets Hilt build ObvibexStoreViewModel with its dependencies. Both create() and the constructor
 * only record the providers, so nothing is resolved when the factory is built. get() resolves each
 * provider in the listed order and passes the values to newInstance, which is the one place that
 * calls the view model constructor. Because newInstance is static, callers that already hold
 * resolved values can build the view model without any providers.
 */
package com.obvibex.photoservice.store;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.domain.usecase.configuration.GetStartupConditionUseCase;
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.repositories.NewsRepository;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.weblink.WebLinkProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds ObvibexStoreViewModel from twelve providers. It holds providers rather than values, so
 * every get() resolves all dependencies again and returns a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ObvibexStoreViewModel_Factory implements Factory<ObvibexStoreViewModel> {
  // Supplies the view model's saved state. Like every field here it is final and set once by the
  // constructor, and its value is fetched again at each get().
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<UiDispatchers> dispatchersProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  // Holds a Provider of WebLinkProvider, even though its name lacks the Provider suffix the other
  // fields carry; do not mistake it for a WebLinkProvider value.
  private final Provider<WebLinkProvider> webLinkProvider;

  private final Provider<ProductCatalogProvider> productCatalogProvider;

  private final Provider<GetStartupConditionUseCase> getStartupConditionUseCaseProvider;

  // GetProductCategoriesUseCase has no import, so it resolves to the type of that name in this
  // package.
  private final Provider<GetProductCategoriesUseCase> getProductCategoriesUseCaseProvider;

  private final Provider<DevPreferences> devPreferencesProvider;

  private final Provider<ImagePickerPersistentSelectionStore> imagePickerPersistentSelectionStoreProvider;

  // Stores the providers without calling them. A null provider is not checked here and only fails
  // when get() uses it.
  public ObvibexStoreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AppTracker> appTrackerProvider, Provider<UiDispatchers> dispatchersProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WebLinkProvider> webLinkProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<GetStartupConditionUseCase> getStartupConditionUseCaseProvider,
      Provider<GetProductCategoriesUseCase> getProductCategoriesUseCaseProvider,
      Provider<DevPreferences> devPreferencesProvider,
      Provider<ImagePickerPersistentSelectionStore> imagePickerPersistentSelectionStoreProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.webLinkProvider = webLinkProvider;
    this.productCatalogProvider = productCatalogProvider;
    this.getStartupConditionUseCaseProvider = getStartupConditionUseCaseProvider;
    this.getProductCategoriesUseCaseProvider = getProductCategoriesUseCaseProvider;
    this.devPreferencesProvider = devPreferencesProvider;
    this.imagePickerPersistentSelectionStoreProvider = imagePickerPersistentSelectionStoreProvider;
  }

  @Override
  public ObvibexStoreViewModel get() {
    // Arguments are positional: the order must match newInstance and the ObvibexStoreViewModel
    // constructor. Whether a dependency is shared between calls depends on its provider's scope,
    // not on this class.
    return newInstance(savedStateHandleProvider.get(), applicationProvider.get(), appLoggerProvider.get(), appTrackerProvider.get(), dispatchersProvider.get(), newsRepositoryProvider.get(), webLinkProvider.get(), productCatalogProvider.get(), getStartupConditionUseCaseProvider.get(), getProductCategoriesUseCaseProvider.get(), devPreferencesProvider.get(), imagePickerPersistentSelectionStoreProvider.get());
  }

  // Static entry point with the same parameters as the constructor; it adds nothing beyond the
  // constructor call.
  public static ObvibexStoreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AppTracker> appTrackerProvider, Provider<UiDispatchers> dispatchersProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<WebLinkProvider> webLinkProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<GetStartupConditionUseCase> getStartupConditionUseCaseProvider,
      Provider<GetProductCategoriesUseCase> getProductCategoriesUseCaseProvider,
      Provider<DevPreferences> devPreferencesProvider,
      Provider<ImagePickerPersistentSelectionStore> imagePickerPersistentSelectionStoreProvider) {
    return new ObvibexStoreViewModel_Factory(savedStateHandleProvider, applicationProvider, appLoggerProvider, appTrackerProvider, dispatchersProvider, newsRepositoryProvider, webLinkProvider, productCatalogProvider, getStartupConditionUseCaseProvider, getProductCategoriesUseCaseProvider, devPreferencesProvider, imagePickerPersistentSelectionStoreProvider);
  }

  // Takes resolved values in the order of the view model constructor. Every parameter has a
  // distinct type, so a misordered call fails to compile instead of passing the wrong dependency.
  public static ObvibexStoreViewModel newInstance(SavedStateHandle savedStateHandle,
      Application application, AppLogger appLogger, AppTracker appTracker,
      UiDispatchers dispatchers, NewsRepository newsRepository, WebLinkProvider webLinkProvider,
      ProductCatalogProvider productCatalogProvider,
      GetStartupConditionUseCase getStartupConditionUseCase,
      GetProductCategoriesUseCase getProductCategoriesUseCase, DevPreferences devPreferences,
      ImagePickerPersistentSelectionStore imagePickerPersistentSelectionStore) {
    return new ObvibexStoreViewModel(savedStateHandle, application, appLogger, appTracker, dispatchers, newsRepository, webLinkProvider, productCatalogProvider, getStartupConditionUseCase, getProductCategoriesUseCase, devPreferences, imagePickerPersistentSelectionStore);
  }
}
