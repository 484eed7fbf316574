/*
 * Hands Dagger the key string from ObvibexStoreViewModel_HiltModules.KeyModule, either through the
 * Factory interface or through a static call that needs no instance.
 */
package com.obvibex.photoservice.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the string key under which ObvibexStoreViewModel is entered in Hilt's view model key
 * set, as the qualifier names. One shared, stateless instance.
 */
@DaggerGenerated
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns the single holder instance, built by class initialization on first use. The factory
  // has no fields, so every caller shares it.
  public static ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null key from the module stops here with NullPointerException instead of entering the key
  // set.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ObvibexStoreViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
