/*
 * Builds BookMultiplePageLayoutGenerator objects around a BookLayoutProvider taken from a stored
 * provider. get() resolves that dependency at call time and forwards it to newInstance, which
 * invokes the generator constructor.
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
public final class BookMultiplePageLayoutGenerator_Factory implements Factory<BookMultiplePageLayoutGenerator> {
  /**
   * This field holds a Provider wrapper, not a layout provider itself; get() is called on it to
   * obtain one.
   */
  private final Provider<BookLayoutProvider> bookLayoutProvider;

  public BookMultiplePageLayoutGenerator_Factory(
      Provider<BookLayoutProvider> bookLayoutProvider) {
    this.bookLayoutProvider = bookLayoutProvider;
  }

  @Override
  public BookMultiplePageLayoutGenerator get() {
    // Whether successive generators share one layout provider depends on what this provider
    // returns, not on this factory.
    return newInstance(bookLayoutProvider.get());
  }

  public static BookMultiplePageLayoutGenerator_Factory create(
      Provider<BookLayoutProvider> bookLayoutProvider) {
    return new BookMultiplePageLayoutGenerator_Factory(bookLayoutProvider);
  }

  /**
   * This can be used without any provider when a BookLayoutProvider is already at hand.
   */
  public static BookMultiplePageLayoutGenerator newInstance(BookLayoutProvider bookLayoutProvider) {
    return new BookMultiplePageLayoutGenerator(bookLayoutProvider);
  }
}
