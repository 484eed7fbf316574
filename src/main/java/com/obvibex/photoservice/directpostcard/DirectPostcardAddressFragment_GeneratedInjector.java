/*
 * Hilt entry point, installed in the fragment component, through which a
 * DirectPostcardAddressFragment receives its injected dependencies.
 */
package com.obvibex.photoservice.directpostcard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DirectPostcardAddressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DirectPostcardAddressFragment_GeneratedInjector {
  void injectDirectPostcardAddressFragment(DirectPostcardAddressFragment directPostcardAddressFragment);
}
