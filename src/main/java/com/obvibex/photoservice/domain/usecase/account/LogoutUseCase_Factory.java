/*
 * Dagger factory for LogoutUseCase: it resolves an AccountProvider through an injected Provider
 * and passes it to the use case constructor.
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
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<AccountProvider> accountProvider;

  public LogoutUseCase_Factory(Provider<AccountProvider> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Every call builds a new LogoutUseCase; only the AccountProvider's binding decides whether
    // instances share one account provider.
    return newInstance(accountProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<AccountProvider> accountProvider) {
    return new LogoutUseCase_Factory(accountProvider);
  }

  // Lets callers that already hold an AccountProvider skip the Provider lookup.
  public static LogoutUseCase newInstance(AccountProvider accountProvider) {
    return new LogoutUseCase(accountProvider);
  }
}
