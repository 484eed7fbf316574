/*
 * Dagger factory that builds the ProjectDatabase through DatabaseModule from a Context. Its
 * QualifierMetadata records that the Context it depends on carries the application-context
 * qualifier.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DatabaseModule_ProvideProjectDatabaseFactory implements Factory<ProjectDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideProjectDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectDatabase get() {
    // No caching here: each get() calls the module method again, so a single database instance has
    // to come from the binding's scope or from the module itself.
    return provideProjectDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideProjectDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideProjectDatabaseFactory(contextProvider);
  }

  public static ProjectDatabase provideProjectDatabase(Context context) {
    // A null result from the module makes checkNotNullFromProvides throw instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProjectDatabase(context));
  }
}
