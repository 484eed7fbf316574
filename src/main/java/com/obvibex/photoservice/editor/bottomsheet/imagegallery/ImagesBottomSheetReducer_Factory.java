/*
 * Supplies ImagesBottomSheetReducer instances to Dagger through a factory with no state. Both get
 * and newInstance build a fresh reducer with no arguments, and create hands out one shared
 * factory.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImagesBottomSheetReducer_Factory implements Factory<ImagesBottomSheetReducer> {
  @Override
  public ImagesBottomSheetReducer get() {
    return newInstance();
  }

  public static ImagesBottomSheetReducer_Factory create() {
    // The same factory object is returned on every call, since it holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static ImagesBottomSheetReducer newInstance() {
    return new ImagesBottomSheetReducer();
  }

  // The holder defers building the shared factory until create first touches it, and JVM class
  // initialization runs that only once.
  private static final class InstanceHolder {
    private static final ImagesBottomSheetReducer_Factory INSTANCE = new ImagesBottomSheetReducer_Factory();
  }
}
