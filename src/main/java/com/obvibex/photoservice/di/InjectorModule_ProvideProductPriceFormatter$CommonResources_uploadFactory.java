/*
 * Provides ProductPriceFormatter, a binding of its own type distinct from PriceFormatter, by
 * letting InjectorModule derive it from the Injector. Each get() resolves the Injector through
 * injectorProvider and calls the module, and nothing is remembered between calls. A null from the
 * module is rejected with NullPointerException.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.providers.ProductPriceFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory implements Factory<ProductPriceFormatter> {
  // Holding a Provider instead of the Injector keeps construction of this factory free of any
  // Injector lookup.
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ProductPriceFormatter get() {
    return provideProductPriceFormatter$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory(injectorProvider);
  }

  // Because this method is static, a caller that already has an Injector can get the checked
  // result without building a factory.
  public static ProductPriceFormatter provideProductPriceFormatter$CommonResources_upload(
      Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideProductPriceFormatter$CommonResources_upload(injector));
  }
}
