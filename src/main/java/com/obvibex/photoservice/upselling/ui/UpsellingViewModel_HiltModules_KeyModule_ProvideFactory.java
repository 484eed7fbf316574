/*
 * Supplies the String key that is qualified for Hilt's ViewModel key set for UpsellingViewModel.
 * The key comes from UpsellingViewModel_HiltModules.KeyModule.provide(), and one stateless factory
 * instance is shared through the holder.
 */
package com.obvibex.photoservice.upselling.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class UpsellingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpsellingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null key fails at lookup instead of entering the set.
    return Preconditions.checkNotNullFromProvides(UpsellingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final UpsellingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpsellingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static UpsellingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
