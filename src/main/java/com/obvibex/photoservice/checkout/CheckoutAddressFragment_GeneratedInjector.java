/*
 * Hilt entry point installed in the fragment component; its single method lets that component
 * inject the fields of a CheckoutAddressFragment.
 */
package com.obvibex.photoservice.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CheckoutAddressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CheckoutAddressFragment_GeneratedInjector {
  void injectCheckoutAddressFragment(CheckoutAddressFragment checkoutAddressFragment);
}
