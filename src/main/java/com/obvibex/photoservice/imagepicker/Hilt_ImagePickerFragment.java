/*
 * Runs member injection for the image picker fragment, taking the component from the object itself
 * through the component-holder interface. The injected flag turns every call after the first into
 * a no-op.
 */
package com.obvibex.photoservice.imagepicker;

import com.obvibex.photoservice.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link ImagePickerFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_ImagePickerFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_ImagePickerFragment() {
    super();
  }

  public Hilt_ImagePickerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // Repeated calls return straight away, so inject may be called from more than one lifecycle
    // step without injecting twice.
    if (!injected) {
      injected = true;
      ((ImagePickerFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectImagePickerFragment(UnsafeCasts.<ImagePickerFragment>unsafeCast(this));
    }
  }
}
