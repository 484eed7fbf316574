/*
 * Supplies the UserPreferences.Database object that PreferencesModule derives from an Injector, as
 * a Dagger Factory. Each get() pulls an Injector from the stored provider, hands it to the static
 * provide method and returns what the module singleton gives back.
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
public final class PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory
    implements Factory<UserPreferences.Database> {
  private final Provider<Injector> injectorProvider;

  public PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory(
      Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public UserPreferences.Database get() {
    return provideDatabasePreferences$CommonResources_upload(injectorProvider.get());
  }

  public static PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory create(
      Provider<Injector> injectorProvider) {
    return new PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory(
        injectorProvider);
  }

  public static UserPreferences.Database provideDatabasePreferences$CommonResources_upload(
      Injector injector) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing database preferences object fails here at injection time instead of later at first
    // use.
    return Preconditions.checkNotNullFromProvides(
        PreferencesModule.INSTANCE.provideDatabasePreferences$CommonResources_upload(injector));
  }
}
