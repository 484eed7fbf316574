/*
 * Supplies a MetaProjectRepository to Dagger. Unlike the neighbouring factories, it takes an
 * ApplicationInjector, not an AppInjector, from its provider and passes it to
 * AppInjectorModule.Companion. Each get repeats the provider lookup and the module call, and a
 * null repository is rejected.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.db.MetaProjectRepository;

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
public final class AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory implements Factory<MetaProjectRepository> {
  // Holds an ApplicationInjector provider; it is asked for a value on every get.
  private final Provider<ApplicationInjector> applicationInjectorProvider;

  public AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory(
      Provider<ApplicationInjector> applicationInjectorProvider) {
    this.applicationInjectorProvider = applicationInjectorProvider;
  }

  @Override
  public MetaProjectRepository get() {
    return provideMetaProjectRepository$fullApp_liveUpload(applicationInjectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory create(
      Provider<ApplicationInjector> applicationInjectorProvider) {
    return new AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory(applicationInjectorProvider);
  }

  // Usable without a factory when an ApplicationInjector is already at hand; a null repository
  // from the module throws NullPointerException.
  public static MetaProjectRepository provideMetaProjectRepository$fullApp_liveUpload(
      ApplicationInjector applicationInjector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideMetaProjectRepository$fullApp_liveUpload(applicationInjector));
  }
}
