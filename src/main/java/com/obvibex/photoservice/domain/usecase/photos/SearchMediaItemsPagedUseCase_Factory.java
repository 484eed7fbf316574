/*
 * Dagger factory for SearchMediaItemsPagedUseCase. Instead of a data source, it injects a Provider
 * of PhotosMediaItemPagedDataSource.Factory, so the use case receives a factory type rather than a
 * ready data source. Each get() resolves that factory and constructs a new use case.
 */
package com.obvibex.photoservice.domain.usecase.photos;

import com.obvibex.photoservice.domain.datasource.PhotosMediaItemPagedDataSource;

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
public final class SearchMediaItemsPagedUseCase_Factory implements Factory<SearchMediaItemsPagedUseCase> {
  // Holds a Provider of a factory type, not of the paged data source itself.
  private final Provider<PhotosMediaItemPagedDataSource.Factory> photosMediaItemDataSourceFactoryProvider;

  public SearchMediaItemsPagedUseCase_Factory(
      Provider<PhotosMediaItemPagedDataSource.Factory> photosMediaItemDataSourceFactoryProvider) {
    this.photosMediaItemDataSourceFactoryProvider = photosMediaItemDataSourceFactoryProvider;
  }

  @Override
  public SearchMediaItemsPagedUseCase get() {
    // The data source factory is resolved at call time, so every use case returned gets whatever
    // instance the binding yields then.
    return newInstance(photosMediaItemDataSourceFactoryProvider.get());
  }

  public static SearchMediaItemsPagedUseCase_Factory create(
      Provider<PhotosMediaItemPagedDataSource.Factory> photosMediaItemDataSourceFactoryProvider) {
    return new SearchMediaItemsPagedUseCase_Factory(photosMediaItemDataSourceFactoryProvider);
  }

  // Builds the use case from an already resolved data source factory, without the Provider.
  public static SearchMediaItemsPagedUseCase newInstance(
      PhotosMediaItemPagedDataSource.Factory photosMediaItemDataSourceFactory) {
    return new SearchMediaItemsPagedUseCase(photosMediaItemDataSourceFactory);
  }
}
