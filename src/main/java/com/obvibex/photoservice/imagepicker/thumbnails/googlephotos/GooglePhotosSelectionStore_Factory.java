/*
 * Dagger factory that builds GooglePhotosSelectionStore with its no-argument constructor. create
 * hands out one shared factory held in InstanceHolder, while get and newInstance return a new
 * store on every call. No scope is declared here, so each request through this factory yields a
 * separate store.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosSelectionStore_Factory implements Factory<GooglePhotosSelectionStore> {
  @Override
  public GooglePhotosSelectionStore get() {
    return newInstance();
  }

  public static GooglePhotosSelectionStore_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GooglePhotosSelectionStore newInstance() {
    return new GooglePhotosSelectionStore();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when getInstance is first called, and class
   * initialization makes that thread-safe without locks.
   */
  public static final class InstanceHolder {
    private static final GooglePhotosSelectionStore_Factory INSTANCE = new GooglePhotosSelectionStore_Factory();

    private InstanceHolder() {}

    public static GooglePhotosSelectionStore_Factory getInstance() {
      return INSTANCE;
    }
  }
}
