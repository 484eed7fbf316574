/*
 * Supplies a ProductRepository to Dagger. get fetches an AppInjector from the stored provider and
 * passes it to AppInjectorModule.Companion, then checks the result for null. No instance is kept
 * here, so each get calls both the provider and the module again.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.repositories.ProductRepository;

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
public final class AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory implements Factory<ProductRepository> {
  // Not read until get runs, so construction has no side effects.
  private final Provider<AppInjector> injectorProvider;

  public AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory(
      Provider<AppInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ProductRepository get() {
    return provideProductRepository$fullApp_liveUpload(injectorProvider.get());
  }

  public static AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory create(
      Provider<AppInjector> injectorProvider) {
    return new AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory(injectorProvider);
  }

  // Lets callers with an injector skip the factory; a null repository from the module throws
  // NullPointerException.
  public static ProductRepository provideProductRepository$fullApp_liveUpload(
      AppInjector injector) {
    return Preconditions.checkNotNullFromProvides(AppInjectorModule.Companion.provideProductRepository$fullApp_liveUpload(injector));
  }
}
