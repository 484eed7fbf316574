/*
 * Builds the Obvibex-qualified Retrofit that ObvibexService is created from. get() resolves the
 * client, the converter factory and the base URL in that order. The static method forwards them to
 * NetworkModule.INSTANCE, and Preconditions guards against a null result. In the metadata, the
 * client carries the OkHttpInstance.Obvibex qualifier, the base URL carries ObvibexBaseUrl, and
 * the converter factory carries none.
 */
package com.obvibex.photoservice.data.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The Obvibex-qualified Retrofit combines the Obvibex client, the shared converter factory and the
 * base URL.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.obvibex.photoservice.data.di.RetrofitInstance.Obvibex",
    "com.obvibex.photoservice.data.di.OkHttpInstance.Obvibex",
    "com.obvibex.photoservice.data.di.ObvibexBaseUrl"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideObvibexRetrofit$data_releaseFactory implements Factory<Retrofit> {
  // Resolves to the Obvibex-qualified client, which is built from the Base client and the
  // interceptor set, and not to the Base client itself.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  // This String must carry the ObvibexBaseUrl qualifier, because an unqualified String binding does
  // not satisfy it.
  private final Provider<String> baseUrlProvider;

  public NetworkModule_ProvideObvibexRetrofit$data_releaseFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider, Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are resolved before the module runs, so a failing base URL binding fails
    // here before any Retrofit is built.
    return provideObvibexRetrofit$data_release(clientProvider.get(), converterFactoryProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_ProvideObvibexRetrofit$data_releaseFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<String> baseUrlProvider) {
    return new NetworkModule_ProvideObvibexRetrofit$data_releaseFactory(clientProvider, converterFactoryProvider, baseUrlProvider);
  }

  public static Retrofit provideObvibexRetrofit$data_release(OkHttpClient client,
      Converter.Factory converterFactory, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideObvibexRetrofit$data_release(client, converterFactory, baseUrl));
  }
}
