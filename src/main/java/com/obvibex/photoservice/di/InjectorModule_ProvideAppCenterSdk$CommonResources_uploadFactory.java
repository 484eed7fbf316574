/*
 * Obtains an AppCenterSdk by fetching the Injector from injectorProvider and asking InjectorModule
 * to derive the SDK from it. Nothing is cached here: each get() resolves the Injector and calls
 * the module again. A null result becomes a NullPointerException before it reaches the consumer.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.appcenter.AppCenterSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory implements Factory<AppCenterSdk> {
  // This is held as a Provider rather than as an Injector, so the Injector is resolved only when
  // get() runs, not when the factory is built.
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public AppCenterSdk get() {
    return provideAppCenterSdk$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory(injectorProvider);
  }

  public static AppCenterSdk provideAppCenterSdk$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideAppCenterSdk$CommonResources_upload(injector));
  }
}
