/*
 * Sends UpsellingFragment's injection through its own injector in place of BaseFragment's. That
 * injector also fills the members BaseFragment declares, and BaseFragment's onAttach calls this
 * override.
 */
package com.obvibex.photoservice.upselling.ui;

import com.obvibex.photoservice.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link UpsellingFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_UpsellingFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_UpsellingFragment() {
    super();
  }

  public Hilt_UpsellingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // This flag is separate from BaseFragment's private one, so the override injects once per
      // fragment.
      injected = true;
      ((UpsellingFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectUpsellingFragment(UnsafeCasts.<UpsellingFragment>unsafeCast(this));
    }
  }
}
