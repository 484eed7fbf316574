/*
 * Dagger factory for GooglePhotosProvider that holds one provider per constructor dependency and
 * builds the provider from them. Each get call asks every provider for a value and constructs a
 * new instance, keeping no instance itself. create and newInstance are the static entry points,
 * one for wiring the factory and one for building directly from resolved dependencies.
 */
package com.obvibex.libs.core.model.googlephotos;

import com.obvibex.photoservice.util.usecase.DownloadPhotoUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetAlbumsUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.SearchMediaItemsUseCaseWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GooglePhotosProvider_Factory implements Factory<GooglePhotosProvider> {
  /**
   * Only queried inside get, so dependencies are resolved per call rather than when the factory is
   * built.
   */
  private final Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider;

  private final Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider;

  private final Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider;

  public GooglePhotosProvider_Factory(
      Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider,
      Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider,
      Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider) {
    this.getAlbumsUseCaseProvider = getAlbumsUseCaseProvider;
    this.searchMediaItemsUseCaseProvider = searchMediaItemsUseCaseProvider;
    this.downloadPhotoUseCaseProvider = downloadPhotoUseCaseProvider;
  }

  @Override
  public GooglePhotosProvider get() {
    // Arguments follow the constructor's order: albums, search, then download.
    return newInstance(getAlbumsUseCaseProvider.get(), searchMediaItemsUseCaseProvider.get(), downloadPhotoUseCaseProvider.get());
  }

  public static GooglePhotosProvider_Factory create(
      Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider,
      Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider,
      Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider) {
    return new GooglePhotosProvider_Factory(getAlbumsUseCaseProvider, searchMediaItemsUseCaseProvider, downloadPhotoUseCaseProvider);
  }

  /**
   * Builds an instance from already-resolved dependencies, without touching any provider.
   */
  public static GooglePhotosProvider newInstance(GetAlbumsUseCaseWrapper getAlbumsUseCase,
      SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase,
      DownloadPhotoUseCaseWrapper downloadPhotoUseCase) {
    return new GooglePhotosProvider(getAlbumsUseCase, searchMediaItemsUseCase, downloadPhotoUseCase);
  }
}
