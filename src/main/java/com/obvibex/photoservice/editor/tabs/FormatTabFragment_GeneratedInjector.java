/*
 * Hilt entry point in the fragment component; injectFormatTabFragment fills FormatTabFragment's
 * injected members from that component.
 */
package com.obvibex.photoservice.editor.tabs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FormatTabFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormatTabFragment_GeneratedInjector {
  void injectFormatTabFragment(FormatTabFragment formatTabFragment);
}
