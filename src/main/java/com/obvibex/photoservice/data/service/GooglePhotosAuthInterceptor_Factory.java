/*
 * Supplies GooglePhotosAuthInterceptor instances, each built from an AuthTokenDataSource drawn
 * from the stored provider. get repeats the lookup and construction on every call, so whether two
 * interceptors share one data source depends on that provider's scoping.
 */
package com.obvibex.photoservice.data.service;

import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosAuthInterceptor_Factory implements Factory<GooglePhotosAuthInterceptor> {
  /**
   * Not checked for null; a null here fails with a NullPointerException only when get is first
   * called.
   */
  private final Provider<AuthTokenDataSource> authTokenDataSourceProvider;

  public GooglePhotosAuthInterceptor_Factory(
      Provider<AuthTokenDataSource> authTokenDataSourceProvider) {
    this.authTokenDataSourceProvider = authTokenDataSourceProvider;
  }

  @Override
  public GooglePhotosAuthInterceptor get() {
    return newInstance(authTokenDataSourceProvider.get());
  }

  public static GooglePhotosAuthInterceptor_Factory create(
      Provider<AuthTokenDataSource> authTokenDataSourceProvider) {
    return new GooglePhotosAuthInterceptor_Factory(authTokenDataSourceProvider);
  }

  public static GooglePhotosAuthInterceptor newInstance(
      AuthTokenDataSource authTokenDataSource) {
    return new GooglePhotosAuthInterceptor(authTokenDataSource);
  }
}
