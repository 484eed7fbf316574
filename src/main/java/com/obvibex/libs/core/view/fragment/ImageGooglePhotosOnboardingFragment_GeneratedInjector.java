/*
 * Hilt entry point installed in FragmentComponent. Its single method takes the
 * ImageGooglePhotosOnboardingFragment instance that the fragment component fills with its
 * dependencies.
 */
package com.obvibex.libs.core.view.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageGooglePhotosOnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ImageGooglePhotosOnboardingFragment_GeneratedInjector {
  void injectImageGooglePhotosOnboardingFragment(
      ImageGooglePhotosOnboardingFragment imageGooglePhotosOnboardingFragment);
}
