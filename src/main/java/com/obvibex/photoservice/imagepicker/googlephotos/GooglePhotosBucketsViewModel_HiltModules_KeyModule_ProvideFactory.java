/*
 * Supplies the String key under which the bucket view model is entered in Hilt's view-model key
 * set, as named by the qualifier. One shared factory instance is returned by create(), and every
 * get() call delegates to the key module's provide().
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide() and throws a NullPointerException if it returns null, so a
   * missing key fails at injection time.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GooglePhotosBucketsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the JVM initialises it on the first create() call, which yields one lazily built
   * factory instance.
   */
  private static final class InstanceHolder {
    private static final GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
