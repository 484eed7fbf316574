/*
 * Dagger field injector for CheckoutPaymentFragment. injectMembers reads the provider once per
 * call, and the static setter writes the field directly, so the field must not be private.
 */
package com.obvibex.photoservice.checkout;

import com.obvibex.photoservice.api.ObvibexApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills CheckoutPaymentFragment.obvibexApi from the provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class CheckoutPaymentFragment_MembersInjector implements MembersInjector<CheckoutPaymentFragment> {
  private final Provider<ObvibexApi> obvibexApiProvider;

  public CheckoutPaymentFragment_MembersInjector(Provider<ObvibexApi> obvibexApiProvider) {
    this.obvibexApiProvider = obvibexApiProvider;
  }

  public static MembersInjector<CheckoutPaymentFragment> create(
      Provider<ObvibexApi> obvibexApiProvider) {
    return new CheckoutPaymentFragment_MembersInjector(obvibexApiProvider);
  }

  @Override
  public void injectMembers(CheckoutPaymentFragment instance) {
    // Provider.get() runs on each injection, so whether the same ObvibexApi instance is reused
    // depends on its binding's scope.
    injectObvibexApi(instance, obvibexApiProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.checkout.CheckoutPaymentFragment.obvibexApi")
  public static void injectObvibexApi(CheckoutPaymentFragment instance, ObvibexApi obvibexApi) {
    instance.obvibexApi = obvibexApi;
  }
}
