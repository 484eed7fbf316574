/*
 * Dagger factory for AuthenticateGoogleUseCase: it takes a Provider of AuthTokenDataSource and
 * builds one use case per get() call around whatever data source that provider returns.
 */
package com.obvibex.photoservice.domain.usecase.authentication;

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticateGoogleUseCase_Factory implements Factory<AuthenticateGoogleUseCase> {
  private final Provider<AuthTokenDataSource> authTokenDataSourceProvider;

  public AuthenticateGoogleUseCase_Factory(
      Provider<AuthTokenDataSource> authTokenDataSourceProvider) {
    this.authTokenDataSourceProvider = authTokenDataSourceProvider;
  }

  @Override
  public AuthenticateGoogleUseCase get() {
    // The data source is resolved at call time, not when the factory is created, so the Provider's
    // binding is consulted anew on each get().
    return newInstance(authTokenDataSourceProvider.get());
  }

  public static AuthenticateGoogleUseCase_Factory create(
      Provider<AuthTokenDataSource> authTokenDataSourceProvider) {
    return new AuthenticateGoogleUseCase_Factory(authTokenDataSourceProvider);
  }

  // Static entry point that wraps an already resolved AuthTokenDataSource without a Provider.
  public static AuthenticateGoogleUseCase newInstance(AuthTokenDataSource authTokenDataSource) {
    return new AuthenticateGoogleUseCase(authTokenDataSource);
  }
}
