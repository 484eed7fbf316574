/*
 * Performs Hilt field injection for CheckoutActivity from its base class. The constructor
 * registers a listener that calls inject() once a Context is available. inject() then takes
 * CheckoutActivity_GeneratedInjector from the generated component and injects this instance.
 */
package com.obvibex.photoservice.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvibex.photoservice.activity.CommonActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckoutActivity extends CommonActivity {
  /**
   * Set before injecting, so any later call to inject(), from the listener or elsewhere, does
   * nothing.
   */
  private boolean injected = false;
  
  public Hilt_CheckoutActivity() {
    _initHiltInternal();
  }
  
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }});
  }
  
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      CheckoutActivity_GeneratedInjector injector = ((CheckoutActivity_GeneratedInjector) (((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()));
      // This cast succeeds only when the running object is a CheckoutActivity, so this class is
      // meant to be extended by it.
      CheckoutActivity checkoutActivity = (CheckoutActivity) UnsafeCasts.<Object>unsafeCast(this);
      injector.injectCheckoutActivity(checkoutActivity);
    }
  }
}
