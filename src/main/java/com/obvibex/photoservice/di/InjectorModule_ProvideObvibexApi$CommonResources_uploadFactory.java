/*
 * Supplies ObvibexApi by resolving the Injector and passing it to InjectorModule, which takes the
 * API from it. get() and the static provide method share one path, so the null check applies
 * whichever way the component calls in.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.api.ObvibexApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so whether callers share one ObvibexApi depends entirely on what the module returns
 * from the Injector.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory implements Factory<ObvibexApi> {
  // The Injector is consulted on every get() rather than once at construction, so this factory can
  // be built before the Injector exists.
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ObvibexApi get() {
    return provideObvibexApi$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory(injectorProvider);
  }

  public static ObvibexApi provideObvibexApi$CommonResources_upload(Injector injector) {
    // A null ObvibexApi from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideObvibexApi$CommonResources_upload(injector));
  }
}
