/*
 * Builds AutoFillStateHandler objects from a DevPreferences provider. Its scope metadata is empty,
 * so the type is unscoped. get() constructs a new handler on every call, which means each object
 * asking for one receives its own instance.
 */
package com.obvibex.photoservice.book.autofill.business;

import com.obvibex.photoservice.preferences.DevPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AutoFillStateHandler_Factory implements Factory<AutoFillStateHandler> {
  private final Provider<DevPreferences> devPreferencesProvider;

  public AutoFillStateHandler_Factory(Provider<DevPreferences> devPreferencesProvider) {
    this.devPreferencesProvider = devPreferencesProvider;
  }

  /**
   * Each call reads the provider once and returns a new handler.
   */
  @Override
  public AutoFillStateHandler get() {
    return newInstance(devPreferencesProvider.get());
  }

  public static AutoFillStateHandler_Factory create(Provider<DevPreferences> devPreferencesProvider) {
    return new AutoFillStateHandler_Factory(devPreferencesProvider);
  }

  public static AutoFillStateHandler newInstance(DevPreferences devPreferences) {
    return new AutoFillStateHandler(devPreferences);
  }
}
