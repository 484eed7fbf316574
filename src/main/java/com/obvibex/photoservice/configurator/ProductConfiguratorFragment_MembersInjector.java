/*
 * Fills the navigator and productPriceFormatter fields of a ProductConfiguratorFragment from two
 * Dagger providers. create and the constructor only store the providers. injectMembers asks each
 * provider for a value and hands it to the matching static setter. The static setters write the
 * fragment fields directly, so those fields must be visible to this package.
 */
package com.obvibex.photoservice.configurator;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.providers.ProductPriceFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductConfiguratorFragment_MembersInjector implements MembersInjector<ProductConfiguratorFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProductPriceFormatter> productPriceFormatterProvider;

  public ProductConfiguratorFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.productPriceFormatterProvider = productPriceFormatterProvider;
  }

  public static MembersInjector<ProductConfiguratorFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ProductPriceFormatter> productPriceFormatterProvider) {
    return new ProductConfiguratorFragment_MembersInjector(navigatorProvider, productPriceFormatterProvider);
  }

  @Override
  public void injectMembers(ProductConfiguratorFragment instance) {
    // Each injectMembers call asks both providers again rather than reusing values from an earlier
    // injection. The navigator is set before the formatter.
    injectNavigator(instance, navigatorProvider.get());
    injectProductPriceFormatter(instance, productPriceFormatterProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.configurator.ProductConfiguratorFragment.navigator")
  public static void injectNavigator(ProductConfiguratorFragment instance, Navigator navigator) {
    // A plain field assignment, so the fragment holds this value until it is injected again.
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.configurator.ProductConfiguratorFragment.productPriceFormatter")
  public static void injectProductPriceFormatter(ProductConfiguratorFragment instance,
      ProductPriceFormatter productPriceFormatter) {
    instance.productPriceFormatter = productPriceFormatter;
  }
}
