/*
 * Dagger factory that builds a CountrySelectionInteractor from an AppCountryProvider. get asks the
 * provider for a country provider on every call and passes it to newInstance, which holds the only
 * constructor call. A new interactor is therefore made each time, and the empty scope metadata
 * marks the binding as unscoped.
 */
package com.obvibex.photoservice.ui.countryselection;

import com.obvibex.photoservice.providers.AppCountryProvider;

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
public final class CountrySelectionInteractor_Factory implements Factory<CountrySelectionInteractor> {
  private final Provider<AppCountryProvider> countryProvider;

  public CountrySelectionInteractor_Factory(Provider<AppCountryProvider> countryProvider) {
    this.countryProvider = countryProvider;
  }

  @Override
  public CountrySelectionInteractor get() {
    return newInstance(countryProvider.get());
  }

  public static CountrySelectionInteractor_Factory create(
      Provider<AppCountryProvider> countryProvider) {
    return new CountrySelectionInteractor_Factory(countryProvider);
  }

  // Static so that generated components can build an interactor from a ready value without
  // creating a factory.
  public static CountrySelectionInteractor newInstance(AppCountryProvider countryProvider) {
    return new CountrySelectionInteractor(countryProvider);
  }
}
