/*
 * Dagger factory for ThumbnailItemsHeaderDecorator: it keeps providers for a LocaleProvider and a
 * ZoneOffset and builds a new decorator from both on each get() call.
 */
package com.obvibex.photoservice.imagepicker;

import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.ZoneOffset;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThumbnailItemsHeaderDecorator_Factory implements Factory<ThumbnailItemsHeaderDecorator> {
  private final Provider<LocaleProvider> localeProvider;

  /**
   * ZoneOffset is requested as a plain unqualified type, so whichever ZoneOffset the graph binds
   * is used, fetched at get() time rather than when the factory is created.
   */
  private final Provider<ZoneOffset> zoneOffsetProvider;

  public ThumbnailItemsHeaderDecorator_Factory(Provider<LocaleProvider> localeProvider,
      Provider<ZoneOffset> zoneOffsetProvider) {
    this.localeProvider = localeProvider;
    this.zoneOffsetProvider = zoneOffsetProvider;
  }

  @Override
  public ThumbnailItemsHeaderDecorator get() {
    // Resolves both providers on every call, so each decorator is built from the values current at
    // that moment.
    return newInstance(localeProvider.get(), zoneOffsetProvider.get());
  }

  public static ThumbnailItemsHeaderDecorator_Factory create(
      Provider<LocaleProvider> localeProvider, Provider<ZoneOffset> zoneOffsetProvider) {
    return new ThumbnailItemsHeaderDecorator_Factory(localeProvider, zoneOffsetProvider);
  }

  /**
   * Builds a decorator from ready values without going through providers.
   */
  public static ThumbnailItemsHeaderDecorator newInstance(LocaleProvider localeProvider,
      ZoneOffset zoneOffset) {
    return new ThumbnailItemsHeaderDecorator(localeProvider, zoneOffset);
  }
}
