/*
 * Declares the entry point, installed in the activity component, through which the component fills
 * in the dependencies of a StartupConditionActivity; the base class's inject() calls it.
 */
package com.obvibex.photoservice.startupcondition;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = StartupConditionActivity.class
)
@GeneratedEntryPoint
public interface StartupConditionActivity_GeneratedInjector {
  void injectStartupConditionActivity(StartupConditionActivity startupConditionActivity);
}
