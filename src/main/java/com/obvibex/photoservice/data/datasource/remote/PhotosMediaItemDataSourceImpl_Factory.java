/*
 * Dagger factory that builds PhotosMediaItemDataSourceImpl from a GooglePhotosService and a
 * MediaItemMapper. The constructor or create() keeps the two providers. Each get() asks both
 * providers for a value and passes them to newInstance(), which calls the data source constructor
 * with the service first and the mapper second.
 */
package com.obvibex.photoservice.data.datasource.remote;

import com.obvibex.photoservice.data.mapper.remote.MediaItemMapper;
import com.obvibex.photoservice.data.service.GooglePhotosService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PhotosMediaItemDataSourceImpl_Factory implements Factory<PhotosMediaItemDataSourceImpl> {
  private final Provider<GooglePhotosService> serviceProvider;

  private final Provider<MediaItemMapper> mediaItemMapperProvider;

  public PhotosMediaItemDataSourceImpl_Factory(Provider<GooglePhotosService> serviceProvider,
      Provider<MediaItemMapper> mediaItemMapperProvider) {
    this.serviceProvider = serviceProvider;
    this.mediaItemMapperProvider = mediaItemMapperProvider;
  }

  /**
   * Builds a fresh data source per call, while sharing of the service or mapper depends on how
   * their providers are bound.
   */
  @Override
  public PhotosMediaItemDataSourceImpl get() {
    return newInstance(serviceProvider.get(), mediaItemMapperProvider.get());
  }

  public static PhotosMediaItemDataSourceImpl_Factory create(
      Provider<GooglePhotosService> serviceProvider,
      Provider<MediaItemMapper> mediaItemMapperProvider) {
    return new PhotosMediaItemDataSourceImpl_Factory(serviceProvider, mediaItemMapperProvider);
  }

  public static PhotosMediaItemDataSourceImpl newInstance(GooglePhotosService service,
      MediaItemMapper mediaItemMapper) {
    return new PhotosMediaItemDataSourceImpl(service, mediaItemMapper);
  }
}
