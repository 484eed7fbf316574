/*
 * Hilt entry point that lets the fragment component inject fields into CheckoutPaymentFragment.
 */
package com.obvibex.photoservice.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CheckoutPaymentFragment.class
)
public interface CheckoutPaymentFragment_GeneratedInjector {
  void injectCheckoutPaymentFragment(CheckoutPaymentFragment checkoutPaymentFragment);
}
