/*
 * Supplies an AppTracker to Dagger by taking an Injector from the given provider and passing it to
 * TrackerModule.INSTANCE.provideAppTracker, each time get() is called.
 */
package com.obvibex.photoservice.tracking;

import com.obvibex.photoservice.di.Injector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackerModule_ProvideAppTrackerFactory implements Factory<AppTracker> {
  /**
   * Read again on every get(), so this factory keeps no tracker of its own between calls.
   */
  private final Provider<Injector> injectorProvider;

  public TrackerModule_ProvideAppTrackerFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public AppTracker get() {
    return provideAppTracker(injectorProvider.get());
  }

  public static TrackerModule_ProvideAppTrackerFactory create(Provider<Injector> injectorProvider) {
    return new TrackerModule_ProvideAppTrackerFactory(injectorProvider);
  }

  public static AppTracker provideAppTracker(Injector injector) {
    // A null result from the module method throws here rather than being handed to the caller.
    return Preconditions.checkNotNullFromProvides(TrackerModule.INSTANCE.provideAppTracker(injector));
  }
}
