/*
 * Dagger members injector that sets three fields of a CountrySelectionFragment. The injector and
 * logger belong to the base fragment and are set through BaseFragment_MembersInjector;
 * localeProvider is the fragment's own field. Each injectMembers call asks every provider for a
 * value, so any sharing of instances is decided by the providers passed in.
 */
package com.obvibex.photoservice.ui.countryselection;

import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  private final Provider<Injector> injectorProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<LocaleProvider> localeProvider;

  public CountrySelectionFragment_MembersInjector(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider, Provider<LocaleProvider> localeProvider) {
    this.injectorProvider = injectorProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<CountrySelectionFragment> create(
      Provider<Injector> injectorProvider, Provider<AppLogger> appLoggerProvider,
      Provider<LocaleProvider> localeProvider) {
    return new CountrySelectionFragment_MembersInjector(injectorProvider, appLoggerProvider, localeProvider);
  }

  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    // Base-class fields are set first, then the subclass field, matching the order of the class
    // hierarchy.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
  }

  // Static so that generated code can set this one field on its own; it writes the field directly,
  // so localeProvider must not be private.
  @InjectedFieldSignature("com.obvibex.photoservice.ui.countryselection.CountrySelectionFragment.localeProvider")
  public static void injectLocaleProvider(CountrySelectionFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }
}
