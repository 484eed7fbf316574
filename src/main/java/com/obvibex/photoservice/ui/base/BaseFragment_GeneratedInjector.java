/*
 * Hilt entry point in the fragment component, through which a BaseFragment's fields are injected.
 */
package com.obvibex.photoservice.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Interface for injections into com.obvibex.photoservice.ui.base.BaseFragment
 */
@OriginatingElement(topLevelClass = BaseFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields.
   */
  void injectBaseFragment(BaseFragment baseFragment);
}
