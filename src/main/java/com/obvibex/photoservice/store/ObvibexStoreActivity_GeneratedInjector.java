/*
 * Declares the Hilt entry point, installed in the activity component, through which the dependency
 * graph injects the fields of an ObvibexStoreActivity.
 */
package com.obvibex.photoservice.store;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ObvibexStoreActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ObvibexStoreActivity_GeneratedInjector {
  void injectObvibexStoreActivity(ObvibexStoreActivity obvibexStoreActivity);
}
