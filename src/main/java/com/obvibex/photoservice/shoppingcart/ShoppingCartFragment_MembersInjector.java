/*
 * Injects the price formatter into ShoppingCartFragment. On each call, injectMembers takes one
 * instance from the Provider and writes it straight into the fragment's public priceFormatter
 * field. The static create and injectPriceFormatter let callers build the injector, or set the
 * field without creating one.
 */
package com.obvibex.photoservice.shoppingcart;

import com.obvibex.photoservice.util.PriceFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingCartFragment_MembersInjector implements MembersInjector<ShoppingCartFragment> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public ShoppingCartFragment_MembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<ShoppingCartFragment> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ShoppingCartFragment_MembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  // Assigns the field directly, which requires priceFormatter to be non-private in the fragment.
  @InjectedFieldSignature("com.obvibex.photoservice.shoppingcart.ShoppingCartFragment.priceFormatter")
  public static void injectPriceFormatter(ShoppingCartFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
