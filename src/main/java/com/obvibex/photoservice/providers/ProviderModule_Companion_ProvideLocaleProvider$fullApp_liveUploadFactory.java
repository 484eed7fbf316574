/*
 * Supplies LocaleProvider instances through the ProviderModule.Companion method, which is given an
 * Injector. LocaleProvider is also a dependency of the client-information and HTML-asset factories
 * in this package. Each get() resolves the Injector, calls the module method and null-checks the
 * result.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory implements Factory<LocaleProvider> {
  private final Provider<Injector> injectorProvider;

  public ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public LocaleProvider get() {
    // Nothing is cached here. Each call runs the module method again with a freshly resolved
    // Injector.
    return provideLocaleProvider$fullApp_liveUpload(injectorProvider.get());
  }

  public static ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory create(
      Provider<Injector> injectorProvider) {
    return new ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory(injectorProvider);
  }

  public static LocaleProvider provideLocaleProvider$fullApp_liveUpload(Injector injector) {
    // A null from the module method raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideLocaleProvider$fullApp_liveUpload(injector));
  }
}
