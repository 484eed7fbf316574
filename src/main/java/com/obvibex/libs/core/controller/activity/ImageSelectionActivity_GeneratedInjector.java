/*
 * Entry point installed in the activity component, whose implementation of
 * injectImageSelectionActivity fills the injected members of an ImageSelectionActivity.
 */
package com.obvibex.libs.core.controller.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageSelectionActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ImageSelectionActivity_GeneratedInjector {
  void injectImageSelectionActivity(ImageSelectionActivity imageSelectionActivity);
}
