/*
 * Supplies GooglePhotosAuthenticator instances built from an AccountProvider and an
 * AuthTokenDataSource. Both dependencies come through providers held in fields and are obtained
 * only when get runs, which constructs a new authenticator each time. newInstance takes the two
 * objects directly.
 */
package com.obvibex.photoservice.data.service;

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource;
import com.obvibex.photoservice.domain.provider.AccountProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosAuthenticator_Factory implements Factory<GooglePhotosAuthenticator> {
  /**
   * A javax.inject Provider whose get yields the AccountProvider passed to the authenticator.
   */
  private final Provider<AccountProvider> accountProvider;

  private final Provider<AuthTokenDataSource> tokenDataSourceProvider;

  public GooglePhotosAuthenticator_Factory(Provider<AccountProvider> accountProvider,
      Provider<AuthTokenDataSource> tokenDataSourceProvider) {
    this.accountProvider = accountProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
  }

  @Override
  public GooglePhotosAuthenticator get() {
    // Arguments are evaluated left to right, so the AccountProvider is obtained before the
    // AuthTokenDataSource.
    return newInstance(accountProvider.get(), tokenDataSourceProvider.get());
  }

  public static GooglePhotosAuthenticator_Factory create(
      Provider<AccountProvider> accountProvider,
      Provider<AuthTokenDataSource> tokenDataSourceProvider) {
    return new GooglePhotosAuthenticator_Factory(accountProvider, tokenDataSourceProvider);
  }

  public static GooglePhotosAuthenticator newInstance(AccountProvider accountProvider,
      AuthTokenDataSource tokenDataSource) {
    return new GooglePhotosAuthenticator(accountProvider, tokenDataSource);
  }
}
