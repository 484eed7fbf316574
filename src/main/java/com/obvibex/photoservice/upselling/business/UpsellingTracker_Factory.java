/*
 * Builds UpsellingTracker for the Dagger graph: create() wraps a Provider of AppTracker, and each
 * get() resolves one tracker from it and passes it to the constructor through newInstance.
 */
package com.obvibex.photoservice.upselling.business;

import com.obvibex.photoservice.tracking.AppTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpsellingTracker_Factory implements Factory<UpsellingTracker> {
  private final Provider<AppTracker> appTrackerProvider;

  public UpsellingTracker_Factory(Provider<AppTracker> appTrackerProvider) {
    this.appTrackerProvider = appTrackerProvider;
  }

  @Override
  public UpsellingTracker get() {
    // This factory keeps no tracker between calls, so two get() calls return two UpsellingTracker
    // objects.
    return newInstance(appTrackerProvider.get());
  }

  public static UpsellingTracker_Factory create(Provider<AppTracker> appTrackerProvider) {
    return new UpsellingTracker_Factory(appTrackerProvider);
  }

  public static UpsellingTracker newInstance(AppTracker appTracker) {
    return new UpsellingTracker(appTracker);
  }
}
