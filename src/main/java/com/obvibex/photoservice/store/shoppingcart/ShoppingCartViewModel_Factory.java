/*
 * Supplies ShoppingCartViewModel objects to Dagger. Each get call reads an
 * IsShoppingCartEmptyUseCase from the single provider and passes it to newInstance, which calls
 * the view model constructor; create wraps a provider in a new factory.
 */
package com.obvibex.photoservice.store.shoppingcart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
    "KotlinInternalInJava"
})
public final class ShoppingCartViewModel_Factory implements Factory<ShoppingCartViewModel> {
  private final Provider<IsShoppingCartEmptyUseCase> isShoppingCartEmptyUseCaseProvider;

  public ShoppingCartViewModel_Factory(
      Provider<IsShoppingCartEmptyUseCase> isShoppingCartEmptyUseCaseProvider) {
    this.isShoppingCartEmptyUseCaseProvider = isShoppingCartEmptyUseCaseProvider;
  }

  @Override
  public ShoppingCartViewModel get() {
    // The use case provider is read on each call, so two view models built here share a use case
    // only if the provider returns the same object.
    return newInstance(isShoppingCartEmptyUseCaseProvider.get());
  }

  public static ShoppingCartViewModel_Factory create(
      Provider<IsShoppingCartEmptyUseCase> isShoppingCartEmptyUseCaseProvider) {
    return new ShoppingCartViewModel_Factory(isShoppingCartEmptyUseCaseProvider);
  }

  public static ShoppingCartViewModel newInstance(
      IsShoppingCartEmptyUseCase isShoppingCartEmptyUseCase) {
    return new ShoppingCartViewModel(isShoppingCartEmptyUseCase);
  }
}
