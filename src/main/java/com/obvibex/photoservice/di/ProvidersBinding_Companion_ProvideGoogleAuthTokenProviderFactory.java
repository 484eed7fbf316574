/*
 * Supplies the GoogleAuthTokenProvider binding: get takes an AndroidGoogleAuthTokenProvider from
 * its provider and passes it through ProvidersBinding.Companion.provideGoogleAuthTokenProvider.
 * The static create and provide methods let a component build the factory or call the provides
 * method directly.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider;
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Neither a scope nor a qualifier is recorded, so every get call produces the binding afresh and
 * unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory implements Factory<GoogleAuthTokenProvider> {
  private final Provider<AndroidGoogleAuthTokenProvider> providerProvider;

  public ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory(
      Provider<AndroidGoogleAuthTokenProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GoogleAuthTokenProvider get() {
    return provideGoogleAuthTokenProvider(providerProvider.get());
  }

  public static ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory create(
      Provider<AndroidGoogleAuthTokenProvider> providerProvider) {
    return new ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory(providerProvider);
  }

  public static GoogleAuthTokenProvider provideGoogleAuthTokenProvider(
      AndroidGoogleAuthTokenProvider provider) {
    // A null from the provides method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProvidersBinding.Companion.provideGoogleAuthTokenProvider(provider));
  }
}
