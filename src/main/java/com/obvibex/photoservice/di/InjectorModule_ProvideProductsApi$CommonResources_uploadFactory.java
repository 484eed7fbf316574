/*
 * Hands out ProductsApi by resolving the Injector and letting InjectorModule take the API from it,
 * throwing NullPointerException if the module yields null. The binding is unscoped, so each get()
 * repeats both steps. Whether callers share one ProductsApi object therefore depends on what the
 * module returns.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.api.ProductsApi;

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
public final class InjectorModule_ProvideProductsApi$CommonResources_uploadFactory implements Factory<ProductsApi> {
  // This is the factory's only dependency; its get() runs before the module call on every request.
  private final Provider<Injector> injectorProvider;

  public InjectorModule_ProvideProductsApi$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ProductsApi get() {
    return provideProductsApi$CommonResources_upload(injectorProvider.get());
  }

  public static InjectorModule_ProvideProductsApi$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new InjectorModule_ProvideProductsApi$CommonResources_uploadFactory(injectorProvider);
  }

  public static ProductsApi provideProductsApi$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideProductsApi$CommonResources_upload(injector));
  }
}
