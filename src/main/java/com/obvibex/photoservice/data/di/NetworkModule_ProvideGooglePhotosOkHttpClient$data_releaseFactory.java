/*
 * Builds the GooglePhotos-qualified OkHttpClient from the Base-qualified client plus an auth
 * interceptor, an API interceptor and an authenticator. get() resolves all four providers in
 * declaration order and passes them to the static method. That method delegates to
 * NetworkModule.INSTANCE and turns a null result into a NullPointerException. The resulting client
 * feeds the GooglePhotos Retrofit binding, which in turn feeds GooglePhotosService.
 */
package com.obvibex.photoservice.data.di;

import com.obvibex.photoservice.data.service.GooglePhotosApiInterceptor;
import com.obvibex.photoservice.data.service.GooglePhotosAuthInterceptor;
import com.obvibex.photoservice.data.service.GooglePhotosAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata({
    "com.obvibex.photoservice.data.di.OkHttpInstance.GooglePhotos",
    "com.obvibex.photoservice.data.di.OkHttpInstance.Base"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory implements Factory<OkHttpClient> {
  // Supplies the Base-qualified client, which is named second in the metadata. The first
  // qualifier, GooglePhotos, marks this factory's own result, which keeps the two OkHttpClient
  // bindings distinct.
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GooglePhotosAuthInterceptor> authInterceptorProvider;

  private final Provider<GooglePhotosApiInterceptor> apiInterceptorProvider;

  // Kept separate from the two interceptors; how it is attached to the client is decided inside
  // NetworkModule.
  private final Provider<GooglePhotosAuthenticator> authenticatorProvider;

  public NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GooglePhotosAuthInterceptor> authInterceptorProvider,
      Provider<GooglePhotosApiInterceptor> apiInterceptorProvider,
      Provider<GooglePhotosAuthenticator> authenticatorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new GooglePhotos client is requested on every call, since get() stores nothing between
    // calls.
    return provideGooglePhotosOkHttpClient$data_release(okHttpClientProvider.get(), authInterceptorProvider.get(), apiInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GooglePhotosAuthInterceptor> authInterceptorProvider,
      Provider<GooglePhotosApiInterceptor> apiInterceptorProvider,
      Provider<GooglePhotosAuthenticator> authenticatorProvider) {
    return new NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory(okHttpClientProvider, authInterceptorProvider, apiInterceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideGooglePhotosOkHttpClient$data_release(
      OkHttpClient okHttpClient, GooglePhotosAuthInterceptor authInterceptor,
      GooglePhotosApiInterceptor apiInterceptor, GooglePhotosAuthenticator authenticator) {
    // The argument order must match the module method's parameters. The three service types all
    // differ, so a swap would not compile.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGooglePhotosOkHttpClient$data_release(okHttpClient, authInterceptor, apiInterceptor, authenticator));
  }
}
