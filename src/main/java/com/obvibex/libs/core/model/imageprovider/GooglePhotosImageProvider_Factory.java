/*
 * A Dagger factory that builds GooglePhotosImageProvider from four injected dependencies. It holds
 * a javax.inject Provider for each constructor argument. On each call, get() asks every Provider
 * for a value and passes the values to newInstance, so whether dependencies are shared depends on
 * those Providers, not on this class. create() is the static entry point that wraps the four
 * Providers in a new factory.
 */
package com.obvibex.libs.core.model.imageprovider;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.model.googlephotos.GooglePhotosProvider;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.logger.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosImageProvider_Factory implements Factory<GooglePhotosImageProvider> {
  /**
   * Argument order in the constructor, create() and newInstance() matches
   * GooglePhotosImageProvider's constructor: DAO session, Google Photos provider, logger, App
   * Center SDK.
   */
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<GooglePhotosProvider> googlePhotosProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<AppCenterSdk> appCenterSdkProvider;

  public GooglePhotosImageProvider_Factory(Provider<DaoSession> daoSessionProvider,
      Provider<GooglePhotosProvider> googlePhotosProvider, Provider<AppLogger> appLoggerProvider,
      Provider<AppCenterSdk> appCenterSdkProvider) {
    this.daoSessionProvider = daoSessionProvider;
    this.googlePhotosProvider = googlePhotosProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.appCenterSdkProvider = appCenterSdkProvider;
  }

  @Override
  public GooglePhotosImageProvider get() {
    // Builds a new provider on every call; nothing is cached here.
    return newInstance(daoSessionProvider.get(), googlePhotosProvider.get(), appLoggerProvider.get(), appCenterSdkProvider.get());
  }

  public static GooglePhotosImageProvider_Factory create(
      Provider<DaoSession> daoSessionProvider, Provider<GooglePhotosProvider> googlePhotosProvider,
      Provider<AppLogger> appLoggerProvider, Provider<AppCenterSdk> appCenterSdkProvider) {
    return new GooglePhotosImageProvider_Factory(daoSessionProvider, googlePhotosProvider, appLoggerProvider, appCenterSdkProvider);
  }

  public static GooglePhotosImageProvider newInstance(DaoSession daoSession,
      GooglePhotosProvider googlePhotosProvider, AppLogger appLogger, AppCenterSdk appCenterSdk) {
    return new GooglePhotosImageProvider(daoSession, googlePhotosProvider, appLogger, appCenterSdk);
  }
}
