/*
 * Fills the injected fields of a DirectPostcardEditorFragment from four providers. The injector
 * and logger go to the base fragment, while the price formatter and navigator are this class's own
 * public fields. Each injectMembers call asks every provider for a value, so scoping is left to
 * the providers.
 */
package com.obvibex.photoservice.directpostcard;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector;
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
    "rawtypes"
})
public final class DirectPostcardEditorFragment_MembersInjector implements MembersInjector<DirectPostcardEditorFragment> {
  // Holds the provider for the base fragment's injector field; it and the logger provider are the
  // two that injectMembers passes to BaseFragment_MembersInjector.
  private final Provider<Injector> injectorProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<Navigator> navigatorProvider;

  public DirectPostcardEditorFragment_MembersInjector(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider, Provider<PriceFormatter> priceFormatterProvider,
      Provider<Navigator> navigatorProvider) {
    this.injectorProvider = injectorProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  // Static factory with the same four providers, in the same order, as the constructor.
  public static MembersInjector<DirectPostcardEditorFragment> create(
      Provider<Injector> injectorProvider, Provider<AppLogger> appLoggerProvider,
      Provider<PriceFormatter> priceFormatterProvider, Provider<Navigator> navigatorProvider) {
    return new DirectPostcardEditorFragment_MembersInjector(injectorProvider, appLoggerProvider, priceFormatterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(DirectPostcardEditorFragment instance) {
    // The base fragment's fields are set first, then this class's two fields, so every injected
    // field is filled before injectMembers returns.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  // Plain field assignment, which is why the target field must stay public and non-final.
  @InjectedFieldSignature("com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment.priceFormatter")
  public static void injectPriceFormatter(DirectPostcardEditorFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment.navigator")
  public static void injectNavigator(DirectPostcardEditorFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
