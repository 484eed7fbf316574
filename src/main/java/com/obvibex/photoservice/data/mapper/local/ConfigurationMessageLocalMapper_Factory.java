/*
 * Supplies ConfigurationMessageLocalMapper instances, which need no dependencies, so the factory
 * holds no state and create hands out one shared copy.
 */
package com.obvibex.photoservice.data.mapper.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationMessageLocalMapper_Factory implements Factory<ConfigurationMessageLocalMapper> {
  @Override
  public ConfigurationMessageLocalMapper get() {
    return newInstance();
  }

  public static ConfigurationMessageLocalMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ConfigurationMessageLocalMapper newInstance() {
    return new ConfigurationMessageLocalMapper();
  }

  /**
   * The JVM initialises this holder on first access, so INSTANCE is built lazily and once, and
   * every create returns the same factory.
   */
  public static final class InstanceHolder {
    private static final ConfigurationMessageLocalMapper_Factory INSTANCE = new ConfigurationMessageLocalMapper_Factory();

    private InstanceHolder() {}

    public static ConfigurationMessageLocalMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
