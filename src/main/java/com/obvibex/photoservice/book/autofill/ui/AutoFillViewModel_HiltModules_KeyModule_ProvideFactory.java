/*
 * Forwards the String key that KeyModule.provide() returns, tagged with the
 * HiltViewModelMap.KeySet qualifier, and hands out one shared stateless factory instance.
 */
package com.obvibex.photoservice.book.autofill.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AutoFillViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AutoFillViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so a missing key fails here.
    return Preconditions.checkNotNullFromProvides(AutoFillViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM makes thread-safe without
     * locks.
     */
    private static final AutoFillViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoFillViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static AutoFillViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
