/*
 * A Dagger Factory that builds GetProductCategoriesUseCase from two providers, one for the product
 * catalog and one for a Calendar. Each call to get() asks both providers for a value and passes
 * them to newInstance. The Calendar therefore reflects whatever its binding yields at that moment.
 * The static create method is how a factory instance is obtained, and newInstance lets callers
 * build the use case directly from values they already hold.
 */
package com.obvibex.photoservice.store;

import com.obvibex.photoservice.providers.ProductCatalogProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductCategoriesUseCase_Factory implements Factory<GetProductCategoriesUseCase> {
  private final Provider<ProductCatalogProvider> productCatalogProvider;

  private final Provider<Calendar> nowProvider;

  public GetProductCategoriesUseCase_Factory(
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<Calendar> nowProvider) {
    this.productCatalogProvider = productCatalogProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public GetProductCategoriesUseCase get() {
    // Both providers are queried again on every get(), so each use case receives its own "now"
    // value.
    return newInstance(productCatalogProvider.get(), nowProvider.get());
  }

  public static GetProductCategoriesUseCase_Factory create(
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<Calendar> nowProvider) {
    return new GetProductCategoriesUseCase_Factory(productCatalogProvider, nowProvider);
  }

  public static GetProductCategoriesUseCase newInstance(ProductCatalogProvider productCatalogProvider,
      Calendar now) {
    return new GetProductCategoriesUseCase(productCatalogProvider, now);
  }
}
