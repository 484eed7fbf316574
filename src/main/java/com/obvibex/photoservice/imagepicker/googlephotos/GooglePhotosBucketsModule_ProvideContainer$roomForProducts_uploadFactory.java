/*
 * Supplies the StateAndActionsContainer for GooglePhotosBucketsState and
 * GooglePhotosBucketsViewAction by calling GooglePhotosBucketsModule.INSTANCE. The factory has no
 * dependencies, so create always returns the one instance held in InstanceHolder. Both get and the
 * static provide method call the module on every use, with no caching here, and
 * checkNotNullFromProvides rejects a null result.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory implements Factory<StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction>> {
  @Override
  public StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction> get() {
    return provideContainer$roomForProducts_upload();
  }

  public static GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory create(
      ) {
    return InstanceHolder.instance();
  }

  public static StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction> provideContainer$roomForProducts_upload(
      ) {
    return Preconditions.checkNotNullFromProvides(GooglePhotosBucketsModule.INSTANCE.provideContainer$roomForProducts_upload());
  }

  /**
   * The holder class is initialized on the first call to instance(), which is when the single
   * factory gets created.
   */
  public static final class InstanceHolder {
    private static final GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory INSTANCE = new GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory();

    private InstanceHolder() {
    }

    public static GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory instance() {
      return INSTANCE;
    }
  }
}
