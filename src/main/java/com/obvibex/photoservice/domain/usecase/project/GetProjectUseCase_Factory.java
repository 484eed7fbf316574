/*
 * Builds GetProjectUseCase objects for injection: get() asks the stored provider for a
 * ProjectDataSource and hands it to newInstance, which calls the use case constructor.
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
public final class GetProjectUseCase_Factory implements Factory<GetProjectUseCase> {
  /**
   * This is resolved once per get() call, so each use case receives whatever data source the
   * provider yields at that moment.
   */
  private final Provider<ProjectDataSource> projectDataSourceProvider;

  public GetProjectUseCase_Factory(Provider<ProjectDataSource> projectDataSourceProvider) {
    this.projectDataSourceProvider = projectDataSourceProvider;
  }

  @Override
  public GetProjectUseCase get() {
    // Each call produces a fresh use case, and the provider is consulted first, so a failure there
    // surfaces before any construction.
    return newInstance(projectDataSourceProvider.get());
  }

  public static GetProjectUseCase_Factory create(Provider<ProjectDataSource> projectDataSourceProvider) {
    return new GetProjectUseCase_Factory(projectDataSourceProvider);
  }

  /**
   * This skips the provider entirely, so a caller that already holds a data source can build the
   * use case directly.
   */
  public static GetProjectUseCase newInstance(ProjectDataSource projectDataSource) {
    return new GetProjectUseCase(projectDataSource);
  }
}
