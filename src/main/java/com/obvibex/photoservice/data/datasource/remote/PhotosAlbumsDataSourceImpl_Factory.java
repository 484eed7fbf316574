/*
 * Dagger factory for PhotosAlbumsDataSourceImpl, which is built from a GooglePhotosService and an
 * AlbumMapper. create() or the constructor stores the two providers. Every get() resolves both and
 * hands them to newInstance(), which calls the data source constructor with the service first and
 * the mapper second.
 */
package com.obvibex.photoservice.data.datasource.remote;

import com.obvibex.photoservice.data.mapper.remote.AlbumMapper;
import com.obvibex.photoservice.data.service.GooglePhotosService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PhotosAlbumsDataSourceImpl_Factory implements Factory<PhotosAlbumsDataSourceImpl> {
  private final Provider<GooglePhotosService> serviceProvider;

  private final Provider<AlbumMapper> albumMapperProvider;

  public PhotosAlbumsDataSourceImpl_Factory(Provider<GooglePhotosService> serviceProvider,
      Provider<AlbumMapper> albumMapperProvider) {
    this.serviceProvider = serviceProvider;
    this.albumMapperProvider = albumMapperProvider;
  }

  /**
   * This factory does no caching, so repeated calls each return a new data source object.
   */
  @Override
  public PhotosAlbumsDataSourceImpl get() {
    return newInstance(serviceProvider.get(), albumMapperProvider.get());
  }

  public static PhotosAlbumsDataSourceImpl_Factory create(
      Provider<GooglePhotosService> serviceProvider, Provider<AlbumMapper> albumMapperProvider) {
    return new PhotosAlbumsDataSourceImpl_Factory(serviceProvider, albumMapperProvider);
  }

  public static PhotosAlbumsDataSourceImpl newInstance(GooglePhotosService service,
      AlbumMapper albumMapper) {
    return new PhotosAlbumsDataSourceImpl(service, albumMapper);
  }
}
