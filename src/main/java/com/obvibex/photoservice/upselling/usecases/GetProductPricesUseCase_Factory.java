/*
 * Builds GetProductPricesUseCase from a ProductsApi and a CountryProvider: create() keeps a
 * Provider for each, and every get() resolves both and passes them through newInstance to the
 * constructor.
 */
package com.obvibex.photoservice.upselling.usecases;

import com.obvibex.photoservice.api.ProductsApi;
import com.obvibex.photoservice.providers.CountryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetProductPricesUseCase_Factory implements Factory<GetProductPricesUseCase> {
  private final Provider<ProductsApi> apiProvider;

  /**
   * Like finishProvider in the other factories, this field holds a Provider<CountryProvider>, so
   * get() returns the CountryProvider object.
   */
  private final Provider<CountryProvider> countryProvider;

  public GetProductPricesUseCase_Factory(Provider<ProductsApi> apiProvider,
      Provider<CountryProvider> countryProvider) {
    this.apiProvider = apiProvider;
    this.countryProvider = countryProvider;
  }

  @Override
  public GetProductPricesUseCase get() {
    // The API is resolved before the country provider on every call, and the factory keeps no
    // instance between calls.
    return newInstance(apiProvider.get(), countryProvider.get());
  }

  public static GetProductPricesUseCase_Factory create(Provider<ProductsApi> apiProvider,
      Provider<CountryProvider> countryProvider) {
    return new GetProductPricesUseCase_Factory(apiProvider, countryProvider);
  }

  public static GetProductPricesUseCase newInstance(ProductsApi api,
      CountryProvider countryProvider) {
    return new GetProductPricesUseCase(api, countryProvider);
  }
}
