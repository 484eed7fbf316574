/*
 * Dagger factory for DownloadPhotoUseCase: it holds a Provider of PhotoDataStore and creates a use
 * case around the store that provider returns.
 */
package com.obvibex.photoservice.domain.usecase.photos;

import com.obvibex.photoservice.domain.datasource.PhotoDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadPhotoUseCase_Factory implements Factory<DownloadPhotoUseCase> {
  private final Provider<PhotoDataStore> photoDataStoreProvider;

  public DownloadPhotoUseCase_Factory(Provider<PhotoDataStore> photoDataStoreProvider) {
    this.photoDataStoreProvider = photoDataStoreProvider;
  }

  @Override
  public DownloadPhotoUseCase get() {
    // The photo store is fetched from the provider at call time, and each get() returns a newly
    // constructed use case.
    return newInstance(photoDataStoreProvider.get());
  }

  public static DownloadPhotoUseCase_Factory create(
      Provider<PhotoDataStore> photoDataStoreProvider) {
    return new DownloadPhotoUseCase_Factory(photoDataStoreProvider);
  }

  // Direct constructor path for callers that already have a PhotoDataStore, with no Provider
  // lookup.
  public static DownloadPhotoUseCase newInstance(PhotoDataStore photoDataStore) {
    return new DownloadPhotoUseCase(photoDataStore);
  }
}
