/*
 * Declares the entry point Hilt installs in the fragment component, through which an
 * ImagesBottomSheetFragment has its dependencies injected.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImagesBottomSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ImagesBottomSheetFragment_GeneratedInjector {
  /**
   * Fills the injectable fields of the given fragment instance.
   */
  void injectImagesBottomSheetFragment(ImagesBottomSheetFragment imagesBottomSheetFragment);
}
