/*
 * Dagger factory for LegacyProjectDataSource, which takes five dependencies: the meta-project and
 * image repositories, the digital-prints DAO, the project mapper and a coroutine dispatcher. get()
 * resolves each provider at call time, in constructor order, and hands the results to newInstance.
 * create wraps the providers into a factory, and newInstance calls the constructor directly when
 * the values are already at hand.
 */
package com.obvibex.photoservice.datasource;

import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacyProjectDataSource_Factory implements Factory<LegacyProjectDataSource> {
  /**
   * Each dependency is held as a Provider rather than a value, so nothing is resolved until get()
   * runs.
   */
  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  private final Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<DigitalPrintsProjectMapper> mapperProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LegacyProjectDataSource_Factory(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<DigitalPrintsProjectMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.digitalPrintsProjectDaoProvider = digitalPrintsProjectDaoProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LegacyProjectDataSource get() {
    // Every get() queries all five providers again and builds a new data source; whether its
    // dependencies are shared is decided by the providers' own scopes, not by this factory.
    return newInstance(metaProjectRepositoryProvider.get(), digitalPrintsProjectDaoProvider.get(), imageRepositoryProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static LegacyProjectDataSource_Factory create(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<DigitalPrintsProjectMapper> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LegacyProjectDataSource_Factory(metaProjectRepositoryProvider, digitalPrintsProjectDaoProvider, imageRepositoryProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Arguments are passed by position, so this parameter order has to keep tracking the
   * LegacyProjectDataSource constructor's order.
   */
  public static LegacyProjectDataSource newInstance(
      MetaProjectRepository metaProjectRepository,
      DigitalPrintsProjectDao digitalPrintsProjectDao, ImageRepository imageRepository,
      DigitalPrintsProjectMapper mapper, CoroutineDispatcher dispatcher) {
    return new LegacyProjectDataSource(metaProjectRepository, digitalPrintsProjectDao, imageRepository, mapper, dispatcher);
  }
}
