/*
 * Supplies UpsellingViewItemMapper, which needs no dependencies, so a single stateless factory is
 * shared through a lazily created holder while each get() returns a fresh mapper.
 */
package com.obvibex.photoservice.upselling.business;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpsellingViewItemMapper_Factory implements Factory<UpsellingViewItemMapper> {
  @Override
  public UpsellingViewItemMapper get() {
    // This factory caches nothing, so every call builds a new mapper.
    return newInstance();
  }

  public static UpsellingViewItemMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UpsellingViewItemMapper newInstance() {
    return new UpsellingViewItemMapper();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates INSTANCE the first time InstanceHolder is touched, and class initialization
     * makes that step thread-safe without explicit locking.
     */
    private static final UpsellingViewItemMapper_Factory INSTANCE = new UpsellingViewItemMapper_Factory();

    private InstanceHolder() {}

    public static UpsellingViewItemMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
