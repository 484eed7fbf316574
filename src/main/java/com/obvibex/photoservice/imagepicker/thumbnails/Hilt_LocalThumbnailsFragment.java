/*
 * Injects LocalThumbnailsFragment's members by casting itself to GeneratedComponentManagerHolder,
 * which BaseFragment must implement or the cast fails.
 */
package com.obvibex.photoservice.imagepicker.thumbnails;

import com.obvibex.photoservice.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link LocalThumbnailsFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_LocalThumbnailsFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_LocalThumbnailsFragment() {
    super();
  }

  public Hilt_LocalThumbnailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Guarded so that the injector runs at most once per instance, however many times inject() is
    // called.
    if (!injected) {
      injected = true;
      ((LocalThumbnailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLocalThumbnailsFragment(UnsafeCasts.<LocalThumbnailsFragment>unsafeCast(this));
    }
  }
}
