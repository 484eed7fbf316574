/*
 * Supplies GooglePhotosApiInterceptor instances to Dagger, each constructed around a
 * GooglePhotosApiKeyProvider taken from the stored provider. get fetches that key provider and
 * builds a new interceptor on every call; whether the same key provider object comes back each
 * time depends on how that provider is bound.
 */
package com.obvibex.photoservice.data.service;

import com.obvibex.photoservice.data.provider.GooglePhotosApiKeyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosApiInterceptor_Factory implements Factory<GooglePhotosApiInterceptor> {
  private final Provider<GooglePhotosApiKeyProvider> apiKeyProvider;

  public GooglePhotosApiInterceptor_Factory(Provider<GooglePhotosApiKeyProvider> apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public GooglePhotosApiInterceptor get() {
    return newInstance(apiKeyProvider.get());
  }

  public static GooglePhotosApiInterceptor_Factory create(
      Provider<GooglePhotosApiKeyProvider> apiKeyProvider) {
    return new GooglePhotosApiInterceptor_Factory(apiKeyProvider);
  }

  public static GooglePhotosApiInterceptor newInstance(GooglePhotosApiKeyProvider apiKeyProvider) {
    return new GooglePhotosApiInterceptor(apiKeyProvider);
  }
}
