/*
 * Provides the OkHttp Interceptor that InjectorModule derives from the Injector. The binding has
 * no qualifier, so it answers every unqualified Interceptor request in its component. Each get()
 * resolves the Injector and calls the module again, and a null return fails at once with
 * NullPointerException.
 */
package com.obvibex.photoservice.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Interceptor;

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
public final class InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory implements Factory<Interceptor> {
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public Interceptor get() {
    return provideAppLoggerInterceptor$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory(injectorProvider);
  }

  // This static entry point applies the same null check when the component calls it with an
  // Injector it already holds.
  public static Interceptor provideAppLoggerInterceptor$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideAppLoggerInterceptor$CommonResources_upload(injector));
  }
}
