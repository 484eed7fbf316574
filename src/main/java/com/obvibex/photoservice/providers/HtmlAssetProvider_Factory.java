/*
 * Builds HtmlAssetProvider objects for Dagger from an application Context, a LocaleProvider and a
 * UtilsInterface. The three Provider handles are kept as given. get() pulls one value from each in
 * turn and forwards them to newInstance, which calls the constructor, so every call yields a new,
 * unscoped HtmlAssetProvider.
 */
package com.obvibex.photoservice.providers;

import android.content.Context;

import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the Context parameter carries the Hilt ApplicationContext qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class HtmlAssetProvider_Factory implements Factory<HtmlAssetProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<UtilsInterface> utilsInterfaceProvider;

  public HtmlAssetProvider_Factory(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider, Provider<UtilsInterface> utilsInterfaceProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
  }

  @Override
  public HtmlAssetProvider get() {
    // Resolving at call time lets this factory exist before its dependencies are produced. The
    // order is context, locale, then utilities, matching the constructor.
    return newInstance(contextProvider.get(), localeProvider.get(), utilsInterfaceProvider.get());
  }

  public static HtmlAssetProvider_Factory create(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider, Provider<UtilsInterface> utilsInterfaceProvider) {
    return new HtmlAssetProvider_Factory(contextProvider, localeProvider, utilsInterfaceProvider);
  }

  public static HtmlAssetProvider newInstance(Context context, LocaleProvider localeProvider,
      UtilsInterface utilsInterface) {
    return new HtmlAssetProvider(context, localeProvider, utilsInterface);
  }
}
