/*
 * Builds ProductIdConverter objects for Dagger by calling its constructor with a
 * BookConfigProvider and an AllCalendarVersionsProvider. Both Provider handles are stored at
 * construction and resolved only inside get(), which forwards the values to newInstance. With no
 * scope declared, each call returns a new converter.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.providers.books.BookConfigProvider;
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductIdConverter_Factory implements Factory<ProductIdConverter> {
  private final Provider<BookConfigProvider> bookConfigProvider;

  /**
   * Named calendarProvider here, but it supplies AllCalendarVersionsProvider, the same type the
   * module-based ProductIdConverter factory in this package takes.
   */
  private final Provider<AllCalendarVersionsProvider> calendarProvider;

  public ProductIdConverter_Factory(Provider<BookConfigProvider> bookConfigProvider,
      Provider<AllCalendarVersionsProvider> calendarProvider) {
    this.bookConfigProvider = bookConfigProvider;
    this.calendarProvider = calendarProvider;
  }

  @Override
  public ProductIdConverter get() {
    // Book configuration is resolved first, then the calendar versions.
    return newInstance(bookConfigProvider.get(), calendarProvider.get());
  }

  public static ProductIdConverter_Factory create(Provider<BookConfigProvider> bookConfigProvider,
      Provider<AllCalendarVersionsProvider> calendarProvider) {
    return new ProductIdConverter_Factory(bookConfigProvider, calendarProvider);
  }

  public static ProductIdConverter newInstance(BookConfigProvider bookConfigProvider,
      AllCalendarVersionsProvider calendarProvider) {
    return new ProductIdConverter(bookConfigProvider, calendarProvider);
  }
}
