/*
 * Builds ProjectReducer objects for Dagger, each given a TabsProvider that is fetched from the
 * stored provider only when get is called.
 */
package com.obvibex.photoservice.editor.business;

import com.obvibex.photoservice.editor.digitalprints.TabsProvider;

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
public final class ProjectReducer_Factory implements Factory<ProjectReducer> {
  private final Provider<TabsProvider> tabsProvider;

  public ProjectReducer_Factory(Provider<TabsProvider> tabsProvider) {
    this.tabsProvider = tabsProvider;
  }

  @Override
  public ProjectReducer get() {
    // A new reducer is built per call, and the TabsProvider is requested again each time.
    return newInstance(tabsProvider.get());
  }

  public static ProjectReducer_Factory create(Provider<TabsProvider> tabsProvider) {
    return new ProjectReducer_Factory(tabsProvider);
  }

  // Builds the reducer directly for callers that already hold a TabsProvider.
  public static ProjectReducer newInstance(TabsProvider tabsProvider) {
    return new ProjectReducer(tabsProvider);
  }
}
