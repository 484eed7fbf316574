/*
 * Supplies a CountryController to Dagger by taking an AppInjector from the stored provider and
 * passing it to AppInjectorModule.Companion. Each get fetches the injector anew and calls the
 * module again, so any reuse of the controller depends on the provider and the module, not on this
 * factory.
 */
package com.obvibex.photoservice.di;

import com.obvibex.libs.core.controller.logic.CountryController;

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
public final class AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory implements Factory<CountryController> {
  // Queried on every get, never at construction.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CountryController get() {
    return provideCountryController$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory(injectorProvider);
  }

  // Static form usable without a factory instance; a null from the module raises
  // NullPointerException instead of being injected.
  public static CountryController provideCountryController$fullApp_liveUpload(
      AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideCountryController$fullApp_liveUpload(injector));
  }
}
