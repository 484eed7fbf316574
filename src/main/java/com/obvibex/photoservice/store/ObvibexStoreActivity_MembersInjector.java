/*
 * Fills the three dependency fields of an ObvibexStoreActivity. It holds one Provider per
 * dependency. injectMembers asks each provider for a value and passes it to a static setter that
 * writes straight into the activity's field. The static setters can also be called on their own to
 * set a single field.
 */
package com.obvibex.photoservice.store;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionObserver;
import com.obvibex.photoservice.utils.DeveloperUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ObvibexStoreActivity_MembersInjector implements MembersInjector<ObvibexStoreActivity> {
  /**
   * Providers are stored instead of values, so each injectMembers call requests instances anew,
   * fresh or scoped according to each binding.
   */
  private final Provider<CountrySelectionObserver.CountrySelectionObserverFactory> countrySelectionObserverFactoryProvider;

  private final Provider<DeveloperUtil> developerUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  public ObvibexStoreActivity_MembersInjector(
      Provider<CountrySelectionObserver.CountrySelectionObserverFactory> countrySelectionObserverFactoryProvider,
      Provider<DeveloperUtil> developerUtilProvider, Provider<Navigator> navigatorProvider) {
    this.countrySelectionObserverFactoryProvider = countrySelectionObserverFactoryProvider;
    this.developerUtilProvider = developerUtilProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<ObvibexStoreActivity> create(
      Provider<CountrySelectionObserver.CountrySelectionObserverFactory> countrySelectionObserverFactoryProvider,
      Provider<DeveloperUtil> developerUtilProvider, Provider<Navigator> navigatorProvider) {
    return new ObvibexStoreActivity_MembersInjector(countrySelectionObserverFactoryProvider, developerUtilProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ObvibexStoreActivity instance) {
    injectCountrySelectionObserverFactory(instance, countrySelectionObserverFactoryProvider.get());
    injectDeveloperUtil(instance, developerUtilProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly from this package, so the activity's field must stay non-private
   * and keep the name given in the signature.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.store.ObvibexStoreActivity.countrySelectionObserverFactory")
  public static void injectCountrySelectionObserverFactory(ObvibexStoreActivity instance,
      CountrySelectionObserver.CountrySelectionObserverFactory countrySelectionObserverFactory) {
    instance.countrySelectionObserverFactory = countrySelectionObserverFactory;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.store.ObvibexStoreActivity.developerUtil")
  public static void injectDeveloperUtil(ObvibexStoreActivity instance,
      DeveloperUtil developerUtil) {
    instance.developerUtil = developerUtil;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.store.ObvibexStoreActivity.navigator")
  public static void injectNavigator(ObvibexStoreActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
