/*
 * Dagger factory that supplies the StateAndActionsContainer for the Google Photos thumbnail screen
 * by calling provideContainer on the GooglePhotosThumbnailModule singleton. One stateless factory
 * is shared through InstanceHolder. The binding has no scope, so each get asks the module again,
 * and each injection point receives whatever the module returns on that call.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosThumbnailModule_ProvideContainerFactory implements Factory<StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction>> {
  @Override
  public StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction> get(
      ) {
    return provideContainer();
  }

  public static GooglePhotosThumbnailModule_ProvideContainerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction> provideContainer(
      ) {
    // checkNotNullFromProvides throws a NullPointerException if the module's provides method
    // returns null, so a null container never reaches the view model.
    return Preconditions.checkNotNullFromProvides(GooglePhotosThumbnailModule.INSTANCE.provideContainer());
  }

  /**
   * Created on first use of getInstance; JVM class initialization ensures a single instance across
   * threads.
   */
  public static final class InstanceHolder {
    private static final GooglePhotosThumbnailModule_ProvideContainerFactory INSTANCE = new GooglePhotosThumbnailModule_ProvideContainerFactory();

    private InstanceHolder() {}

    public static GooglePhotosThumbnailModule_ProvideContainerFactory getInstance() {
      return INSTANCE;
    }
  }
}
