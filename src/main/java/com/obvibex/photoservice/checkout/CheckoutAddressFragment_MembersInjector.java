/*
 * Sets the three injected fields of a CheckoutAddressFragment from Dagger providers. injectMembers
 * reads each provider once per call, in the order DevPreferences, ObvibexApi, UtilsInterface. It
 * hands each value to a public static setter that writes the field directly, so code holding a
 * single value can set one field alone.
 */
package com.obvibex.photoservice.checkout;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.preferences.DevPreferences;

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
public final class CheckoutAddressFragment_MembersInjector implements MembersInjector<CheckoutAddressFragment> {
  // Providers are kept instead of values, so each injectMembers call performs a fresh lookup;
  // whether that returns a new object depends on the binding's scope.
  private final Provider<DevPreferences> devPreferencesProvider;

  private final Provider<ObvibexApi> obvibexApiProvider;

  private final Provider<UtilsInterface> utilsInterfaceProvider;

  public CheckoutAddressFragment_MembersInjector(Provider<DevPreferences> devPreferencesProvider,
      Provider<ObvibexApi> obvibexApiProvider, Provider<UtilsInterface> utilsInterfaceProvider) {
    this.devPreferencesProvider = devPreferencesProvider;
    this.obvibexApiProvider = obvibexApiProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
  }

  public static MembersInjector<CheckoutAddressFragment> create(
      Provider<DevPreferences> devPreferencesProvider, Provider<ObvibexApi> obvibexApiProvider,
      Provider<UtilsInterface> utilsInterfaceProvider) {
    return new CheckoutAddressFragment_MembersInjector(devPreferencesProvider, obvibexApiProvider, utilsInterfaceProvider);
  }

  @Override
  public void injectMembers(CheckoutAddressFragment instance) {
    injectDevPreferences(instance, devPreferencesProvider.get());
    injectObvibexApi(instance, obvibexApiProvider.get());
    injectUtilsInterface(instance, utilsInterfaceProvider.get());
  }

  // Assigns the field directly, which requires the fragment's field to be non-private; the
  // annotation names the field this setter targets.
  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutAddressFragment.devPreferences")
  public static void injectDevPreferences(CheckoutAddressFragment instance,
      DevPreferences devPreferences) {
    instance.devPreferences = devPreferences;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutAddressFragment.obvibexApi")
  public static void injectObvibexApi(CheckoutAddressFragment instance, ObvibexApi obvibexApi) {
    // Same direct assignment as above, for the API field.
    instance.obvibexApi = obvibexApi;
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutAddressFragment.utilsInterface")
  public static void injectUtilsInterface(CheckoutAddressFragment instance,
      UtilsInterface utilsInterface) {
    instance.utilsInterface = utilsInterface;
  }
}
