/*
 * Hilt entry point in the fragment component; injectBackTextTabFragment fills
 * BackTextTabFragment's injected members from that component.
 */
package com.obvibex.photoservice.editor.tabs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BackTextTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BackTextTabFragment_GeneratedInjector {
  void injectBackTextTabFragment(BackTextTabFragment backTextTabFragment);
}
