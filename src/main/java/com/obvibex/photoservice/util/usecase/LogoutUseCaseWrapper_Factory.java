/*
 * Dagger factory for LogoutUseCaseWrapper that holds a Provider of LogoutUseCase and, when get()
 * is called, resolves a use case and builds the wrapper around it through newInstance.
 */
package com.obvibex.photoservice.util.usecase;

import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutUseCaseWrapper_Factory implements Factory<LogoutUseCaseWrapper> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public LogoutUseCaseWrapper_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LogoutUseCaseWrapper get() {
    // A new wrapper is created on each call, because no instance is cached.
    return newInstance(logoutUseCaseProvider.get());
  }

  public static LogoutUseCaseWrapper_Factory create(
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new LogoutUseCaseWrapper_Factory(logoutUseCaseProvider);
  }

  /**
   * Builds the wrapper from a given use case with no Provider involved.
   */
  public static LogoutUseCaseWrapper newInstance(LogoutUseCase logoutUseCase) {
    return new LogoutUseCaseWrapper(logoutUseCase);
  }
}
