/*
 * Dagger factory that creates a SearchMediaItemsUseCaseWrapper by resolving a
 * SearchMediaItemsUseCase from its stored Provider and passing it to the wrapper's constructor
 * through newInstance.
 */
package com.obvibex.photoservice.util.usecase;

import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchMediaItemsUseCaseWrapper_Factory implements Factory<SearchMediaItemsUseCaseWrapper> {
  private final Provider<SearchMediaItemsUseCase> useCaseProvider;

  public SearchMediaItemsUseCaseWrapper_Factory(
      Provider<SearchMediaItemsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SearchMediaItemsUseCaseWrapper get() {
    // Each call resolves the use case again and returns a new wrapper, because this factory keeps
    // no instance.
    return newInstance(useCaseProvider.get());
  }

  public static SearchMediaItemsUseCaseWrapper_Factory create(
      Provider<SearchMediaItemsUseCase> useCaseProvider) {
    return new SearchMediaItemsUseCaseWrapper_Factory(useCaseProvider);
  }

  /**
   * Static entry point for building the wrapper from a use case that is already available.
   */
  public static SearchMediaItemsUseCaseWrapper newInstance(
      SearchMediaItemsUseCase useCase) {
    return new SearchMediaItemsUseCaseWrapper(useCase);
  }
}
