/*
 * Dagger factory for DigitalPrintsProjectRepository, which wraps the DigitalPrintsProjectDao.
 * get() resolves the DAO provider and passes it to newInstance; create wraps a provider, while
 * newInstance builds straight from a value.
 */
package com.obvibex.photoservice.db;

import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here is metadata only, because this factory still builds a new
 * repository on every get(); the single instance relies on the component wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DigitalPrintsProjectRepository_Factory implements Factory<DigitalPrintsProjectRepository> {
  private final Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider;

  public DigitalPrintsProjectRepository_Factory(
      Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider) {
    this.digitalPrintsProjectDaoProvider = digitalPrintsProjectDaoProvider;
  }

  @Override
  public DigitalPrintsProjectRepository get() {
    return newInstance(digitalPrintsProjectDaoProvider.get());
  }

  public static DigitalPrintsProjectRepository_Factory create(
      Provider<DigitalPrintsProjectDao> digitalPrintsProjectDaoProvider) {
    return new DigitalPrintsProjectRepository_Factory(digitalPrintsProjectDaoProvider);
  }

  public static DigitalPrintsProjectRepository newInstance(
      DigitalPrintsProjectDao digitalPrintsProjectDao) {
    return new DigitalPrintsProjectRepository(digitalPrintsProjectDao);
  }
}
