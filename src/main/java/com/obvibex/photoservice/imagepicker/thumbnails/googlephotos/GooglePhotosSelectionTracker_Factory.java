/*
 * Dagger factory for GooglePhotosSelectionTracker; it takes its GooglePhotosSelectionStore from a
 * provider when get is called. The binding is marked ActivityRetainedScoped, so the Hilt component
 * keeps one tracker for as long as the retained activity scope lives, even though this factory
 * builds a new tracker on each get.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosSelectionTracker_Factory implements Factory<GooglePhotosSelectionTracker> {
  private final Provider<GooglePhotosSelectionStore> storeProvider;

  public GooglePhotosSelectionTracker_Factory(Provider<GooglePhotosSelectionStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public GooglePhotosSelectionTracker get() {
    // The store provider is asked once for each tracker built, right before construction.
    return newInstance(storeProvider.get());
  }

  public static GooglePhotosSelectionTracker_Factory create(
      Provider<GooglePhotosSelectionStore> storeProvider) {
    return new GooglePhotosSelectionTracker_Factory(storeProvider);
  }

  public static GooglePhotosSelectionTracker newInstance(GooglePhotosSelectionStore store) {
    return new GooglePhotosSelectionTracker(store);
  }
}
