/*
 * Fills the countryController, localeProvider and navigator fields of a ProductInfoFragment. The
 * constructor and create only keep the three Dagger providers. injectMembers pulls one value from
 * each provider, in that fixed order, and passes it to a static setter that assigns the fragment
 * field directly. The setters can also be called on their own to set a single field without
 * touching the other two.
 */
package com.obvibex.photoservice.configurator;

import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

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
public final class ProductInfoFragment_MembersInjector implements MembersInjector<ProductInfoFragment> {
  // Each of the three providers is queried once per injectMembers call, never at construction.
  private final Provider<CountryController> countryControllerProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<Navigator> navigatorProvider;

  public ProductInfoFragment_MembersInjector(Provider<CountryController> countryControllerProvider,
      Provider<LocaleProvider> localeProvider, Provider<Navigator> navigatorProvider) {
    this.countryControllerProvider = countryControllerProvider;
    this.localeProvider = localeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProductInfoFragment> create(
      Provider<CountryController> countryControllerProvider, Provider<LocaleProvider> localeProvider,
      Provider<Navigator> navigatorProvider) {
    return new ProductInfoFragment_MembersInjector(countryControllerProvider, localeProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ProductInfoFragment instance) {
    // The order here decides which provider is asked first; if one get call throws, the fields
    // after it stay unset.
    injectCountryController(instance, countryControllerProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.configurator.ProductInfoFragment.countryController")
  public static void injectCountryController(ProductInfoFragment instance,
      CountryController countryController) {
    // A direct assignment, so the fragment field must not be private.
    instance.countryController = countryController;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.configurator.ProductInfoFragment.localeProvider")
  public static void injectLocaleProvider(ProductInfoFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.configurator.ProductInfoFragment.navigator")
  public static void injectNavigator(ProductInfoFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
