/*
 * Adapts the ProviderModule.Companion method for ProductCatalogProvider to a Dagger Factory that
 * takes an Injector. The Injector Provider is stored at construction and only queried inside
 * get(), whose value goes straight to the module method. The returned catalog provider passes
 * through a null check before it reaches the caller.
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
public final class ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory implements Factory<ProductCatalogProvider> {
  private final Provider<Injector> injectorProvider;

  public ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ProductCatalogProvider get() {
    // Without a declared scope, every call invokes the module method again.
    return provideProductCatalogProvider$fullApp_liveUpload(injectorProvider.get());
  }

  public static ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory create(
      Provider<Injector> injectorProvider) {
    return new ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory(injectorProvider);
  }

  public static ProductCatalogProvider provideProductCatalogProvider$fullApp_liveUpload(
      Injector injector) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideProductCatalogProvider$fullApp_liveUpload(injector));
  }
}
