/*
 * Declares the method through which the fragment-scoped dependency component fills a
 * DirectPostcardEditorFragment's injected fields; it is installed in FragmentComponent and linked
 * to that class.
 */
package com.obvibex.photoservice.directpostcard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DirectPostcardEditorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DirectPostcardEditorFragment_GeneratedInjector {
  void injectDirectPostcardEditorFragment(
      DirectPostcardEditorFragment directPostcardEditorFragment);
}
