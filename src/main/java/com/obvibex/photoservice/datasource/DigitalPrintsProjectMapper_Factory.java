/*
 * Dagger factory that builds a DigitalPrintsProjectMapper from an ImageMapper provider. get()
 * pulls an ImageMapper from the stored provider on each call and passes it to newInstance, so
 * nothing is cached here; create wraps a provider, while newInstance builds straight from a value.
 */
package com.obvibex.photoservice.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DigitalPrintsProjectMapper_Factory implements Factory<DigitalPrintsProjectMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public DigitalPrintsProjectMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public DigitalPrintsProjectMapper get() {
    // Each call builds a new mapper, and any sharing of the ImageMapper depends on how its
    // provider is scoped.
    return newInstance(imageMapperProvider.get());
  }

  public static DigitalPrintsProjectMapper_Factory create(
      Provider<ImageMapper> imageMapperProvider) {
    return new DigitalPrintsProjectMapper_Factory(imageMapperProvider);
  }

  public static DigitalPrintsProjectMapper newInstance(ImageMapper imageMapper) {
    return new DigitalPrintsProjectMapper(imageMapper);
  }
}
