/*
 * Provides the string key under which StartupConditionViewModel is recorded in the set qualified
 * by HiltViewModelMap.KeySet. Both get() and provide() delegate to
 * StartupConditionViewModel_HiltModules.KeyModule.provide(), and create() hands out a single
 * shared factory held in a lazily initialized holder.
 */
package com.obvibex.photoservice.startupcondition;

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
public final class StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(StartupConditionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
