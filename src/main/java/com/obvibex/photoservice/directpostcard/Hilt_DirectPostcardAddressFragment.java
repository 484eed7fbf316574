/*
 * Fills a DirectPostcardAddressFragment's members from the component that the superclass exposes,
 * once per instance, through the inject hook it overrides.
 */
package com.obvibex.photoservice.directpostcard;

import com.obvibex.photoservice.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link DirectPostcardAddressFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_DirectPostcardAddressFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_DirectPostcardAddressFragment() {
    super();
  }

  public Hilt_DirectPostcardAddressFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a call that throws is not retried; the casts rely on this
      // object holding a component at runtime.
      injected = true;
      ((DirectPostcardAddressFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDirectPostcardAddressFragment(UnsafeCasts.<DirectPostcardAddressFragment>unsafeCast(this));
    }
  }
}
