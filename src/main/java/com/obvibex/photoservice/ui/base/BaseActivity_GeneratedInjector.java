/*
 * Hilt entry point in the activity component, through which Hilt_BaseActivity casts its component
 * to inject a BaseActivity.
 */
package com.obvibex.photoservice.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Interface for injections into com.obvibex.photoservice.ui.base.BaseActivity
 */
@OriginatingElement(topLevelClass = BaseActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields.
   */
  void injectBaseActivity(BaseActivity baseActivity);
}
