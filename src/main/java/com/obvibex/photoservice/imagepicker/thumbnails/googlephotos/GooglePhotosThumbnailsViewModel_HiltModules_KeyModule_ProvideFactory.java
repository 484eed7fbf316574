/*
 * Supplies a String key into Hilt's view-model key set, which Hilt uses to know which view models
 * its factory may build. The key comes from
 * GooglePhotosThumbnailsViewModel_HiltModules.KeyModule.provide and is null-checked before it is
 * returned. One shared factory instance is held in InstanceHolder.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier routes this String into the HiltViewModelMap.KeySet multibinding instead of
 * binding it as a plain String.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(GooglePhotosThumbnailsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
