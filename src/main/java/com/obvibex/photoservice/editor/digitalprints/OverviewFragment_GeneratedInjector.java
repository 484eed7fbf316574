/*
 * Declares the entry point Hilt installs in the fragment component, used to inject an
 * OverviewFragment's dependencies.
 */
package com.obvibex.photoservice.editor.digitalprints;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OverviewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OverviewFragment_GeneratedInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectOverviewFragment(OverviewFragment overviewFragment);
}
