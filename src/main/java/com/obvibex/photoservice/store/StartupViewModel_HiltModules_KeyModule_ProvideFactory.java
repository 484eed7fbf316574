/*
 * Supplies StartupViewModel's key for Hilt's view model key set, as the qualifier names, through
 * one shared factory that has no fields.
 */
package com.obvibex.photoservice.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Always returns the same holder instance, created when InstanceHolder is first initialized.
  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Rejects a null key from KeyModule with NullPointerException.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StartupViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
