/*
 * Provides ImagePickerPersistentSelectionStore instances from a Gson instance and user
 * preferences, each taken from an injected provider.
 */
package com.obvibex.photoservice.imagepicker;

import com.google.gson.Gson;
import com.obvibex.photoservice.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata marks the Gson dependency as the Preferences-qualified instance, not the
 * unqualified one.
 */
@ScopeMetadata
@QualifierMetadata("com.obvibex.photoservice.di.GsonInstance.Preferences")
@DaggerGenerated
public final class ImagePickerPersistentSelectionStore_Factory implements Factory<ImagePickerPersistentSelectionStore> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ImagePickerPersistentSelectionStore_Factory(Provider<Gson> gsonProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ImagePickerPersistentSelectionStore get() {
    return newInstance(gsonProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() is called.
   */
  public static ImagePickerPersistentSelectionStore_Factory create(Provider<Gson> gsonProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ImagePickerPersistentSelectionStore_Factory(gsonProvider, userPreferencesProvider);
  }

  public static ImagePickerPersistentSelectionStore newInstance(Gson gson,
      UserPreferences userPreferences) {
    return new ImagePickerPersistentSelectionStore(gson, userPreferences);
  }
}
