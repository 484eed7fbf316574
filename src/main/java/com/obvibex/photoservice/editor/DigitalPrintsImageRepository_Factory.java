/*
 * Creates DigitalPrintsImageRepository objects from two dependencies, an ImageRepository and a
 * LegacyProjectDataSource. Both arrive as providers stored at construction. get() resolves each
 * one and passes the pair to newInstance, which calls the repository constructor with them in that
 * order.
 */
package com.obvibex.photoservice.editor;

import com.obvibex.photoservice.datasource.LegacyProjectDataSource;
import com.obvibex.photoservice.db.ImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DigitalPrintsImageRepository_Factory implements Factory<DigitalPrintsImageRepository> {
  /**
   * This is resolved before the legacy data source provider, because Java evaluates call arguments
   * from left to right.
   */
  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<LegacyProjectDataSource> legacyProjectDataSourceProvider;

  public DigitalPrintsImageRepository_Factory(Provider<ImageRepository> imageRepositoryProvider,
      Provider<LegacyProjectDataSource> legacyProjectDataSourceProvider) {
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.legacyProjectDataSourceProvider = legacyProjectDataSourceProvider;
  }

  @Override
  public DigitalPrintsImageRepository get() {
    // A new repository is built on every call, and both providers are queried again each time. If
    // the first provider throws, the second is never asked.
    return newInstance(imageRepositoryProvider.get(), legacyProjectDataSourceProvider.get());
  }

  public static DigitalPrintsImageRepository_Factory create(
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<LegacyProjectDataSource> legacyProjectDataSourceProvider) {
    return new DigitalPrintsImageRepository_Factory(imageRepositoryProvider, legacyProjectDataSourceProvider);
  }

  /**
   * The argument order matches the repository constructor: image repository first, legacy data
   * source second.
   */
  public static DigitalPrintsImageRepository newInstance(ImageRepository imageRepository,
      LegacyProjectDataSource legacyProjectDataSource) {
    return new DigitalPrintsImageRepository(imageRepository, legacyProjectDataSource);
  }
}
