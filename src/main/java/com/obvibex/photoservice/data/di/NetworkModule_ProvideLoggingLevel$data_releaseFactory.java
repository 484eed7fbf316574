/*
 * Turns BuildConfiguration into the HttpLoggingInterceptor.Level that the logging interceptor
 * binding consumes. get() resolves the configuration, and the static method delegates to
 * NetworkModule.INSTANCE. Which level each configuration maps to is decided there, and a null
 * level is rejected with a NullPointerException.
 */
package com.obvibex.photoservice.data.di;

import com.obvibex.photoservice.core.configuration.BuildConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLoggingLevel$data_releaseFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  public NetworkModule_ProvideLoggingLevel$data_releaseFactory(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    // No level is cached, so each call resolves the BuildConfiguration provider and asks the
    // module again.
    return provideLoggingLevel$data_release(buildConfigurationProvider.get());
  }

  public static NetworkModule_ProvideLoggingLevel$data_releaseFactory create(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    return new NetworkModule_ProvideLoggingLevel$data_releaseFactory(buildConfigurationProvider);
  }

  // Static so the level can be computed from a BuildConfiguration without creating this factory;
  // get() is just this call fed from the provider.
  public static HttpLoggingInterceptor.Level provideLoggingLevel$data_release(
      BuildConfiguration buildConfiguration) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingLevel$data_release(buildConfiguration));
  }
}
