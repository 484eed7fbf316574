/*
 * Supplies the OkHttp Interceptor that InjectorModule builds from an Injector, as a Dagger
 * Factory. get() asks the stored Injector provider for an instance and passes it to the static
 * provide method, which calls the module singleton and rejects a null result.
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
public final class InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory
    implements Factory<Interceptor> {
  /**
   * Queried anew on every get(); this factory keeps neither the Injector nor the Interceptor it
   * yields.
   */
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public Interceptor get() {
    return provideUserAgentInterceptor$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory(
        injectorProvider);
  }

  public static Interceptor provideUserAgentInterceptor$CommonResources_upload(
      Injector injector) {
    return Preconditions.checkNotNullFromProvides(
        InjectorModule.INSTANCE.provideUserAgentInterceptor$CommonResources_upload(injector));
  }
}
