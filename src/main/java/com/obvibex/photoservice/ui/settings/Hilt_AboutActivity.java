/*
 * Base class that AboutActivity builds on so that Hilt injects it. The constructor registers a
 * context-available listener that calls inject. The injected flag makes that injection happen only
 * once per activity instance.
 */
package com.obvibex.photoservice.ui.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvibex.libs.core.controller.activity.AObvibexActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AboutActivity extends AObvibexActivity {
  private boolean injected = false;

  public Hilt_AboutActivity() {
    // This is registered in the constructor because the listener has to be in place before the
    // activity's context becomes available.
    _initHiltInternal();
  }

  @Override
  public void inject() {
    // The flag is set before injecting, so a repeated call returns without touching the fields
    // again.
    if (!injected) {
      injected = true;
      ((AboutActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .injectAboutActivity((AboutActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener()  {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
