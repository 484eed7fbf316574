/*
 * Dagger factory that exposes the DigitalPrintsProjectDao bound by DatabaseModule. get() first
 * obtains the ProjectDatabase from its provider, then asks the module's INSTANCE for the DAO
 * through the static provideDigitalPrintsDao helper.
 */
package com.obvibex.photoservice.db;

import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideDigitalPrintsDaoFactory implements Factory<DigitalPrintsProjectDao> {
  private final Provider<ProjectDatabase> projectDatabaseProvider;

  public DatabaseModule_ProvideDigitalPrintsDaoFactory(
      Provider<ProjectDatabase> projectDatabaseProvider) {
    this.projectDatabaseProvider = projectDatabaseProvider;
  }

  @Override
  public DigitalPrintsProjectDao get() {
    return provideDigitalPrintsDao(projectDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDigitalPrintsDaoFactory create(
      Provider<ProjectDatabase> projectDatabaseProvider) {
    return new DatabaseModule_ProvideDigitalPrintsDaoFactory(projectDatabaseProvider);
  }

  public static DigitalPrintsProjectDao provideDigitalPrintsDao(ProjectDatabase projectDatabase) {
    // checkNotNullFromProvides throws if the module method returns null, so a null DAO fails here
    // at injection time rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDigitalPrintsDao(projectDatabase));
  }
}
