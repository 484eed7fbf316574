/*
 * Dagger-generated factory that creates a CuratedMomentsLocaleMapper from a LocaleProvider, asking
 * the provider for a value on each get, so every call yields a new mapper. create wraps a provider
 * in the factory, and newInstance builds a mapper directly from an instance.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader;

import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CuratedMomentsLocaleMapper_Factory implements Factory<CuratedMomentsLocaleMapper> {
  private final Provider<LocaleProvider> localeProvider;

  public CuratedMomentsLocaleMapper_Factory(Provider<LocaleProvider> localeProvider) {
    this.localeProvider = localeProvider;
  }

  /**
   * Scope metadata is empty, so no mapper is cached between calls.
   */
  @Override
  public CuratedMomentsLocaleMapper get() {
    return newInstance(localeProvider.get());
  }

  public static CuratedMomentsLocaleMapper_Factory create(Provider<LocaleProvider> localeProvider) {
    return new CuratedMomentsLocaleMapper_Factory(localeProvider);
  }

  public static CuratedMomentsLocaleMapper newInstance(LocaleProvider localeProvider) {
    return new CuratedMomentsLocaleMapper(localeProvider);
  }
}
