/*
 * Builds LoadAutoFillPageCountUseCase objects from a page count handler and a page layout
 * generator. get() reads both providers and constructs a new use case on every call, and the empty
 * scope metadata marks the type as unscoped. newInstance builds one from values already at hand.
 */
package com.obvibex.photoservice.book.autofill.business;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class LoadAutoFillPageCountUseCase_Factory implements Factory<LoadAutoFillPageCountUseCase> {
  private final Provider<AutoFillPageCountHandler> pageCountHandlerProvider;

  private final Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider;

  public LoadAutoFillPageCountUseCase_Factory(
      Provider<AutoFillPageCountHandler> pageCountHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider) {
    this.pageCountHandlerProvider = pageCountHandlerProvider;
    this.pageLayoutGeneratorProvider = pageLayoutGeneratorProvider;
  }

  /**
   * Each call reads both providers, in the order page count handler, then layout generator, and
   * returns a new use case.
   */
  @Override
  public LoadAutoFillPageCountUseCase get() {
    return newInstance(pageCountHandlerProvider.get(), pageLayoutGeneratorProvider.get());
  }

  public static LoadAutoFillPageCountUseCase_Factory create(
      Provider<AutoFillPageCountHandler> pageCountHandlerProvider,
      Provider<AutoFillPageLayoutGenerator> pageLayoutGeneratorProvider) {
    return new LoadAutoFillPageCountUseCase_Factory(pageCountHandlerProvider, pageLayoutGeneratorProvider);
  }

  /**
   * Constructor arguments follow the same order as the providers in create and the constructor.
   */
  public static LoadAutoFillPageCountUseCase newInstance(
      AutoFillPageCountHandler pageCountHandler,
      AutoFillPageLayoutGenerator pageLayoutGenerator) {
    return new LoadAutoFillPageCountUseCase(pageCountHandler, pageLayoutGenerator);
  }
}
