/*
 * Supplies DynamicContentRemoteMapper instances; the mapper takes no dependencies, so one
 * stateless factory held in InstanceHolder serves every create call, while get builds a new mapper
 * each time.
 */
package com.obvibex.photoservice.data.mapper.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicContentRemoteMapper_Factory implements Factory<DynamicContentRemoteMapper> {
  @Override
  public DynamicContentRemoteMapper get() {
    return newInstance();
  }

  public static DynamicContentRemoteMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DynamicContentRemoteMapper newInstance() {
    return new DynamicContentRemoteMapper();
  }

  public static final class InstanceHolder {
    /**
     * Initialised once by the JVM on the holder's first access, which keeps creation lazy and free
     * of explicit locking.
     */
    private static final DynamicContentRemoteMapper_Factory INSTANCE = new DynamicContentRemoteMapper_Factory();

    private InstanceHolder() {}

    public static DynamicContentRemoteMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
