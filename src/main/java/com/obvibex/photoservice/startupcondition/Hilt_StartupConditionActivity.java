/*
 * Injects dependencies into StartupConditionActivity once its context becomes available. The
 * constructor registers a listener that calls inject(), and inject() fetches the activity's
 * component and passes the activity to StartupConditionActivity_GeneratedInjector.
 */
package com.obvibex.photoservice.startupcondition;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvibex.photoservice.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartupConditionActivity extends BaseActivity {
  /**
   * Guards inject() so the activity is injected at most once, even if inject() is reached again
   * after the first call.
   */
  private boolean injected = false;

  public Hilt_StartupConditionActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((StartupConditionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectStartupConditionActivity(UnsafeCasts.<StartupConditionActivity>unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
