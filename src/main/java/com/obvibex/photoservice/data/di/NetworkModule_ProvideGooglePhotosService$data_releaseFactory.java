/*
 * Creates GooglePhotosService by passing the GooglePhotos-qualified Retrofit to
 * NetworkModule.INSTANCE, with Preconditions turning a null result into a NullPointerException. It
 * is the last link in the chain that starts with the Base client and adds the GooglePhotos
 * interceptors and authenticator.
 */
package com.obvibex.photoservice.data.di;

import com.obvibex.photoservice.data.service.GooglePhotosService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("com.obvibex.photoservice.data.di.RetrofitInstance.GooglePhotos")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGooglePhotosService$data_releaseFactory implements Factory<GooglePhotosService> {
  // Must resolve to the GooglePhotos-qualified Retrofit named in the metadata; the Obvibex
  // Retrofit is a separate binding of the same Retrofit type.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGooglePhotosService$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GooglePhotosService get() {
    return provideGooglePhotosService$data_release(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGooglePhotosService$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGooglePhotosService$data_releaseFactory(retrofitProvider);
  }

  public static GooglePhotosService provideGooglePhotosService$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGooglePhotosService$data_release(retrofit));
  }
}
