/*
 * Builds GetUpsellingFinishDataUseCase from the meta-project repository and the finish provider.
 * create() captures one Provider for each dependency, and get() resolves both on every call and
 * then builds the use case through newInstance. The factory itself never keeps a built instance.
 */
package com.obvibex.photoservice.upselling.usecases;

import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.providers.FinishProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUpsellingFinishDataUseCase_Factory implements Factory<GetUpsellingFinishDataUseCase> {
  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  /**
   * This field holds a Provider<FinishProvider>, so get() on it returns the FinishProvider
   * instance. The name leaves out the usual Provider suffix rather than repeating it.
   */
  private final Provider<FinishProvider> finishProvider;

  public GetUpsellingFinishDataUseCase_Factory(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<FinishProvider> finishProvider) {
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.finishProvider = finishProvider;
  }

  @Override
  public GetUpsellingFinishDataUseCase get() {
    // Because the Providers are resolved here and not in the constructor, the repository and
    // finish provider are only looked up when a use case is requested.
    return newInstance(metaProjectRepositoryProvider.get(), finishProvider.get());
  }

  public static GetUpsellingFinishDataUseCase_Factory create(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<FinishProvider> finishProvider) {
    return new GetUpsellingFinishDataUseCase_Factory(metaProjectRepositoryProvider, finishProvider);
  }

  public static GetUpsellingFinishDataUseCase newInstance(
      MetaProjectRepository metaProjectRepository, FinishProvider finishProvider) {
    return new GetUpsellingFinishDataUseCase(metaProjectRepository, finishProvider);
  }
}
