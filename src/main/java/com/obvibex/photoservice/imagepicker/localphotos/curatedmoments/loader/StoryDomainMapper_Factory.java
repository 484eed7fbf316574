/*
 * Builds StoryDomainMapper instances for Dagger from an application-qualified Context, a
 * CuratedMomentsAssetsProvider and a DateRangeFormatter. The third provider takes the type that
 * DateRangeFormatter_Factory builds, and the mapper returned here is the type that
 * CVMLCuratedMomentsLoader_Factory consumes. get draws one value from each provider in constructor
 * order and forwards them through newInstance.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader;

import android.content.Context;

import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StoryDomainMapper_Factory implements Factory<StoryDomainMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<CuratedMomentsAssetsProvider> assetsProvider;

  private final Provider<DateRangeFormatter> dateRangeFormatterProvider;

  public StoryDomainMapper_Factory(Provider<Context> contextProvider,
      Provider<CuratedMomentsAssetsProvider> assetsProvider,
      Provider<DateRangeFormatter> dateRangeFormatterProvider) {
    this.contextProvider = contextProvider;
    this.assetsProvider = assetsProvider;
    this.dateRangeFormatterProvider = dateRangeFormatterProvider;
  }

  @Override
  public StoryDomainMapper get() {
    // Providers are read left to right, first the context, then the assets provider, then the
    // formatter, and a new mapper is built on every call.
    return newInstance(contextProvider.get(), assetsProvider.get(), dateRangeFormatterProvider.get());
  }

  public static StoryDomainMapper_Factory create(Provider<Context> contextProvider,
      Provider<CuratedMomentsAssetsProvider> assetsProvider,
      Provider<DateRangeFormatter> dateRangeFormatterProvider) {
    return new StoryDomainMapper_Factory(contextProvider, assetsProvider, dateRangeFormatterProvider);
  }

  public static StoryDomainMapper newInstance(Context context,
      CuratedMomentsAssetsProvider assetsProvider, DateRangeFormatter dateRangeFormatter) {
    return new StoryDomainMapper(context, assetsProvider, dateRangeFormatter);
  }
}
