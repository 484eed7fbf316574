/*
 * Builds UpdateProjectFinishUseCase from the meta-project repository and the product-ID converter.
 * GetFinishPricesUseCase_Factory also receives these two inputs, alongside others. create() wraps
 * both Providers, and each get() resolves them in order and builds a new use case through
 * newInstance.
 */
package com.obvibex.photoservice.upselling.usecases;

import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.providers.ProductIdConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateProjectFinishUseCase_Factory implements Factory<UpdateProjectFinishUseCase> {
  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  private final Provider<ProductIdConverter> productIdConverterProvider;

  public UpdateProjectFinishUseCase_Factory(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ProductIdConverter> productIdConverterProvider) {
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.productIdConverterProvider = productIdConverterProvider;
  }

  @Override
  public UpdateProjectFinishUseCase get() {
    // Nothing is cached here, so two get() calls give two use-case objects. Those objects share a
    // repository or converter only if that binding is scoped.
    return newInstance(metaProjectRepositoryProvider.get(), productIdConverterProvider.get());
  }

  public static UpdateProjectFinishUseCase_Factory create(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ProductIdConverter> productIdConverterProvider) {
    return new UpdateProjectFinishUseCase_Factory(metaProjectRepositoryProvider, productIdConverterProvider);
  }

  public static UpdateProjectFinishUseCase newInstance(
      MetaProjectRepository metaProjectRepository, ProductIdConverter productIdConverter) {
    // Callers that already hold both dependencies can use this static method to build the use case
    // without Providers and without going through get().
    return new UpdateProjectFinishUseCase(metaProjectRepository, productIdConverter);
  }
}
