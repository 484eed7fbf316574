/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * BookEditorPreviewFragment receives its injected members.
 */
package com.obvibex.photoservice.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookEditorPreviewFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookEditorPreviewFragment_GeneratedInjector {
  void injectBookEditorPreviewFragment(BookEditorPreviewFragment bookEditorPreviewFragment);
}
