/*
 * Adapts the ProviderModule.Companion method for AppCountryProvider to Dagger's Factory interface.
 * On each get(), a CountryProvider is pulled from the stored provider and passed into the module
 * method. The AppCountryProvider is therefore derived from whatever CountryProvider the graph
 * binds.
 */
package com.obvibex.photoservice.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory implements Factory<AppCountryProvider> {
  /**
   * This is the only input, and it is resolved lazily on each call.
   */
  private final Provider<CountryProvider> countryProvider;

  public ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory(
      Provider<CountryProvider> countryProvider) {
    this.countryProvider = countryProvider;
  }

  @Override
  public AppCountryProvider get() {
    return provideAppCountryProvider$fullApp_liveUpload(countryProvider.get());
  }

  public static ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory create(
      Provider<CountryProvider> countryProvider) {
    return new ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory(countryProvider);
  }

  public static AppCountryProvider provideAppCountryProvider$fullApp_liveUpload(
      CountryProvider countryProvider) {
    // A null from the module method fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideAppCountryProvider$fullApp_liveUpload(countryProvider));
  }
}
