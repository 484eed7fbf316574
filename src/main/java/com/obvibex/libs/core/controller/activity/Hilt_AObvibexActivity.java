/*
 * A constructor-registered context-available callback runs member injection when the activity
 * first receives its context, and the injected flag turns any later inject call into a no-op.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects AObvibexActivity members through the Hilt component once the activity has a context.
 */
abstract class Hilt_AObvibexActivity extends AObvibexBaseActivity {
  private boolean injected = false;

  public Hilt_AObvibexActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before the component call, so a second or nested call returns without
      // injecting again.
      injected = true;
      ((AObvibexActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAObvibexActivity(UnsafeCasts.<AObvibexActivity>unsafeCast(this));
    }
  }
}
