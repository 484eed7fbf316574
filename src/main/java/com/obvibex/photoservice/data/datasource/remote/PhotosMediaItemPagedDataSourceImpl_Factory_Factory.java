/*
 * Dagger factory for the nested PhotosMediaItemPagedDataSourceImpl.Factory type, not for the paged
 * data source itself. It takes a GooglePhotosService and a MediaItemMapper from injected
 * providers. Each get() resolves both and passes them to newInstance(), which constructs the
 * nested Factory, so the paged source gets its dependencies through that object.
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
public final class PhotosMediaItemPagedDataSourceImpl_Factory_Factory implements Factory<PhotosMediaItemPagedDataSourceImpl.Factory> {
  private final Provider<GooglePhotosService> serviceProvider;

  private final Provider<MediaItemMapper> mediaItemMapperProvider;

  public PhotosMediaItemPagedDataSourceImpl_Factory_Factory(
      Provider<GooglePhotosService> serviceProvider,
      Provider<MediaItemMapper> mediaItemMapperProvider) {
    this.serviceProvider = serviceProvider;
    this.mediaItemMapperProvider = mediaItemMapperProvider;
  }

  /**
   * A new nested Factory is built on every call, each holding whatever service and mapper its
   * providers supplied at that moment.
   */
  @Override
  public PhotosMediaItemPagedDataSourceImpl.Factory get() {
    return newInstance(serviceProvider.get(), mediaItemMapperProvider.get());
  }

  public static PhotosMediaItemPagedDataSourceImpl_Factory_Factory create(
      Provider<GooglePhotosService> serviceProvider,
      Provider<MediaItemMapper> mediaItemMapperProvider) {
    return new PhotosMediaItemPagedDataSourceImpl_Factory_Factory(serviceProvider, mediaItemMapperProvider);
  }

  /**
   * Builds the nested Factory directly from resolved values, in the order of its constructor
   * parameters.
   */
  public static PhotosMediaItemPagedDataSourceImpl.Factory newInstance(GooglePhotosService service,
      MediaItemMapper mediaItemMapper) {
    return new PhotosMediaItemPagedDataSourceImpl.Factory(service, mediaItemMapper);
  }
}
