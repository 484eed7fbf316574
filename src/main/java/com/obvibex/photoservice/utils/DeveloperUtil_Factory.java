/*
 * Supplies DeveloperUtil objects to Dagger. create wraps a provider of AppCenterSdk. Each get call
 * takes an AppCenterSdk from that provider and hands it to newInstance, which calls the
 * DeveloperUtil constructor directly.
 */
package com.obvibex.photoservice.utils;

import com.obvibex.photoservice.appcenter.AppCenterSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperUtil_Factory implements Factory<DeveloperUtil> {
  private final Provider<AppCenterSdk> appCenterSdkProvider;

  public DeveloperUtil_Factory(Provider<AppCenterSdk> appCenterSdkProvider) {
    this.appCenterSdkProvider = appCenterSdkProvider;
  }

  @Override
  public DeveloperUtil get() {
    // A new DeveloperUtil is built on every call, because this factory caches nothing.
    return newInstance(appCenterSdkProvider.get());
  }

  public static DeveloperUtil_Factory create(Provider<AppCenterSdk> appCenterSdkProvider) {
    return new DeveloperUtil_Factory(appCenterSdkProvider);
  }

  public static DeveloperUtil newInstance(AppCenterSdk appCenterSdk) {
    return new DeveloperUtil(appCenterSdk);
  }
}
