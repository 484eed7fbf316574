/*
 * Dagger factory for SearchMediaItemsUseCase: a Provider of PhotosMediaItemDataSource is resolved
 * on each get() and passed to a new use case. It injects the data source directly, unlike the
 * paged variant, which receives a factory.
 */
package com.obvibex.photoservice.domain.usecase.photos;

import com.obvibex.photoservice.domain.datasource.PhotosMediaItemDataSource;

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
public final class SearchMediaItemsUseCase_Factory implements Factory<SearchMediaItemsUseCase> {
  private final Provider<PhotosMediaItemDataSource> photosMediaItemDataSourceProvider;

  public SearchMediaItemsUseCase_Factory(
      Provider<PhotosMediaItemDataSource> photosMediaItemDataSourceProvider) {
    this.photosMediaItemDataSourceProvider = photosMediaItemDataSourceProvider;
  }

  @Override
  public SearchMediaItemsUseCase get() {
    // Each call yields a fresh use case built around the data source returned by the provider at
    // that moment.
    return newInstance(photosMediaItemDataSourceProvider.get());
  }

  public static SearchMediaItemsUseCase_Factory create(
      Provider<PhotosMediaItemDataSource> photosMediaItemDataSourceProvider) {
    return new SearchMediaItemsUseCase_Factory(photosMediaItemDataSourceProvider);
  }

  // Constructs the use case from a data source the caller has already resolved.
  public static SearchMediaItemsUseCase newInstance(
      PhotosMediaItemDataSource photosMediaItemDataSource) {
    return new SearchMediaItemsUseCase(photosMediaItemDataSource);
  }
}
