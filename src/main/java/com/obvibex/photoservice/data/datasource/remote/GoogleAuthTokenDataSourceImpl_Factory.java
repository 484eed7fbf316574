/*
 * Dagger factory that builds GoogleAuthTokenDataSourceImpl from a GoogleAuthTokenProvider, a
 * GoogleAuthTokenStore and a CoroutineDispatcher. The constructor or create() stores the three
 * providers. Each get() reads one value from each and passes them to newInstance(), which calls
 * the data source constructor with the token provider, the store and then the dispatcher.
 */
package com.obvibex.photoservice.data.datasource.remote;

import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider;
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GoogleAuthTokenDataSourceImpl_Factory implements Factory<GoogleAuthTokenDataSourceImpl> {
  private final Provider<GoogleAuthTokenProvider> tokenProvider;

  private final Provider<GoogleAuthTokenStore> tokenStoreProvider;

  /**
   * Whatever CoroutineDispatcher the graph binds is passed through unchanged, so swapping that
   * binding changes the dispatcher the data source receives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GoogleAuthTokenDataSourceImpl_Factory(Provider<GoogleAuthTokenProvider> tokenProvider,
      Provider<GoogleAuthTokenStore> tokenStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.tokenProvider = tokenProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves all three dependencies anew on each call and returns a newly constructed data source
   * every time.
   */
  @Override
  public GoogleAuthTokenDataSourceImpl get() {
    return newInstance(tokenProvider.get(), tokenStoreProvider.get(), dispatcherProvider.get());
  }

  public static GoogleAuthTokenDataSourceImpl_Factory create(
      Provider<GoogleAuthTokenProvider> tokenProvider,
      Provider<GoogleAuthTokenStore> tokenStoreProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GoogleAuthTokenDataSourceImpl_Factory(tokenProvider, tokenStoreProvider, dispatcherProvider);
  }

  /**
   * Static path for building the data source from ready values, keeping the constructor's
   * parameter order.
   */
  public static GoogleAuthTokenDataSourceImpl newInstance(GoogleAuthTokenProvider tokenProvider,
      GoogleAuthTokenStore tokenStore, CoroutineDispatcher dispatcher) {
    return new GoogleAuthTokenDataSourceImpl(tokenProvider, tokenStore, dispatcher);
  }
}
