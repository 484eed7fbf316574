/*
 * Supplies a WebLinkProvider to Dagger by passing an AppInjector from the stored provider to
 * AppInjectorModule.Companion. Each get repeats the provider lookup and the module call. A null
 * result is turned into a NullPointerException rather than injected.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.weblink.WebLinkProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory implements Factory<WebLinkProvider> {
  // Queried for an injector each time get runs.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public WebLinkProvider get() {
    return provideWebLinkProvider$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory(injectorProvider);
  }

  // Static path to the module method for callers holding an injector; the null check matches the
  // one used by get.
  public static WebLinkProvider provideWebLinkProvider$fullApp_liveUpload(AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideWebLinkProvider$fullApp_liveUpload(injector));
  }
}
