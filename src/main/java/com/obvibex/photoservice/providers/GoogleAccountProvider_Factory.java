/*
 * Creates GoogleAccountProvider objects for Dagger from three dependencies: an application
 * Context, a GoogleSignInClient and an AppLogger. The factory only keeps the three Provider
 * handles. get() resolves them in constructor order and hands them to newInstance, so a fresh,
 * unscoped GoogleAccountProvider comes back on every call.
 */
package com.obvibex.photoservice.providers;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.obvibex.photoservice.logger.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ApplicationContext qualifier applies to the Context parameter. The sign-in client and the
 * logger are bound without qualifiers.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GoogleAccountProvider_Factory implements Factory<GoogleAccountProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public GoogleAccountProvider_Factory(Provider<Context> contextProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<AppLogger> appLoggerProvider) {
    this.contextProvider = contextProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public GoogleAccountProvider get() {
    // Argument order must match the GoogleAccountProvider constructor: context, then sign-in
    // client, then logger.
    return newInstance(contextProvider.get(), googleSignInClientProvider.get(), appLoggerProvider.get());
  }

  public static GoogleAccountProvider_Factory create(Provider<Context> contextProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<AppLogger> appLoggerProvider) {
    return new GoogleAccountProvider_Factory(contextProvider, googleSignInClientProvider, appLoggerProvider);
  }

  public static GoogleAccountProvider newInstance(Context context,
      GoogleSignInClient googleSignInClient, AppLogger appLogger) {
    return new GoogleAccountProvider(context, googleSignInClient, appLogger);
  }
}
