/*
 * Injects GooglePhotosBucketsFragment's members through the component that BaseFragment exposes as
 * a GeneratedComponentManagerHolder. The fragment subclasses this so that the injector call can
 * take its own type.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import com.obvibex.photoservice.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link GooglePhotosBucketsFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_GooglePhotosBucketsFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_GooglePhotosBucketsFragment() {
    super();
  }

  public Hilt_GooglePhotosBucketsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag is set before the injector runs, so each instance is injected at most once however
    // often inject() is called.
    if (!injected) {
      injected = true;
      ((GooglePhotosBucketsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectGooglePhotosBucketsFragment(UnsafeCasts.<GooglePhotosBucketsFragment>unsafeCast(this));
    }
  }
}
