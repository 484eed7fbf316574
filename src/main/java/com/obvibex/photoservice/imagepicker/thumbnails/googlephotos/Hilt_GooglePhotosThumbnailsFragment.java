/*
 * Injects GooglePhotosThumbnailsFragment's members through the component that BaseFragment
 * exposes, casting itself first to GeneratedComponentManagerHolder and then to the fragment type
 * the injector expects.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import com.obvibex.photoservice.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link GooglePhotosThumbnailsFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_GooglePhotosThumbnailsFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_GooglePhotosThumbnailsFragment() {
    super();
  }

  public Hilt_GooglePhotosThumbnailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so repeated calls on one instance inject only
    // once.
    if (!injected) {
      injected = true;
      ((GooglePhotosThumbnailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectGooglePhotosThumbnailsFragment(UnsafeCasts.<GooglePhotosThumbnailsFragment>unsafeCast(this));
    }
  }
}
