/*
 * Creates the Base-qualified OkHttpClient from the logging interceptor. get() resolves the
 * interceptor, and the static method passes it to NetworkModule.INSTANCE, rejecting a null client
 * with a NullPointerException. Both the Obvibex and GooglePhotos client factories take this
 * binding as their okHttpClient input.
 */
package com.obvibex.photoservice.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The Base-qualified client is the common starting point that the Obvibex and GooglePhotos clients
 * are built from. Its only dependency is the logging interceptor.
 */
@ScopeMetadata
@QualifierMetadata("com.obvibex.photoservice.data.di.OkHttpInstance.Base")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpClient$data_releaseFactory implements Factory<OkHttpClient> {
  // Unqualified, so this is the interceptor whose level comes from the BuildConfiguration-derived
  // logging-level binding.
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClient$data_releaseFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // No client is cached here, so each direct call builds a fresh Base client; whether one client
    // is shared depends on how the component wraps this factory.
    return provideOkHttpClient$data_release(loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$data_releaseFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$data_releaseFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient$data_release(
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient$data_release(loggingInterceptor));
  }
}
