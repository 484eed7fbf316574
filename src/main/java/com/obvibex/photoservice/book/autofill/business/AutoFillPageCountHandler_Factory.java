/*
 * Builds AutoFillPageCountHandler objects from a DevPreferences provider. get() reads the provider
 * and constructs a new handler on every call, and newInstance lets callers build one from a value
 * they already hold. The Singleton scope metadata marks the type as scoped; the factory itself
 * does no caching.
 */
package com.obvibex.photoservice.book.autofill.business;

import com.obvibex.photoservice.preferences.DevPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoFillPageCountHandler_Factory implements Factory<AutoFillPageCountHandler> {
  private final Provider<DevPreferences> devPreferencesProvider;

  public AutoFillPageCountHandler_Factory(Provider<DevPreferences> devPreferencesProvider) {
    this.devPreferencesProvider = devPreferencesProvider;
  }

  /**
   * A new handler is created on each call, so any sharing of a single instance has to happen
   * outside this factory.
   */
  @Override
  public AutoFillPageCountHandler get() {
    return newInstance(devPreferencesProvider.get());
  }

  public static AutoFillPageCountHandler_Factory create(Provider<DevPreferences> devPreferencesProvider) {
    return new AutoFillPageCountHandler_Factory(devPreferencesProvider);
  }

  /**
   * Used by get() and callable directly, bypassing the provider.
   */
  public static AutoFillPageCountHandler newInstance(DevPreferences devPreferences) {
    return new AutoFillPageCountHandler(devPreferences);
  }
}
