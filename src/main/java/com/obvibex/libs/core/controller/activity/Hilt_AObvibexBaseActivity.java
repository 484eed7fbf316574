/*
 * Defers injection into the activity component until a context exists by registering a listener in
 * the constructor. Because inject is overridable, the listener runs the override of the runtime
 * class, and a private flag limits this level's injection to one run.
 */
package com.obvibex.libs.core.controller.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvibex.photoservice.activity.CommonActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects AObvibexBaseActivity members through the Hilt component once the activity has a context.
 */
abstract class Hilt_AObvibexBaseActivity extends CommonActivity {
  private boolean injected = false;

  public Hilt_AObvibexBaseActivity() {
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
      // Set first, so any repeated context callback skips the component lookup.
      injected = true;
      ((AObvibexBaseActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAObvibexBaseActivity(UnsafeCasts.<AObvibexBaseActivity>unsafeCast(this));
    }
  }
}
