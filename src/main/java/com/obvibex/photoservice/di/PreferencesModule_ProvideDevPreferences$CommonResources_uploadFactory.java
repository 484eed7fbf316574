/*
 * Supplies DevPreferences built by PreferencesModule from an Injector, as a Dagger Factory: get()
 * fetches the Injector from its provider and routes it through the static provide method to the
 * module singleton.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.preferences.DevPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory
    implements Factory<DevPreferences> {
  private final Provider<Injector> injectorProvider;

  public PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public DevPreferences get() {
    return provideDevPreferences$CommonResources_upload(injectorProvider.get());
  }

  public static PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory(
        injectorProvider);
  }

  /**
   * Static so callers already holding an Injector can get DevPreferences without a factory; a null
   * from the module ends in NullPointerException rather than a null return.
   */
  public static DevPreferences provideDevPreferences$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(
        PreferencesModule.INSTANCE.provideDevPreferences$CommonResources_upload(injector));
  }
}
