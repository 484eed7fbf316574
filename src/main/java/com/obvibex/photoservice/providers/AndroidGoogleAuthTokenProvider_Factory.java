/*
 * Supplies AndroidGoogleAuthTokenProvider objects to Dagger, each built from the Context behind
 * the stored provider.
 */
package com.obvibex.photoservice.providers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records that the injected Context is the one bound under Hilt's
 * ApplicationContext qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AndroidGoogleAuthTokenProvider_Factory implements Factory<AndroidGoogleAuthTokenProvider> {
  private final Provider<Context> contextProvider;

  public AndroidGoogleAuthTokenProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidGoogleAuthTokenProvider get() {
    // Each call resolves the Context again and returns a new instance, since nothing is cached
    // here.
    return newInstance(contextProvider.get());
  }

  public static AndroidGoogleAuthTokenProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidGoogleAuthTokenProvider_Factory(contextProvider);
  }

  public static AndroidGoogleAuthTokenProvider newInstance(Context context) {
    return new AndroidGoogleAuthTokenProvider(context);
  }
}
