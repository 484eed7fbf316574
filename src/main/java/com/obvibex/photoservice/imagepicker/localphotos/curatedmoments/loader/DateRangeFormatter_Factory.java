/*
 * Builds DateRangeFormatter instances for Dagger from a Context and a LocaleProvider. create keeps
 * the two providers, and get reads one value from each on every call and passes them to
 * newInstance, which runs the formatter's constructor. The static newInstance can also build a
 * formatter without going through providers.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader;

import android.content.Context;

import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DateRangeFormatter_Factory implements Factory<DateRangeFormatter> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleProvider> localeProvider;

  public DateRangeFormatter_Factory(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public DateRangeFormatter get() {
    // Each call constructs a new formatter, and only its inputs may be shared, depending on what
    // the providers return.
    return newInstance(contextProvider.get(), localeProvider.get());
  }

  public static DateRangeFormatter_Factory create(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider) {
    return new DateRangeFormatter_Factory(contextProvider, localeProvider);
  }

  public static DateRangeFormatter newInstance(Context context, LocaleProvider localeProvider) {
    return new DateRangeFormatter(context, localeProvider);
  }
}
