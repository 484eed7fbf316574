/*
 * Supplies the AccountProvider binding to Dagger: get pulls the application context and a
 * GoogleAccountProvider from their providers and hands both to
 * ProvidersBinding.Companion.provideAccountProvider. Each get call asks both providers again and
 * calls the provides method anew; the empty scope metadata marks the binding as unscoped.
 */
package com.obvibex.photoservice.di;

import android.content.Context;

import com.obvibex.photoservice.domain.provider.AccountProvider;
import com.obvibex.photoservice.providers.GoogleAccountProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Context dependency as the application context rather than an
 * activity one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProvidersBinding_Companion_ProvideAccountProviderFactory implements Factory<AccountProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleAccountProvider> providerProvider;

  public ProvidersBinding_Companion_ProvideAccountProviderFactory(Provider<Context> contextProvider,
      Provider<GoogleAccountProvider> providerProvider) {
    this.contextProvider = contextProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountProvider get() {
    return provideAccountProvider(contextProvider.get(), providerProvider.get());
  }

  public static ProvidersBinding_Companion_ProvideAccountProviderFactory create(
      Provider<Context> contextProvider, Provider<GoogleAccountProvider> providerProvider) {
    return new ProvidersBinding_Companion_ProvideAccountProviderFactory(contextProvider, providerProvider);
  }

  public static AccountProvider provideAccountProvider(Context context,
      GoogleAccountProvider provider) {
    // A null result from the provides method throws a NullPointerException here instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(ProvidersBinding.Companion.provideAccountProvider(context, provider));
  }
}
