/*
 * Supplies UserPreferences built by PreferencesModule from an Injector, as a Dagger Factory. get()
 * resolves the Injector through the stored provider on every call and passes it to the static
 * provide method, which calls the module singleton and rejects null.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory
    implements Factory<UserPreferences> {
  private final Provider<Injector> injectorProvider;

  public PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public UserPreferences get() {
    // No result is kept, so two get() calls yield whatever two calls of the module method return,
    // the same object or not.
    return provideUserPreferences$CommonResources_upload(injectorProvider.get());
  }

  public static PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory(
        injectorProvider);
  }

  public static UserPreferences provideUserPreferences$CommonResources_upload(Injector injector) {
    return Preconditions.checkNotNullFromProvides(
        PreferencesModule.INSTANCE.provideUserPreferences$CommonResources_upload(injector));
  }
}
