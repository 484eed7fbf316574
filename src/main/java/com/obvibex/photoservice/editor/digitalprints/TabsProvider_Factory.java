/*
 * Supplies TabsProvider instances to Dagger. get and newInstance each build a new TabsProvider
 * with no arguments, while create returns one shared factory.
 */
package com.obvibex.photoservice.editor.digitalprints;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TabsProvider_Factory implements Factory<TabsProvider> {
  @Override
  public TabsProvider get() {
    return newInstance();
  }

  public static TabsProvider_Factory create() {
    // The factory has no state, so a single instance is handed to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static TabsProvider newInstance() {
    return new TabsProvider();
  }

  // Builds that instance once, on first access to the holder class.
  private static final class InstanceHolder {
    private static final TabsProvider_Factory INSTANCE = new TabsProvider_Factory();
  }
}
