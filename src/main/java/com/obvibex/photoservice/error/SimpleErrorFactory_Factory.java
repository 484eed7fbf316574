/*
 * Supplies SimpleErrorFactory instances: get() and newInstance() both construct a new factory
 * object, while create() returns one shared provider that is built lazily on first use.
 */
package com.obvibex.photoservice.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SimpleErrorFactory_Factory implements Factory<SimpleErrorFactory> {
  @Override
  public SimpleErrorFactory get() {
    return newInstance();
  }

  public static SimpleErrorFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SimpleErrorFactory newInstance() {
    return new SimpleErrorFactory();
  }

  /**
   * The nested holder class is initialised by the JVM only when getInstance() is first called, so
   * the shared provider is created once without explicit locking.
   */
  public static final class InstanceHolder {
    private static final SimpleErrorFactory_Factory INSTANCE = new SimpleErrorFactory_Factory();

    private InstanceHolder() {
    }

    public static SimpleErrorFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
