/*
 * Declares the entry point that Hilt's FragmentComponent implements so that UpsellingFragment can
 * request field injection of itself with bindings from that component.
 */
package com.obvibex.photoservice.upselling.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpsellingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpsellingFragment_GeneratedInjector {
  void injectUpsellingFragment(UpsellingFragment upsellingFragment);
}
