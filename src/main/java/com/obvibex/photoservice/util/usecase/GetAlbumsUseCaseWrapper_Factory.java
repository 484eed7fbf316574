/*
 * Dagger factory for GetAlbumsUseCaseWrapper: it stores a Provider of GetAlbumsUseCase and, on
 * each get(), resolves a use case and wraps it through newInstance.
 */
package com.obvibex.photoservice.util.usecase;

import com.obvibex.photoservice.domain.usecase.photos.GetAlbumsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAlbumsUseCaseWrapper_Factory implements Factory<GetAlbumsUseCaseWrapper> {
  private final Provider<GetAlbumsUseCase> getAlbumsUseCaseProvider;

  public GetAlbumsUseCaseWrapper_Factory(Provider<GetAlbumsUseCase> getAlbumsUseCaseProvider) {
    this.getAlbumsUseCaseProvider = getAlbumsUseCaseProvider;
  }

  @Override
  public GetAlbumsUseCaseWrapper get() {
    // Asks the provider on every call and builds a new wrapper each time, with nothing kept
    // between calls.
    return newInstance(getAlbumsUseCaseProvider.get());
  }

  public static GetAlbumsUseCaseWrapper_Factory create(
      Provider<GetAlbumsUseCase> getAlbumsUseCaseProvider) {
    return new GetAlbumsUseCaseWrapper_Factory(getAlbumsUseCaseProvider);
  }

  /**
   * Lets callers construct the wrapper directly from an existing use case and skip the provider.
   */
  public static GetAlbumsUseCaseWrapper newInstance(GetAlbumsUseCase getAlbumsUseCase) {
    return new GetAlbumsUseCaseWrapper(getAlbumsUseCase);
  }
}
