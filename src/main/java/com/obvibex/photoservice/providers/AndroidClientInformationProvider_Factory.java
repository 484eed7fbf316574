/*
 * Builds AndroidClientInformationProvider objects for Dagger from a country source and a locale
 * source. The constructor stores both Provider handles as given. Only get() asks them for values,
 * so each get() call resolves both dependencies at that moment and passes them to newInstance,
 * which calls the constructor.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidClientInformationProvider_Factory implements Factory<AndroidClientInformationProvider> {
  private final Provider<CountryProvider> countryProvider;

  private final Provider<LocaleProvider> localeProvider;

  public AndroidClientInformationProvider_Factory(Provider<CountryProvider> countryProvider,
      Provider<LocaleProvider> localeProvider) {
    this.countryProvider = countryProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public AndroidClientInformationProvider get() {
    // Country is fetched before locale. Each call returns a new object, because nothing here
    // caches and no scope is declared.
    return newInstance(countryProvider.get(), localeProvider.get());
  }

  public static AndroidClientInformationProvider_Factory create(
      Provider<CountryProvider> countryProvider, Provider<LocaleProvider> localeProvider) {
    return new AndroidClientInformationProvider_Factory(countryProvider, localeProvider);
  }

  public static AndroidClientInformationProvider newInstance(CountryProvider countryProvider,
      LocaleProvider localeProvider) {
    return new AndroidClientInformationProvider(countryProvider, localeProvider);
  }
}
