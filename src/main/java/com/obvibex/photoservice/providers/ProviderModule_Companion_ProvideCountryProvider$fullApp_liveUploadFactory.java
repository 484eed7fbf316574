/*
 * Turns the ProviderModule.Companion method for CountryProvider into a Dagger Factory. On each
 * get(), the Injector is fetched from the stored provider and passed to the module method, which
 * produces the CountryProvider. checkNotNullFromProvides rejects a null result.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.di.Injector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory implements Factory<CountryProvider> {
  private final Provider<Injector> injectorProvider;

  public ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CountryProvider get() {
    // No scope is declared here, so repeated calls run the module method again. Any reuse of a
    // single CountryProvider is up to the module method.
    return provideCountryProvider$fullApp_liveUpload(injectorProvider.get());
  }

  public static ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory create(
      Provider<Injector> injectorProvider) {
    return new ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory(injectorProvider);
  }

  public static CountryProvider provideCountryProvider$fullApp_liveUpload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideCountryProvider$fullApp_liveUpload(injector));
  }
}
