/*
 * Assembles BookPageLayoutGenerator objects from five dependencies: developer preferences, a book
 * config provider, and three page layout generators for booklet, single-page and multiple-page
 * layouts. Each dependency is held as a Provider, set once in the constructor and never
 * reassigned. A call to get() resolves all five and passes them by position to newInstance, which
 * invokes the generator constructor. The static create() and newInstance() methods mirror the
 * constructor and get() for callers that need a factory or already have resolved values.
 */
package com.obvibex.photoservice.editor.books.generator;

import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.books.BookConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookPageLayoutGenerator_Factory implements Factory<BookPageLayoutGenerator> {
  private final Provider<DevPreferences> devPreferencesProvider;

  private final Provider<BookConfigProvider> bookConfigProvider;

  private final Provider<BookletPageLayoutGenerator> bookletPageLayoutGeneratorProvider;

  private final Provider<BookSinglePageLayoutGenerator> singlePageLayoutGeneratorProvider;

  private final Provider<BookMultiplePageLayoutGenerator> multiplePageLayoutGeneratorProvider;

  /**
   * The parameter order here is the order that create() and newInstance() also follow, and each
   * field keeps the provider passed in the matching position.
   */
  public BookPageLayoutGenerator_Factory(Provider<DevPreferences> devPreferencesProvider,
      Provider<BookConfigProvider> bookConfigProvider,
      Provider<BookletPageLayoutGenerator> bookletPageLayoutGeneratorProvider,
      Provider<BookSinglePageLayoutGenerator> singlePageLayoutGeneratorProvider,
      Provider<BookMultiplePageLayoutGenerator> multiplePageLayoutGeneratorProvider) {
    this.devPreferencesProvider = devPreferencesProvider;
    this.bookConfigProvider = bookConfigProvider;
    this.bookletPageLayoutGeneratorProvider = bookletPageLayoutGeneratorProvider;
    this.singlePageLayoutGeneratorProvider = singlePageLayoutGeneratorProvider;
    this.multiplePageLayoutGeneratorProvider = multiplePageLayoutGeneratorProvider;
  }

  @Override
  public BookPageLayoutGenerator get() {
    // All five providers are resolved on every call, from left to right: preferences, config
    // provider, booklet, single-page, then multiple-page generator. If an earlier provider throws,
    // the later ones are not queried and no generator is built.
    return newInstance(devPreferencesProvider.get(), bookConfigProvider.get(), bookletPageLayoutGeneratorProvider.get(), singlePageLayoutGeneratorProvider.get(), multiplePageLayoutGeneratorProvider.get());
  }

  public static BookPageLayoutGenerator_Factory create(
      Provider<DevPreferences> devPreferencesProvider,
      Provider<BookConfigProvider> bookConfigProvider,
      Provider<BookletPageLayoutGenerator> bookletPageLayoutGeneratorProvider,
      Provider<BookSinglePageLayoutGenerator> singlePageLayoutGeneratorProvider,
      Provider<BookMultiplePageLayoutGenerator> multiplePageLayoutGeneratorProvider) {
    // This forwards its five providers unchanged to the constructor and returns a new factory on
    // each call.
    return new BookPageLayoutGenerator_Factory(devPreferencesProvider, bookConfigProvider, bookletPageLayoutGeneratorProvider, singlePageLayoutGeneratorProvider, multiplePageLayoutGeneratorProvider);
  }

  /**
   * This builds the generator from already resolved dependencies. It touches no providers, so none
   * of the resolution order in get() applies.
   */
  public static BookPageLayoutGenerator newInstance(DevPreferences devPreferences,
      BookConfigProvider bookConfigProvider,
      BookletPageLayoutGenerator bookletPageLayoutGenerator,
      BookSinglePageLayoutGenerator singlePageLayoutGenerator,
      BookMultiplePageLayoutGenerator multiplePageLayoutGenerator) {
    return new BookPageLayoutGenerator(devPreferences, bookConfigProvider, bookletPageLayoutGenerator, singlePageLayoutGenerator, multiplePageLayoutGenerator);
  }
}
