/*
 * Creates ObvibexService by passing the Obvibex-qualified Retrofit to NetworkModule.INSTANCE, with
 * Preconditions turning a null result into a NullPointerException. This closes the chain that runs
 * from the Base client to the Obvibex client, then to the Obvibex Retrofit, then to
 * ObvibexService.
 */
package com.obvibex.photoservice.data.di;

import com.obvibex.photoservice.data.service.ObvibexService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The service is created from the Obvibex-qualified Retrofit, and the service type itself is
 * unqualified.
 */
@ScopeMetadata
@QualifierMetadata("com.obvibex.photoservice.data.di.RetrofitInstance.Obvibex")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideObvibexService$data_releaseFactory implements Factory<ObvibexService> {
  // Must resolve to the Obvibex-qualified Retrofit named in the metadata; the GooglePhotos
  // Retrofit is a separate binding of the same Retrofit type.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideObvibexService$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ObvibexService get() {
    // get() keeps nothing, so each call creates the service again from whatever Retrofit the
    // provider returns.
    return provideObvibexService$data_release(retrofitProvider.get());
  }

  public static NetworkModule_ProvideObvibexService$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideObvibexService$data_releaseFactory(retrofitProvider);
  }

  public static ObvibexService provideObvibexService$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideObvibexService$data_release(retrofit));
  }
}
