/*
 * Builds NamedaysResourceLoader objects for a Dagger graph. get asks the injected provider for a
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
public final class NamedaysResourceLoader_Factory implements Factory<NamedaysResourceLoader> {
  private final Provider<Resources> resourcesProvider;

  public NamedaysResourceLoader_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NamedaysResourceLoader get() {
    // Resources is fetched here rather than once in the constructor, so whether loaders share a
    // Resources is up to the provider.
    return newInstance(resourcesProvider.get());
  }

  public static NamedaysResourceLoader_Factory create(Provider<Resources> resourcesProvider) {
    return new NamedaysResourceLoader_Factory(resourcesProvider);
  }

  public static NamedaysResourceLoader newInstance(Resources resources) {
    return new NamedaysResourceLoader(resources);
  }
}
