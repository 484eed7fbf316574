/*
 * Dagger factory for StartupViewModel. It stores three providers, and each get() fetches a
 * user-preferences database, a country controller and a logger, then passes them through
 * newInstance to the constructor, so every call returns a new StartupViewModel. Providers are only
 * read inside get(), never while the factory is built.
 */
package com.obvibex.photoservice.store;

import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.preferences.UserPreferences;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  // Provider for the nested Database type of UserPreferences, not for UserPreferences itself.
  private final Provider<UserPreferences.Database> databasePreferencesProvider;

  private final Provider<CountryController> countryControllerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public StartupViewModel_Factory(Provider<UserPreferences.Database> databasePreferencesProvider,
      Provider<CountryController> countryControllerProvider,
      Provider<AppLogger> appLoggerProvider) {
    this.databasePreferencesProvider = databasePreferencesProvider;
    this.countryControllerProvider = countryControllerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  // The dependencies are resolved in the order they are declared, and each call resolves them
  // again.
  @Override
  public StartupViewModel get() {
    return newInstance(databasePreferencesProvider.get(), countryControllerProvider.get(), appLoggerProvider.get());
  }

  public static StartupViewModel_Factory create(
      Provider<UserPreferences.Database> databasePreferencesProvider,
      Provider<CountryController> countryControllerProvider,
      Provider<AppLogger> appLoggerProvider) {
    return new StartupViewModel_Factory(databasePreferencesProvider, countryControllerProvider, appLoggerProvider);
  }

  // Also usable with ready values. The three parameter types differ, so swapped arguments fail to
  // compile.
  public static StartupViewModel newInstance(UserPreferences.Database databasePreferences,
      CountryController countryController, AppLogger appLogger) {
    return new StartupViewModel(databasePreferences, countryController, appLogger);
  }
}
