/*
 * Supplies the Obvibex-qualified OkHttpClient that the Obvibex Retrofit binding consumes. get()
 * resolves the Base client and the interceptor set, and the static method hands both to
 * NetworkModule.INSTANCE, rejecting a null result with a NullPointerException. The GooglePhotos
 * client takes its interceptors as individual typed bindings; this one receives them as a single
 * Set. Adding an interceptor here therefore means contributing another Set element rather than
 * changing this factory.
 */
package com.obvibex.photoservice.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The Obvibex-qualified client is derived from the Base-qualified client plus a set of
 * interceptors.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.obvibex.photoservice.data.di.OkHttpInstance.Obvibex",
    "com.obvibex.photoservice.data.di.OkHttpInstance.Base"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  // The Set arrives unqualified, and its contents come from whatever Set<Interceptor> binding the
  // graph provides.
  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Base client first and interceptors second, matching the module method's parameters.
    return provideObvibexOkHttpClient$data_release(okHttpClientProvider.get(), interceptorsProvider.get());
  }

  public static NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory(okHttpClientProvider, interceptorsProvider);
  }

  public static OkHttpClient provideObvibexOkHttpClient$data_release(OkHttpClient okHttpClient,
      Set<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideObvibexOkHttpClient$data_release(okHttpClient, interceptors));
  }
}
