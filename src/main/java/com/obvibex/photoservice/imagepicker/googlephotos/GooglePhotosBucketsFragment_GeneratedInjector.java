/*
 * Declares the entry point that the fragment component uses to inject GooglePhotosBucketsFragment,
 * installed in FragmentComponent.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = GooglePhotosBucketsFragment.class
)
public interface GooglePhotosBucketsFragment_GeneratedInjector {
  void injectGooglePhotosBucketsFragment(GooglePhotosBucketsFragment googlePhotosBucketsFragment);
}
