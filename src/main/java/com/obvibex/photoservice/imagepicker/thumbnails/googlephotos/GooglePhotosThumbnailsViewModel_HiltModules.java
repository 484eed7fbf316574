/*
 * Registers GooglePhotosThumbnailsViewModel with Hilt in two halves that must agree. BindsModule,
 * in the view model component, maps the class name to the view model. KeyModule, in the
 * activity-retained component, adds the same name to the key set. The factory checks the set
 * before it reads the map.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's modules for {@link GooglePhotosThumbnailsViewModel}: the view model goes into the view model component's map,
 * and its key into the set of keys that the activity's view model factory serves.
 */
@OriginatingElement(
    topLevelClass = GooglePhotosThumbnailsViewModel.class
)
public final class GooglePhotosThumbnailsViewModel_HiltModules {
  /**
   * Only a holder for the nested modules; it is never instantiated, and neither are they, since
   * one is abstract and the other has only a static method.
   */
  private GooglePhotosThumbnailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The view model keeps its own injected constructor; this binding just exposes it as a
     * ViewModel under the key.
     */
    @Binds
    @IntoMap
    @StringKey("com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GooglePhotosThumbnailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule exactly; if the two differ, the factory cannot
      // reach this view model through the map.
      return "com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel";
    }
  }
}
