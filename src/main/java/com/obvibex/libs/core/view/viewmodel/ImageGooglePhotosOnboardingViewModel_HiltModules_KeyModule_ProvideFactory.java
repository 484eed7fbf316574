/*
 * Supplies the String key under which the onboarding ViewModel is entered in Hilt's ViewModel key
 * set. create always returns the one stateless instance kept in InstanceHolder, which the JVM
 * builds on first use. provide delegates to KeyModule.provide, and checkNotNullFromProvides throws
 * if that returns null.
 */
package com.obvibex.libs.core.view.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImageGooglePhotosOnboardingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
