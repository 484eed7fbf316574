/*
 * Hilt entry point that lets the fragment component inject fields into CheckoutSummaryFragment.
 */
package com.obvibex.photoservice.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CheckoutSummaryFragment.class
)
public interface CheckoutSummaryFragment_GeneratedInjector {
  void injectCheckoutSummaryFragment(CheckoutSummaryFragment checkoutSummaryFragment);
}
