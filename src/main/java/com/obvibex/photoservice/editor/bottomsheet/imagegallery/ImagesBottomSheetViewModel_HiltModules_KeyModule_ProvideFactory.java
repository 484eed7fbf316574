/*
 * Supplies the String key that the qualifier on this class places in Hilt's view model key set for
 * ImagesBottomSheetViewModel. get delegates to provide, which reads the key from
 * KeyModule.provide.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(ImagesBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * A single shared factory, created lazily through class initialization.
     */
    private static final ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
