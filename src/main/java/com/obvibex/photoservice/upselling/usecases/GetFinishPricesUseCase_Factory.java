/*
 * Builds GetFinishPricesUseCase from five dependencies: the meta-project repository, the finish
 * provider, the product-ID converter, GetProductPricesUseCase and the price formatter. create()
 * stores one Provider for each, and every get() resolves all five in order and hands them to
 * newInstance, which calls the constructor. The factory holds no built use case, so each get()
 * produces a new one.
 */
package com.obvibex.photoservice.upselling.usecases;

import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.providers.FinishProvider;
import com.obvibex.photoservice.providers.ProductIdConverter;
import com.obvibex.photoservice.providers.ProductPriceFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetFinishPricesUseCase_Factory implements Factory<GetFinishPricesUseCase> {
  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  /**
   * This field is a Provider<FinishProvider>, and its name drops the usual Provider suffix, so
   * get() on it returns the FinishProvider object itself.
   */
  private final Provider<FinishProvider> finishProvider;

  private final Provider<ProductIdConverter> productIdConverterProvider;

  private final Provider<GetProductPricesUseCase> getProductPricesUseCaseProvider;

  private final Provider<ProductPriceFormatter> productPriceFormatterProvider;

  public GetFinishPricesUseCase_Factory(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<FinishProvider> finishProvider,
      Provider<ProductIdConverter> productIdConverterProvider,
      Provider<GetProductPricesUseCase> getProductPricesUseCaseProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider) {
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.finishProvider = finishProvider;
    this.productIdConverterProvider = productIdConverterProvider;
    this.getProductPricesUseCaseProvider = getProductPricesUseCaseProvider;
    this.productPriceFormatterProvider = productPriceFormatterProvider;
  }

  @Override
  public GetFinishPricesUseCase get() {
    // The five providers are queried in parameter order on each call. Whether two use cases share
    // a repository, converter or formatter depends on how those bindings are scoped, not on this
    // factory.
    return newInstance(metaProjectRepositoryProvider.get(), finishProvider.get(), productIdConverterProvider.get(), getProductPricesUseCaseProvider.get(), productPriceFormatterProvider.get());
  }

  public static GetFinishPricesUseCase_Factory create(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<FinishProvider> finishProvider,
      Provider<ProductIdConverter> productIdConverterProvider,
      Provider<GetProductPricesUseCase> getProductPricesUseCaseProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider) {
    return new GetFinishPricesUseCase_Factory(metaProjectRepositoryProvider, finishProvider, productIdConverterProvider, getProductPricesUseCaseProvider, productPriceFormatterProvider);
  }

  public static GetFinishPricesUseCase newInstance(
      MetaProjectRepository metaProjectRepository, FinishProvider finishProvider,
      ProductIdConverter productIdConverter,
      GetProductPricesUseCase getProductPricesUseCase,
      ProductPriceFormatter productPriceFormatter) {
    // The constructor takes the arguments in the same order as create and get. All five types
    // differ, so reordering them in one place fails to compile.
    return new GetFinishPricesUseCase(metaProjectRepository, finishProvider, productIdConverter, getProductPricesUseCase, productPriceFormatter);
  }
}
