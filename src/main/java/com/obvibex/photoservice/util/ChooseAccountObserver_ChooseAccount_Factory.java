/*
 * Builds ChooseAccountObserver.ChooseAccount objects for the dependency graph from a Google
 * sign-in client and an app logger. Both dependencies are held as providers, and get asks each
 * provider once before passing the results to newInstance. The static create and newInstance let
 * other generated code build the factory or the object directly.
 */
package com.obvibex.photoservice.util;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.obvibex.photoservice.logger.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChooseAccountObserver_ChooseAccount_Factory implements Factory<ChooseAccountObserver.ChooseAccount> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<AppLogger> loggerProvider;

  public ChooseAccountObserver_ChooseAccount_Factory(
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<AppLogger> loggerProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ChooseAccountObserver.ChooseAccount get() {
    // Providers are read here rather than in the constructor, so no dependency is resolved until a
    // ChooseAccount is actually requested.
    return newInstance(googleSignInClientProvider.get(), loggerProvider.get());
  }

  public static ChooseAccountObserver_ChooseAccount_Factory create(
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<AppLogger> loggerProvider) {
    return new ChooseAccountObserver_ChooseAccount_Factory(googleSignInClientProvider, loggerProvider);
  }

  public static ChooseAccountObserver.ChooseAccount newInstance(GoogleSignInClient googleSignInClient, AppLogger logger) {
    return new ChooseAccountObserver.ChooseAccount(googleSignInClient, logger);
  }
}
