/*
 * Builds AutoFillViewModel objects from four injected providers, one for each constructor
 * dependency. The factory keeps the providers it is constructed with. Each get() call asks every
 * provider for a value and hands the four values, in constructor order, to newInstance. The static
 * create() and newInstance() methods expose the same two steps separately.
 */
package com.obvibex.photoservice.book.autofill.ui;

import com.obvibex.photoservice.book.autofill.business.AutoFillPageCountHandler;
import com.obvibex.photoservice.book.autofill.business.AutoFillPageLayoutGenerator;
import com.obvibex.photoservice.book.autofill.business.AutoFillViewModelReducer;
import com.obvibex.photoservice.book.autofill.business.LoadAutoFillPageCountUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoFillViewModel_Factory implements Factory<AutoFillViewModel> {
  private final Provider<LoadAutoFillPageCountUseCase> loadAutoFillPageCountProvider;

  private final Provider<AutoFillPageCountHandler> pageCountHandlerProvider;

  private final Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider;

  private final Provider<AutoFillViewModelReducer> reducerProvider;

  public AutoFillViewModel_Factory(
      Provider<LoadAutoFillPageCountUseCase> loadAutoFillPageCountProvider,
      Provider<AutoFillPageCountHandler> pageCountHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider,
      Provider<AutoFillViewModelReducer> reducerProvider) {
    this.loadAutoFillPageCountProvider = loadAutoFillPageCountProvider;
    this.pageCountHandlerProvider = pageCountHandlerProvider;
    this.pageLayoutGeneratorProvider = pageLayoutGeneratorProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public AutoFillViewModel get() {
    // Every provider is queried anew on each call, so each dependency's own scope decides whether
    // separate view models share that instance.
    return newInstance(loadAutoFillPageCountProvider.get(), pageCountHandlerProvider.get(), pageLayoutGeneratorProvider.get(), reducerProvider.get());
  }

  public static AutoFillViewModel_Factory create(
      Provider<LoadAutoFillPageCountUseCase> loadAutoFillPageCountProvider,
      Provider<AutoFillPageCountHandler> pageCountHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider,
      Provider<AutoFillViewModelReducer> reducerProvider) {
    return new AutoFillViewModel_Factory(loadAutoFillPageCountProvider, pageCountHandlerProvider, pageLayoutGeneratorProvider, reducerProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor directly, with no null checks of
   * its own.
   */
  public static AutoFillViewModel newInstance(LoadAutoFillPageCountUseCase loadAutoFillPageCount,
      AutoFillPageCountHandler pageCountHandler, AutoFillPageLayoutGenerator pageLayoutGenerator,
      AutoFillViewModelReducer reducer) {
    return new AutoFillViewModel(loadAutoFillPageCount, pageCountHandler, pageLayoutGenerator, reducer);
  }
}
