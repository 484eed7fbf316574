/*
 * Supplies AndroidFileProvider objects to Dagger, handing each one the CoroutineDispatcher taken
 * from the stored provider.
 */
package com.obvibex.photoservice.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AndroidFileProvider_Factory implements Factory<AndroidFileProvider> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AndroidFileProvider_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AndroidFileProvider get() {
    // The dispatcher is resolved on every call rather than at construction. Each call builds a new
    // AndroidFileProvider because no scope is declared.
    return newInstance(dispatcherProvider.get());
  }

  public static AndroidFileProvider_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AndroidFileProvider_Factory(dispatcherProvider);
  }

  /**
   * Static, so callers that already hold a dispatcher can skip the Provider wrapper.
   */
  public static AndroidFileProvider newInstance(CoroutineDispatcher dispatcher) {
    return new AndroidFileProvider(dispatcher);
  }
}
