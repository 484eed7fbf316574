/*
 * Hilt entry point in the fragment component; injectOptionsTabFragment fills OptionsTabFragment's
 * injected members from that component.
 */
package com.obvibex.photoservice.editor.tabs.options;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OptionsTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OptionsTabFragment_GeneratedInjector {
  void injectOptionsTabFragment(OptionsTabFragment optionsTabFragment);
}
