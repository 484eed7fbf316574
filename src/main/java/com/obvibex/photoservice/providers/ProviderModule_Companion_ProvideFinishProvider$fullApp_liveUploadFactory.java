/*
 * Turns the ProviderModule.Companion method for FinishProvider into a Dagger Factory that takes an
 * Injector. get() resolves the Injector each time, passes it to the module method and returns the
 * result after a null check.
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
public final class ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory implements Factory<FinishProvider> {
  /**
   * Kept as a Provider so the Injector is not resolved until get() runs.
   */
  private final Provider<Injector> injectorProvider;

  public ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FinishProvider get() {
    return provideFinishProvider$fullApp_liveUpload(injectorProvider.get());
  }

  public static ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory create(
      Provider<Injector> injectorProvider) {
    return new ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory(injectorProvider);
  }

  public static FinishProvider provideFinishProvider$fullApp_liveUpload(Injector injector) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so a missing
    // FinishProvider fails at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideFinishProvider$fullApp_liveUpload(injector));
  }
}
