/*
 * Injects BookAutoFillFragment's own members through the component that its superclass exposes.
 * inject overrides the superclass hook and reaches the component by casting this to
 * GeneratedComponentManagerHolder.
 */
package com.obvibex.photoservice.book;

import com.obvibex.photoservice.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link BookAutoFillFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_BookAutoFillFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_BookAutoFillFragment() {
    super();
  }

  public Hilt_BookAutoFillFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Only the first call injects, so later calls of the hook do nothing.
    if (!injected) {
      injected = true;
      ((BookAutoFillFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookAutoFillFragment(UnsafeCasts.<BookAutoFillFragment>unsafeCast(this));
    }
  }
}
