/*
 * Sets the six dependency fields of a CheckoutSummaryFragment from providers held by this
 * injector. The constructor, or create, stores one provider per dependency. injectMembers then
 * asks each provider for a value and passes it to the matching static inject method, which writes
 * straight into the fragment's field. The static methods can also be called on their own to set a
 * single field, for example in a test. Because they assign directly, the target fields must be
 * visible from this package.
 */
package com.obvibex.photoservice.checkout;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.providers.HtmlAssetProvider;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.util.PriceFormatter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CheckoutSummaryFragment_MembersInjector implements MembersInjector<CheckoutSummaryFragment> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches fresh results;
   * whether those are shared instances depends on how each provider is bound.
   */
  private final Provider<AppCenterSdk> appCenterSdkProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ObvibexApi> obvibexApiProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<UtilsInterface> utilsInterfaceProvider;

  private final Provider<HtmlAssetProvider> htmlAssetProvider;

  public CheckoutSummaryFragment_MembersInjector(Provider<AppCenterSdk> appCenterSdkProvider,
      Provider<PriceFormatter> priceFormatterProvider, Provider<ObvibexApi> obvibexApiProvider,
      Provider<LocaleProvider> localeProvider, Provider<UtilsInterface> utilsInterfaceProvider,
      Provider<HtmlAssetProvider> htmlAssetProvider) {
    this.appCenterSdkProvider = appCenterSdkProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.obvibexApiProvider = obvibexApiProvider;
    this.localeProvider = localeProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
    this.htmlAssetProvider = htmlAssetProvider;
  }

  /**
   * Only forwards to the constructor; each parameter has a distinct type, so a swapped argument
   * fails to compile rather than miswiring a field.
   */
  public static MembersInjector<CheckoutSummaryFragment> create(
      Provider<AppCenterSdk> appCenterSdkProvider, Provider<PriceFormatter> priceFormatterProvider,
      Provider<ObvibexApi> obvibexApiProvider, Provider<LocaleProvider> localeProvider,
      Provider<UtilsInterface> utilsInterfaceProvider,
      Provider<HtmlAssetProvider> htmlAssetProvider) {
    return new CheckoutSummaryFragment_MembersInjector(appCenterSdkProvider, priceFormatterProvider, obvibexApiProvider, localeProvider, utilsInterfaceProvider, htmlAssetProvider);
  }

  /**
   * Calls get() on every provider once per call, in declaration order, and assigns the results.
   * Calling it again on the same fragment replaces all six fields with whatever the providers
   * return next.
   */
  @Override
  public void injectMembers(CheckoutSummaryFragment instance) {
    injectAppCenterSdk(instance, appCenterSdkProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectObvibexApi(instance, obvibexApiProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectUtilsInterface(instance, utilsInterfaceProvider.get());
    injectHtmlAssetProvider(instance, htmlAssetProvider.get());
  }

  /**
   * The annotation names the fragment field this method writes. No null check is made, so a null
   * from the provider is stored as is.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.appCenterSdk")
  public static void injectAppCenterSdk(CheckoutSummaryFragment instance, AppCenterSdk appCenterSdk) {
    instance.appCenterSdk = appCenterSdk;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.priceFormatter")
  public static void injectPriceFormatter(CheckoutSummaryFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.obvibexApi")
  public static void injectObvibexApi(CheckoutSummaryFragment instance, ObvibexApi obvibexApi) {
    instance.obvibexApi = obvibexApi;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.localeProvider")
  public static void injectLocaleProvider(CheckoutSummaryFragment instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.utilsInterface")
  public static void injectUtilsInterface(CheckoutSummaryFragment instance,
      UtilsInterface utilsInterface) {
    instance.utilsInterface = utilsInterface;
  }

  /**
   * Last of the six setters. A new dependency needs its own provider field, constructor and create
   * parameter, a line in injectMembers and a matching setter like this one.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutSummaryFragment.htmlAssetProvider")
  public static void injectHtmlAssetProvider(CheckoutSummaryFragment instance,
      HtmlAssetProvider htmlAssetProvider) {
    instance.htmlAssetProvider = htmlAssetProvider;
  }
}
