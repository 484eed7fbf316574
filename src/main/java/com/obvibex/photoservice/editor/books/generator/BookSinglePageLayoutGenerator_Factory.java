/*
 * Produces BookSinglePageLayoutGenerator instances, each given a BookLayoutProvider fetched from a
 * stored provider at the moment get() runs, while newInstance is the plain constructor call.
 */
package com.obvibex.photoservice.editor.books.generator;

import com.obvibex.photoservice.editor.books.BookLayoutProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookSinglePageLayoutGenerator_Factory implements Factory<BookSinglePageLayoutGenerator> {
  /**
   * Because this is a Provider wrapper, each get() may receive the same or a different layout
   * provider, depending on the binding behind it.
   */
  private final Provider<BookLayoutProvider> bookLayoutProvider;

  public BookSinglePageLayoutGenerator_Factory(Provider<BookLayoutProvider> bookLayoutProvider) {
    this.bookLayoutProvider = bookLayoutProvider;
  }

  @Override
  public BookSinglePageLayoutGenerator get() {
    // A fresh generator is built on every call, after the layout provider has been resolved.
    return newInstance(bookLayoutProvider.get());
  }

  public static BookSinglePageLayoutGenerator_Factory create(
      Provider<BookLayoutProvider> bookLayoutProvider) {
    return new BookSinglePageLayoutGenerator_Factory(bookLayoutProvider);
  }

  /**
   * This constructs the generator directly, bypassing the provider, for callers that already hold
   * a BookLayoutProvider.
   */
  public static BookSinglePageLayoutGenerator newInstance(BookLayoutProvider bookLayoutProvider) {
    return new BookSinglePageLayoutGenerator(bookLayoutProvider);
  }
}
