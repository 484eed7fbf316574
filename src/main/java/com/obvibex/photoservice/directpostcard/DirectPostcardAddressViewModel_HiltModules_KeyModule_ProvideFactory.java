/*
 * Dagger factory that supplies the string key for DirectPostcardAddressViewModel under the
 * HiltViewModelMap key-set qualifier. It delegates to the view model's KeyModule, and create()
 * returns one shared instance.
 */
package com.obvibex.photoservice.directpostcard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, so no null key is
    // supplied.
    return Preconditions.checkNotNullFromProvides(DirectPostcardAddressViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only on first use of create(), so the single shared factory is created lazily.
   */
  public static final class InstanceHolder {
    private static final DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
