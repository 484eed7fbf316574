/*
 * Hilt entry point that Hilt's generated code uses to inject dependencies into an UploadFragment
 * from the fragment component.
 */
package com.obvibex.photoservice.upload;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UploadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UploadFragment_GeneratedInjector {
  void injectUploadFragment(UploadFragment uploadFragment);
}
