/*
 * Hooks member injection for ImageSelectionActivity to the first context-available event, and the
 * injected flag guarantees the component injector runs at most once per instance.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ImageSelectionActivity extends AObvibexActivity {
  private boolean injected = false;

  public Hilt_ImageSelectionActivity() {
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
      // Marked before injecting, so re-entry through another listener does nothing.
      injected = true;
      ((ImageSelectionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectImageSelectionActivity(UnsafeCasts.<ImageSelectionActivity>unsafeCast(this));
    }
  }
}
