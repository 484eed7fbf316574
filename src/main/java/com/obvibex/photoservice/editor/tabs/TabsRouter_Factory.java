/*
 * Supplies TabsRouter instances, which need no dependencies. The factory itself is a single lazily
 * created instance held in InstanceHolder.
 */
package com.obvibex.photoservice.editor.tabs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabsRouter_Factory implements Factory<TabsRouter> {
  @Override
  public TabsRouter get() {
    return newInstance();
  }

  public static TabsRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabsRouter newInstance() {
    return new TabsRouter();
  }

  public static final class InstanceHolder {
    private static final TabsRouter_Factory INSTANCE = new TabsRouter_Factory();

    private InstanceHolder() {
    }
  }
}
