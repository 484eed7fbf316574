/*
 * Hilt entry point, installed in the FragmentComponent, that exposes the method used to inject a
 * ProductConfiguratorFragment's fields.
 */
package com.obvibex.photoservice.configurator;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProductConfiguratorFragment.class
)
public interface ProductConfiguratorFragment_GeneratedInjector {
  void injectProductConfiguratorFragment(
      ProductConfiguratorFragment productConfiguratorFragment);
}
