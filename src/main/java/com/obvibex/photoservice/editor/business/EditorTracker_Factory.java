/*
 * Builds EditorTracker objects for Dagger, each wrapping an AppTracker that is taken from the
 * stored provider only when get is called.
 */
package com.obvibex.photoservice.editor.business;

import com.obvibex.photoservice.tracking.AppTracker;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditorTracker_Factory implements Factory<EditorTracker> {
  private final Provider<AppTracker> appTrackerProvider;

  public EditorTracker_Factory(Provider<AppTracker> appTrackerProvider) {
    this.appTrackerProvider = appTrackerProvider;
  }

  @Override
  public EditorTracker get() {
    // The provider is queried on every call, so each new EditorTracker gets whatever AppTracker
    // the provider returns at that moment.
    return newInstance(appTrackerProvider.get());
  }

  public static EditorTracker_Factory create(Provider<AppTracker> appTrackerProvider) {
    return new EditorTracker_Factory(appTrackerProvider);
  }

  // Builds the tracker directly for callers that already hold an AppTracker.
  public static EditorTracker newInstance(AppTracker appTracker) {
    return new EditorTracker(appTracker);
  }
}
