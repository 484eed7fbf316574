/*
 * Dagger Factory for ImageResolutionChecker, which takes no dependencies. get() and newInstance()
 * both build a new checker on each call, while create() returns the single factory held in
 * InstanceHolder.
 */
package com.obvibex.photoservice.providers.definitions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageResolutionChecker_Factory implements Factory<ImageResolutionChecker> {
  @Override
  public ImageResolutionChecker get() {
    return newInstance();
  }

  public static ImageResolutionChecker_Factory create() {
    return InstanceHolder.instance();
  }

  public static ImageResolutionChecker newInstance() {
    return new ImageResolutionChecker();
  }

  // INSTANCE is built once, when the JVM first initializes this holder class.
  public static final class InstanceHolder {
    private static final ImageResolutionChecker_Factory INSTANCE = new ImageResolutionChecker_Factory();

    private InstanceHolder() {}

    public static ImageResolutionChecker_Factory instance() {
      return INSTANCE;
    }
  }
}
