/*
 * Dagger factory that builds a CuratedMomentsProviderFactory from an application-qualified
 * Context, a LocaleProvider and an AppCenterSdk. create() or the constructor stores the three
 * providers. get() reads one value from each provider and passes them to newInstance(), which runs
 * the real constructor with them in that order.
 */
package com.obvibex.photoservice.curatedMoments;

import android.content.Context;

import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.providers.locale.LocaleProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class CuratedMomentsProviderFactory_Factory implements Factory<CuratedMomentsProviderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<AppCenterSdk> appCenterSdkProvider;

  public CuratedMomentsProviderFactory_Factory(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider, Provider<AppCenterSdk> appCenterSdkProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.appCenterSdkProvider = appCenterSdkProvider;
  }

  /**
   * No caching happens here: each call pulls fresh values from the providers and constructs a new
   * CuratedMomentsProviderFactory.
   */
  @Override
  public CuratedMomentsProviderFactory get() {
    return newInstance(contextProvider.get(), localeProvider.get(), appCenterSdkProvider.get());
  }

  public static CuratedMomentsProviderFactory_Factory create(Provider<Context> contextProvider,
      Provider<LocaleProvider> localeProvider, Provider<AppCenterSdk> appCenterSdkProvider) {
    return new CuratedMomentsProviderFactory_Factory(contextProvider, localeProvider, appCenterSdkProvider);
  }

  /**
   * Usable without providers when all three dependencies are already at hand.
   */
  public static CuratedMomentsProviderFactory newInstance(Context context,
      LocaleProvider localeProvider, AppCenterSdk appCenterSdk) {
    return new CuratedMomentsProviderFactory(context, localeProvider, appCenterSdk);
  }
}
