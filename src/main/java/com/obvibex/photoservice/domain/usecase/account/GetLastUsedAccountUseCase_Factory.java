/*
 * Dagger factory that supplies GetLastUsedAccountUseCase objects, each built around an
 * AccountProvider pulled from an injected Provider.
 */
package com.obvibex.photoservice.domain.usecase.account;

import com.obvibex.photoservice.domain.provider.AccountProvider;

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
public final class GetLastUsedAccountUseCase_Factory implements Factory<GetLastUsedAccountUseCase> {
  private final Provider<AccountProvider> accountProvider;

  public GetLastUsedAccountUseCase_Factory(Provider<AccountProvider> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public GetLastUsedAccountUseCase get() {
    // Asks the provider for an AccountProvider on every call and constructs a new use case each
    // time; whether that AccountProvider is shared depends on how it is bound.
    return newInstance(accountProvider.get());
  }

  public static GetLastUsedAccountUseCase_Factory create(
      Provider<AccountProvider> accountProvider) {
    return new GetLastUsedAccountUseCase_Factory(accountProvider);
  }

  // Builds the use case straight from an already resolved AccountProvider, without going through a
  // Provider.
  public static GetLastUsedAccountUseCase newInstance(AccountProvider accountProvider) {
    return new GetLastUsedAccountUseCase(accountProvider);
  }
}
