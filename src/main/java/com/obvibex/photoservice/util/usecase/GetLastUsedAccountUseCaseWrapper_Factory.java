/*
 * Dagger factory that produces a GetLastUsedAccountUseCaseWrapper. It keeps a Provider of
 * GetLastUsedAccountUseCase passed in through create() or the constructor, and get() resolves that
 * dependency and hands it to newInstance, which calls the wrapper's constructor.
 */
package com.obvibex.photoservice.util.usecase;

import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLastUsedAccountUseCaseWrapper_Factory implements Factory<GetLastUsedAccountUseCaseWrapper> {
  private final Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider;

  public GetLastUsedAccountUseCaseWrapper_Factory(
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider) {
    this.getLastUsedAccountUseCaseProvider = getLastUsedAccountUseCaseProvider;
  }

  @Override
  public GetLastUsedAccountUseCaseWrapper get() {
    // The provider is queried on each call, and the result is always a freshly built wrapper
    // rather than a stored one.
    return newInstance(getLastUsedAccountUseCaseProvider.get());
  }

  public static GetLastUsedAccountUseCaseWrapper_Factory create(
      Provider<GetLastUsedAccountUseCase> getLastUsedAccountUseCaseProvider) {
    return new GetLastUsedAccountUseCaseWrapper_Factory(getLastUsedAccountUseCaseProvider);
  }

  /**
   * Static helper that constructs the wrapper from a use case the caller has already obtained.
   */
  public static GetLastUsedAccountUseCaseWrapper newInstance(
      GetLastUsedAccountUseCase getLastUsedAccountUseCase) {
    return new GetLastUsedAccountUseCaseWrapper(getLastUsedAccountUseCase);
  }
}
