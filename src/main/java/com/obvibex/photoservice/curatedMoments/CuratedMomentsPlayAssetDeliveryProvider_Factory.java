/*
 * Builds CuratedMomentsPlayAssetDeliveryProvider instances for Dagger from three injected
 * providers: an application Context, a CuratedMomentsLocaleMapper and an AppCenterSdk. The
 * providers are fixed once, through the constructor or create(). Each get() then asks every
 * provider for a value and hands the three values, in constructor order, to newInstance(), which
 * calls the provider class's constructor.
 */
package com.obvibex.photoservice.curatedMoments;

import android.content.Context;

import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Context dependency as bound under Hilt's ApplicationContext
 * qualifier, so the graph must offer a Context with that qualifier.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class CuratedMomentsPlayAssetDeliveryProvider_Factory implements Factory<CuratedMomentsPlayAssetDeliveryProvider> {
  private final Provider<Context> applicationProvider;

  private final Provider<CuratedMomentsLocaleMapper> localeMapperProvider;

  private final Provider<AppCenterSdk> appCenterSdkProvider;

  public CuratedMomentsPlayAssetDeliveryProvider_Factory(Provider<Context> applicationProvider,
      Provider<CuratedMomentsLocaleMapper> localeMapperProvider,
      Provider<AppCenterSdk> appCenterSdkProvider) {
    this.applicationProvider = applicationProvider;
    this.localeMapperProvider = localeMapperProvider;
    this.appCenterSdkProvider = appCenterSdkProvider;
  }

  /**
   * Resolves all three dependencies again on every call, so any sharing of instances comes from
   * how the supplied providers are scoped, not from this factory.
   */
  @Override
  public CuratedMomentsPlayAssetDeliveryProvider get() {
    return newInstance(applicationProvider.get(), localeMapperProvider.get(), appCenterSdkProvider.get());
  }

  public static CuratedMomentsPlayAssetDeliveryProvider_Factory create(
      Provider<Context> applicationProvider, Provider<CuratedMomentsLocaleMapper> localeMapperProvider,
      Provider<AppCenterSdk> appCenterSdkProvider) {
    return new CuratedMomentsPlayAssetDeliveryProvider_Factory(applicationProvider, localeMapperProvider, appCenterSdkProvider);
  }

  /**
   * Static constructor wrapper that lets callers build the provider directly from ready values
   * without going through Provider objects.
   */
  public static CuratedMomentsPlayAssetDeliveryProvider newInstance(Context application,
      CuratedMomentsLocaleMapper localeMapper, AppCenterSdk appCenterSdk) {
    return new CuratedMomentsPlayAssetDeliveryProvider(application, localeMapper, appCenterSdk);
  }
}
