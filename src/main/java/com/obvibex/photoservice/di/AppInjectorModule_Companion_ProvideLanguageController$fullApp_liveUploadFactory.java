/*
 * Supplies a LanguageController to Dagger by handing an AppInjector from the stored provider to
 * AppInjectorModule.Companion. Every get fetches the injector and calls the module again, and a
 * null result is rejected. Whether callers share one controller is decided outside this factory.
 */
package com.obvibex.photoservice.di;

import com.obvibex.libs.core.controller.logic.LanguageController;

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
public final class AppInjectorModule_Companion_ProvideLanguageController$fullApp_liveUploadFactory implements Factory<LanguageController> {
  // Consulted on each get, not when the factory is built.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideLanguageController$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public LanguageController get() {
    return provideLanguageController$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideLanguageController$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideLanguageController$fullApp_liveUploadFactory(injectorProvider);
  }

  // Static entry that skips the provider; the module's result must not be null, or
  // NullPointerException is thrown.
  public static LanguageController provideLanguageController$fullApp_liveUpload(
      AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideLanguageController$fullApp_liveUpload(injector));
  }
}
