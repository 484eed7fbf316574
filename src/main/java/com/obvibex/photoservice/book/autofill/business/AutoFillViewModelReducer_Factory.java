/*
 * Builds AutoFillViewModelReducer objects from a state handler and a page layout generator. get()
 * reads both providers and constructs a new reducer on every call, with no caching, since the
 * scope metadata is empty. newInstance builds a reducer from values the caller already has.
 */
package com.obvibex.photoservice.book.autofill.business;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AutoFillViewModelReducer_Factory implements Factory<AutoFillViewModelReducer> {
  private final Provider<AutoFillStateHandler> stateHandlerProvider;

  private final Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider;

  public AutoFillViewModelReducer_Factory(Provider<AutoFillStateHandler> stateHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider) {
    this.stateHandlerProvider = stateHandlerProvider;
    this.pageLayoutGeneratorProvider = pageLayoutGeneratorProvider;
  }

  /**
   * The state handler provider is read before the page layout generator provider; the reducer gets
   * the handler this provider returns, which is not necessarily the one held by the layout
   * generator.
   */
  @Override
  public AutoFillViewModelReducer get() {
    return newInstance(stateHandlerProvider.get(), pageLayoutGeneratorProvider.get());
  }

  public static AutoFillViewModelReducer_Factory create(Provider<AutoFillStateHandler> stateHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider) {
    return new AutoFillViewModelReducer_Factory(stateHandlerProvider, pageLayoutGeneratorProvider);
  }

  /**
   * Passes the values straight to the constructor in the order state handler, then page layout
   * generator.
   */
  public static AutoFillViewModelReducer newInstance(AutoFillStateHandler stateHandler,
      AutoFillPageLayoutGenerator pageLayoutGenerator) {
    return new AutoFillViewModelReducer(stateHandler, pageLayoutGenerator);
  }
}
