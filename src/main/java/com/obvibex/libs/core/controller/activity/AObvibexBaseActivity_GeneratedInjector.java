/*
 * Declares the single method through which the Hilt activity component injects an
 * AObvibexBaseActivity; InstallIn attaches the interface to ActivityComponent.
 */
package com.obvibex.libs.core.controller.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component for AObvibexBaseActivity.
 */
@OriginatingElement(
    topLevelClass = AObvibexBaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AObvibexBaseActivity_GeneratedInjector {
  void injectAObvibexBaseActivity(AObvibexBaseActivity aObvibexBaseActivity);
}
