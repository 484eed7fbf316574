/*
 * Builds HolidayResourceLoader objects for a Dagger graph. get asks the injected provider for a
 * Resources on every call and passes it to newInstance, which runs the loader's constructor;
 * create just wraps a provider in a new factory.
 */
package com.obvibex.photoservice.calendar.face.events.loaders;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HolidayResourceLoader_Factory implements Factory<HolidayResourceLoader> {
  private final Provider<Resources> resourcesProvider;

  public HolidayResourceLoader_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HolidayResourceLoader get() {
    // Resources is fetched here rather than once in the constructor, so whether loaders share a
    // Resources is up to the provider.
    return newInstance(resourcesProvider.get());
  }

  public static HolidayResourceLoader_Factory create(Provider<Resources> resourcesProvider) {
    return new HolidayResourceLoader_Factory(resourcesProvider);
  }

  public static HolidayResourceLoader newInstance(Resources resources) {
    return new HolidayResourceLoader(resources);
  }
}
