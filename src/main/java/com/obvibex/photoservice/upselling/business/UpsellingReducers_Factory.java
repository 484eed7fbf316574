/*
 * Builds UpsellingReducers for the Dagger graph: the constructor stores a Provider of the
 * view-item mapper, and each get() pulls a mapper from that Provider and passes it to the
 * constructor through newInstance.
 */
package com.obvibex.photoservice.upselling.business;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpsellingReducers_Factory implements Factory<UpsellingReducers> {
  private final Provider<UpsellingViewItemMapper> viewItemMapperProvider;

  public UpsellingReducers_Factory(Provider<UpsellingViewItemMapper> viewItemMapperProvider) {
    this.viewItemMapperProvider = viewItemMapperProvider;
  }

  @Override
  public UpsellingReducers get() {
    // The mapper is resolved on every call, not when the factory is built, so the mapper binding's
    // own scope decides whether reducers share one mapper.
    return newInstance(viewItemMapperProvider.get());
  }

  public static UpsellingReducers_Factory create(
      Provider<UpsellingViewItemMapper> viewItemMapperProvider) {
    return new UpsellingReducers_Factory(viewItemMapperProvider);
  }

  public static UpsellingReducers newInstance(UpsellingViewItemMapper viewItemMapper) {
    return new UpsellingReducers(viewItemMapper);
  }
}
