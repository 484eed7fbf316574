/*
 * Produces the GooglePhotos-qualified Retrofit from the GooglePhotos-qualified OkHttpClient and
 * the shared Converter.Factory. get() resolves both providers, and the static method delegates to
 * NetworkModule.INSTANCE, failing with a NullPointerException if the module returns null. Its
 * output is what the GooglePhotosService binding consumes.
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

@ScopeMetadata
@QualifierMetadata({
    "com.obvibex.photoservice.data.di.RetrofitInstance.GooglePhotos",
    "com.obvibex.photoservice.data.di.OkHttpInstance.GooglePhotos"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory implements Factory<Retrofit> {
  // Unlike the Obvibex Retrofit, this binding takes no base URL dependency.
  private final Provider<OkHttpClient> clientProvider;

  // Unqualified, so this is the same Converter.Factory binding that the Obvibex Retrofit uses.
  private final Provider<Converter.Factory> converterFactoryProvider;

  public NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Client first and converter second, matching the module method; both are resolved before the
    // module runs.
    return provideGooglePhotosRetrofit$data_release(clientProvider.get(), converterFactoryProvider.get());
  }

  public static NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory(clientProvider, converterFactoryProvider);
  }

  // Retrofit.Builder throws if no base URL is set, and none is passed in here, so the module
  // method has to set one itself.
  public static Retrofit provideGooglePhotosRetrofit$data_release(OkHttpClient client,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGooglePhotosRetrofit$data_release(client, converterFactory));
  }
}
