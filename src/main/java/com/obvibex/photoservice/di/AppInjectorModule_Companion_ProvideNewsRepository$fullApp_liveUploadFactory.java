/*
 * Supplies a NewsRepository to Dagger. get takes an AppInjector from the stored provider and hands
 * it to AppInjectorModule.Companion, throwing if the module returns null. The factory keeps no
 * result, so each get produces whatever the module returns at that moment.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.repositories.NewsRepository;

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
public final class AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory implements Factory<NewsRepository> {
  // Asked for an injector on every get; create only stores it.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public NewsRepository get() {
    return provideNewsRepository$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory(injectorProvider);
  }

  // Static route to the same module call; a null repository raises NullPointerException rather
  // than being injected.
  public static NewsRepository provideNewsRepository$fullApp_liveUpload(AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideNewsRepository$fullApp_liveUpload(injector));
  }
}
