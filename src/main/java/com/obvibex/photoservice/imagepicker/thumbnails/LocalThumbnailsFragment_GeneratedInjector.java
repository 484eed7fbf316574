/*
 * Hilt entry point installed in the fragment component, through which that component injects the
 * fields of a LocalThumbnailsFragment.
 */
package com.obvibex.photoservice.imagepicker.thumbnails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LocalThumbnailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LocalThumbnailsFragment_GeneratedInjector {
  void injectLocalThumbnailsFragment(LocalThumbnailsFragment localThumbnailsFragment);
}
