/*
 * Supplies SetImageOptimisationUseCase instances by pulling a ProjectDataSource from a provider on
 * each request and passing it to the constructor.
 */
package com.obvibex.photoservice.domain.usecase.project;

import com.obvibex.photoservice.domain.datasource.ProjectDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetImageOptimisationUseCase_Factory implements Factory<SetImageOptimisationUseCase> {
  /**
   * The provider is held rather than resolved in the constructor, so the data source is fetched
   * only when get() runs.
   */
  private final Provider<ProjectDataSource> projectDataSourceProvider;

  public SetImageOptimisationUseCase_Factory(Provider<ProjectDataSource> projectDataSourceProvider) {
    this.projectDataSourceProvider = projectDataSourceProvider;
  }

  @Override
  public SetImageOptimisationUseCase get() {
    // Each call builds a separate use case, and two calls give two objects even if the provider
    // returns the same data source both times.
    return newInstance(projectDataSourceProvider.get());
  }

  /**
   * This static entry point is equivalent to the constructor and returns a new factory on every
   * call.
   */
  public static SetImageOptimisationUseCase_Factory create(
      Provider<ProjectDataSource> projectDataSourceProvider) {
    return new SetImageOptimisationUseCase_Factory(projectDataSourceProvider);
  }

  /**
   * This is a direct construction path that takes an already resolved data source, with no
   * provider involved.
   */
  public static SetImageOptimisationUseCase newInstance(ProjectDataSource projectDataSource) {
    return new SetImageOptimisationUseCase(projectDataSource);
  }
}
