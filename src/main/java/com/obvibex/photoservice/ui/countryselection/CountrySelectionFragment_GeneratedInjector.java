/*
 * Hilt entry point installed in the fragment component; calling injectCountrySelectionFragment
 * fills a CountrySelectionFragment's injected fields from that component.
 */
package com.obvibex.photoservice.ui.countryselection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CountrySelectionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CountrySelectionFragment_GeneratedInjector {
  void injectCountrySelectionFragment(CountrySelectionFragment countrySelectionFragment);
}
