/*
 * Dagger factory for GetAlbumsUseCase: an injected Provider of PhotosAlbumsDataSource is resolved
 * on demand and passed into a new use case.
 */
package com.obvibex.photoservice.domain.usecase.photos;

import com.obvibex.photoservice.domain.datasource.PhotosAlbumsDataSource;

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
public final class GetAlbumsUseCase_Factory implements Factory<GetAlbumsUseCase> {
  private final Provider<PhotosAlbumsDataSource> dataSourceProvider;

  public GetAlbumsUseCase_Factory(Provider<PhotosAlbumsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GetAlbumsUseCase get() {
    // Each call resolves the albums data source again and builds a separate use case; sharing of
    // the data source depends on its binding.
    return newInstance(dataSourceProvider.get());
  }

  public static GetAlbumsUseCase_Factory create(
      Provider<PhotosAlbumsDataSource> dataSourceProvider) {
    return new GetAlbumsUseCase_Factory(dataSourceProvider);
  }

  // Skips the Provider and wraps an already resolved albums data source.
  public static GetAlbumsUseCase newInstance(PhotosAlbumsDataSource dataSource) {
    return new GetAlbumsUseCase(dataSource);
  }
}
