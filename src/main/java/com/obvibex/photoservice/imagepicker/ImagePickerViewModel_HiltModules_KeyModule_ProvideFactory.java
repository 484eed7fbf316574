/*
 * Supplies the String key under which ImagePickerViewModel is listed in Hilt's ViewModel key set,
 * taken from KeyModule.provide(); the factory holds no state, so one shared instance serves every
 * caller.
 */
package com.obvibex.photoservice.imagepicker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null key.
    return Preconditions.checkNotNullFromProvides(ImagePickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class creates the shared instance only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
