/*
 * Builds ProductIdConverter through a ProviderModule.Companion method instead of its constructor,
 * taking a BookConfigProvider and an AllCalendarVersionsProvider. Both inputs are held as Provider
 * handles, resolved in that order on each get() and passed to the module method, whose result must
 * be non-null. ProductIdConverter_Factory in this package builds the same type from the same two
 * inputs by calling the constructor directly.
 */
package com.obvibex.photoservice.providers;

import com.obvibex.photoservice.providers.books.BookConfigProvider;
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory implements Factory<ProductIdConverter> {
  private final Provider<BookConfigProvider> bookConfigProvider;

  private final Provider<AllCalendarVersionsProvider> allCalendarVersionsProvider;

  public ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory(
      Provider<BookConfigProvider> bookConfigProvider,
      Provider<AllCalendarVersionsProvider> allCalendarVersionsProvider) {
    this.bookConfigProvider = bookConfigProvider;
    this.allCalendarVersionsProvider = allCalendarVersionsProvider;
  }

  @Override
  public ProductIdConverter get() {
    // Book configuration is resolved before calendar versions. Each call runs the module method
    // again, since no scope is declared.
    return provideProductIdConverter$fullApp_liveUpload(bookConfigProvider.get(), allCalendarVersionsProvider.get());
  }

  public static ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory create(
      Provider<BookConfigProvider> bookConfigProvider,
      Provider<AllCalendarVersionsProvider> allCalendarVersionsProvider) {
    return new ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory(bookConfigProvider, allCalendarVersionsProvider);
  }

  public static ProductIdConverter provideProductIdConverter$fullApp_liveUpload(
      BookConfigProvider bookConfigProvider, AllCalendarVersionsProvider allCalendarVersionsProvider) {
    // checkNotNullFromProvides throws NullPointerException if the converter is null.
    return Preconditions.checkNotNullFromProvides(ProviderModule.Companion.provideProductIdConverter$fullApp_liveUpload(bookConfigProvider, allCalendarVersionsProvider));
  }
}
