/*
 * Supplies the string key under which Hilt records ImageSelectionViewModel in its ViewModel key
 * set, as the qualifier names. provide reads the key from KeyModule and fails through
 * checkNotNullFromProvides if it is null; create hands out one shared factory held lazily by
 * InstanceHolder.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImageSelectionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
