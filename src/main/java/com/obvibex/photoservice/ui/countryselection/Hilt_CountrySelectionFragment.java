/*
 * Overrides BaseFragment's injection so that it runs through CountrySelectionFragment's injector.
 * That injector also fills the members BaseFragment declares, and BaseFragment's onAttach reaches
 * this override.
 */
package com.obvibex.photoservice.ui.countryselection;

import com.obvibex.photoservice.ui.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for {@link CountrySelectionFragment}. The Hilt superclass holds the component; this injects the
 * fragment's members.
 */
public abstract class Hilt_CountrySelectionFragment extends BaseFragment {
  private boolean injected = false;

  public Hilt_CountrySelectionFragment() {
    super();
  }

  public Hilt_CountrySelectionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    if (!injected) {
      // This flag is separate from BaseFragment's private one and keeps the injection to one run
      // per fragment.
      injected = true;
      ((CountrySelectionFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCountrySelectionFragment(UnsafeCasts.<CountrySelectionFragment>unsafeCast(this));
    }
  }
}
