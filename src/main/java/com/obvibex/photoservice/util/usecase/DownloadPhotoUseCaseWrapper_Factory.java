/*
 * Dagger factory that builds a DownloadPhotoUseCaseWrapper by taking a DownloadPhotoUseCase from
 * the injected Provider and passing it to the wrapper's constructor. create() and the constructor
 * only store the provider, and the use case is requested from it each time get() runs.
 */
package com.obvibex.photoservice.util.usecase;

import com.obvibex.photoservice.domain.usecase.photos.DownloadPhotoUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadPhotoUseCaseWrapper_Factory implements Factory<DownloadPhotoUseCaseWrapper> {
  private final Provider<DownloadPhotoUseCase> downloadPhotoUseCaseProvider;

  public DownloadPhotoUseCaseWrapper_Factory(
      Provider<DownloadPhotoUseCase> downloadPhotoUseCaseProvider) {
    this.downloadPhotoUseCaseProvider = downloadPhotoUseCaseProvider;
  }

  @Override
  public DownloadPhotoUseCaseWrapper get() {
    // There is no caching here, so every call returns a new wrapper.
    return newInstance(downloadPhotoUseCaseProvider.get());
  }

  public static DownloadPhotoUseCaseWrapper_Factory create(
      Provider<DownloadPhotoUseCase> downloadPhotoUseCaseProvider) {
    return new DownloadPhotoUseCaseWrapper_Factory(downloadPhotoUseCaseProvider);
  }

  /**
   * Static so a wrapper can be built from a use case that is already resolved, without any
   * Provider.
   */
  public static DownloadPhotoUseCaseWrapper newInstance(
      DownloadPhotoUseCase downloadPhotoUseCase) {
    return new DownloadPhotoUseCaseWrapper(downloadPhotoUseCase);
  }
}
