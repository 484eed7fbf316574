/*
 * Builds AutoFillPageLayoutGenerator objects from a state handler and a BookPageLayoutGenerator.
 * get() reads both providers and constructs a new generator on every call, and newInstance takes
 * the two values directly. The type carries Singleton scope metadata, but this class caches
 * nothing.
 */
package com.obvibex.photoservice.book.autofill.business;

import com.obvibex.photoservice.editor.books.generator.BookPageLayoutGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoFillPageLayoutGenerator_Factory implements Factory<AutoFillPageLayoutGenerator> {
  private final Provider<AutoFillStateHandler> stateHandlerProvider;

  private final Provider<BookPageLayoutGenerator> layoutGeneratorProvider;

  public AutoFillPageLayoutGenerator_Factory(Provider<AutoFillStateHandler> stateHandlerProvider,
      Provider<BookPageLayoutGenerator> layoutGeneratorProvider) {
    this.stateHandlerProvider = stateHandlerProvider;
    this.layoutGeneratorProvider = layoutGeneratorProvider;
  }

  /**
   * The state handler is read first, then the layout generator; each call returns a new generator
   * holding whatever those two providers return at that moment.
   */
  @Override
  public AutoFillPageLayoutGenerator get() {
    return newInstance(stateHandlerProvider.get(), layoutGeneratorProvider.get());
  }

  public static AutoFillPageLayoutGenerator_Factory create(Provider<AutoFillStateHandler> stateHandlerProvider,
      Provider<BookPageLayoutGenerator> layoutGeneratorProvider) {
    return new AutoFillPageLayoutGenerator_Factory(stateHandlerProvider, layoutGeneratorProvider);
  }

  /**
   * Arguments go to the constructor in the order state handler, then layout generator.
   */
  public static AutoFillPageLayoutGenerator newInstance(AutoFillStateHandler stateHandler,
      BookPageLayoutGenerator layoutGenerator) {
    return new AutoFillPageLayoutGenerator(stateHandler, layoutGenerator);
  }
}
