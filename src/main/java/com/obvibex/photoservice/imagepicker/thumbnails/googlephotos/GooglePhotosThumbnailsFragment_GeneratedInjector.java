/*
 * Hilt entry point installed in the FragmentComponent; the component implements it so that
 * GooglePhotosThumbnailsFragment can have its fields filled in when it is injected.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GooglePhotosThumbnailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GooglePhotosThumbnailsFragment_GeneratedInjector {
  void injectGooglePhotosThumbnailsFragment(GooglePhotosThumbnailsFragment fragment);
}
