/*
 * Creates BookletPageLayoutGenerator objects: the constructor stores a provider for
 * BookLayoutProvider, and get() resolves it and passes the result to newInstance, which calls the
 * generator constructor.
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
public final class BookletPageLayoutGenerator_Factory implements Factory<BookletPageLayoutGenerator> {
  /**
   * The provider is kept unresolved until get(), so building the factory does not itself create a
   * layout provider.
   */
  private final Provider<BookLayoutProvider> bookLayoutProvider;

  public BookletPageLayoutGenerator_Factory(Provider<BookLayoutProvider> bookLayoutProvider) {
    this.bookLayoutProvider = bookLayoutProvider;
  }

  @Override
  public BookletPageLayoutGenerator get() {
    // Each call returns a new generator, and no result is cached between calls.
    return newInstance(bookLayoutProvider.get());
  }

  public static BookletPageLayoutGenerator_Factory create(
      Provider<BookLayoutProvider> bookLayoutProvider) {
    return new BookletPageLayoutGenerator_Factory(bookLayoutProvider);
  }

  /**
   * This builds the generator from an existing BookLayoutProvider with no provider lookup.
   */
  public static BookletPageLayoutGenerator newInstance(BookLayoutProvider bookLayoutProvider) {
    return new BookletPageLayoutGenerator(bookLayoutProvider);
  }
}
